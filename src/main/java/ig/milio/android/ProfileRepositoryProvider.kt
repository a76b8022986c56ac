/*
 * Creates a ProfileRepository backed by the ServiceCoreApi that it resolves, untagged, from the
 * Kodein container handed to invoke.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.ProfileRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ProfileRepositoryProvider :
    (NoArgSimpleBindingKodein<out Any>) -> ProfileRepository {
    /**
     * The TypeReference subclass keeps ServiceCoreApi's type at runtime for the lookup.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Any>) = ProfileRepository(
        binding.dkodein.Instance(
            TT(object : TypeReference<ServiceCoreApi>() {}), null
        )
    )
}
