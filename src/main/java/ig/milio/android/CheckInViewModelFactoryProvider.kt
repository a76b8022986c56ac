/*
 * Builds a CheckInViewModelFactory for Kodein from a CheckInRepository and a Context, both
 * resolved from the container when the binding is invoked.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.CheckInRepository
import ig.milio.android.ui.milio.postmedia.activitycheckin.CheckInViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object CheckInViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> CheckInViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<Any>): CheckInViewModelFactory {
        val repo = bind.instance<CheckInRepository>()
        val context = bind.instance<Context>()
        // Unlike the alert, block and search providers, this factory takes the repository before
        // the context, so the argument order here matters.
        return CheckInViewModelFactory(
            repo, context
        )
    }
}
