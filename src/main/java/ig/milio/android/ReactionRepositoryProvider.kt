/*
 * Creates a ReactionRepository backed by the ServiceCoreApi that it resolves, untagged, from the
 * Kodein container handed to invoke.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.ReactionRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReactionRepositoryProvider :
    (NoArgSimpleBindingKodein<out Any>) -> ReactionRepository {
    /**
     * The lookup is repeated on every invoke, using the runtime type kept by TypeReference.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Any>) = ReactionRepository(
        binding.dkodein.Instance(
            TT(object : TypeReference<ServiceCoreApi>() {}), null
        )
    )
}
