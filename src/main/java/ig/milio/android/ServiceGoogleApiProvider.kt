/*
 * Supplies a ServiceGoogleApi by calling ServiceGoogleApi.invoke(); the binding argument is never
 * used.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceGoogleApi
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ServiceGoogleApiProvider: (NoArgSimpleBindingKodein<Any>) -> ServiceGoogleApi {
    override fun invoke(singleton: NoArgSimpleBindingKodein<Any>): ServiceGoogleApi = ServiceGoogleApi.invoke()
}
