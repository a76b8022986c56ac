/*
 * Builds an UploadMediaRepository for Kodein from two untagged lookups, a ServiceUploadApi and a
 * ServiceCoreApi, resolved in that order.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.api.ServiceUploadApi
import ig.milio.android.data.repositories.UploadMediaRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object UploadMediaRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> UploadMediaRepository {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): UploadMediaRepository {
        // The upload API is resolved first and becomes the first constructor argument.
        val instance: ServiceUploadApi = sb.dkodein.Instance<ServiceUploadApi>(TT(
            object :
                TypeReference<ServiceUploadApi>() {}), null)
        val instance2: ServiceCoreApi = sb.dkodein.Instance<ServiceCoreApi>(TT(
            object :
                TypeReference<ServiceCoreApi>() {}), null)
        // The order matches the constructor's parameters, so swapping the two lookups would pass
        // the wrong API into each slot.
        return UploadMediaRepository(instance, instance2)
    }
}
