/*
 * Creates a MediaOfUserRepository backed by the ServiceCoreApi that it resolves, untagged, from
 * the Kodein container given to invoke.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.MediaOfUserRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MediaOfUserRepositoryProvider :
    (NoArgSimpleBindingKodein<out Any>) -> MediaOfUserRepository {
    /**
     * The lookup runs on every invoke.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Any>) = MediaOfUserRepository(
        binding.dkodein.Instance(
            TT(object : TypeReference<ServiceCoreApi>() {}), null
        )
    )
}
