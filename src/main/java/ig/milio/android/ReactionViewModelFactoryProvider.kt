/*
 * Produces a ReactionViewModelFactory from its Kodein binding. It resolves a Context and a
 * ReactionRepository through type tokens on every call.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.ReactionRepository
import ig.milio.android.ui.milio.reaction.ReactionViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ReactionViewModelFactoryProvider : (NoArgBindingKodein<*>) -> ReactionViewModelFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): ReactionViewModelFactory {
        val kodein = (bindingKodein as DKodeinAware).dkodein
        // A null tag means only the untagged binding for each type is matched.
        val instance: Context = kodein.Instance(TT(ReactionViewModelFactoryContextType()), null)
        val instance1: ReactionRepository = kodein.Instance(TT(ReactionViewModelFactoryReactionRepositoryType()), null)
        return ReactionViewModelFactory(
            instance,
            instance1
        )
    }
}
