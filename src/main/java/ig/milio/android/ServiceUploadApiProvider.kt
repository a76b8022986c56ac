/*
 * Supplies a ServiceUploadApi by calling ServiceUploadApi.invoke(); the binding argument goes
 * unused.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceUploadApi
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ServiceUploadApiProvider: (NoArgSimpleBindingKodein<Any>) -> ServiceUploadApi {
    override fun invoke(singleton: NoArgSimpleBindingKodein<Any>): ServiceUploadApi = ServiceUploadApi.invoke()
}
