/*
 * Provides Kodein with a ShareViewModelFactory made from a Context and a ShareRepository, both
 * pulled from the container each time the binding is invoked.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.ShareRepository
import ig.milio.android.ui.milio.share.ShareViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object ShareViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> ShareViewModelFactory {
    /**
     * If either dependency is not bound in the container, the lookup fails here rather than inside
     * the factory.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): ShareViewModelFactory {
        val context = bind.instance<Context>()
        val repo = bind.instance<ShareRepository>()

        return ShareViewModelFactory(
            context,
            repo
        )
    }
}
