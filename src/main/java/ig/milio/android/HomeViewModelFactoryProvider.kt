/*
 * Provides Kodein with a HomeViewModelFactory made from a HomeRepository and a Context resolved
 * from the container on each invocation.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.HomeRepository
import ig.milio.android.ui.milio.home.HomeViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object HomeViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> HomeViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<Any>): HomeViewModelFactory {
        val repo = bind.instance<HomeRepository>()
        val context = bind.instance<Context>()
        // As with the check-in provider, the repository comes first and the context second in this
        // constructor.
        return HomeViewModelFactory(
            repo,
            context
        )
    }
}
