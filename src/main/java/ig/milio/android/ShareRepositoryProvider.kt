/*
 * Supplies a ShareRepository to Kodein, built from the untagged ServiceCoreApi instance resolved
 * through the container.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.ShareRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ShareRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ShareRepository {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): ShareRepository {
        // The null tag means only an untagged ServiceCoreApi binding matches this lookup.
        val instance: ServiceCoreApi = sb.dkodein.Instance<ServiceCoreApi>(TT(
            object :
                TypeReference<ServiceCoreApi>() {}), null)
        return ShareRepository(instance)
    }
}
