/*
 * Creates a BlockViewModelFactory for Kodein from a container-resolved Context and
 * BlockRepository, which are passed straight into the factory's constructor.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.BlockRepository
import ig.milio.android.ui.milio.block.BlockViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object BlockViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> BlockViewModelFactory {
    /**
     * Resolution happens on each call, so a missing binding for either type surfaces as a Kodein
     * error here.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): BlockViewModelFactory {
        val context = bind.instance<Context>()
        val repo = bind.instance<BlockRepository>()

        return BlockViewModelFactory(
            context,
            repo
        )
    }
}
