/*
 * Supplies a ServiceCoreApi to Kodein by calling ServiceCoreApi.invoke() and ignoring the binding
 * receiver entirely.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ServiceCoreApiProvider : (NoArgSimpleBindingKodein<Any>) -> ServiceCoreApi {
    override fun invoke(bind: NoArgSimpleBindingKodein<Any>): ServiceCoreApi = ServiceCoreApi.invoke()
}
