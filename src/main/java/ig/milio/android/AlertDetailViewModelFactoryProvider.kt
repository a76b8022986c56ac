/*
 * Builds an AlertDetailViewModelFactory for Kodein by resolving a Context and an AlertRepository
 * from the container and handing both to the factory's constructor.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.ui.milio.alertdetail.AlertDetailViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object AlertDetailViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> AlertDetailViewModelFactory {
    /**
     * Both instances are looked up on every call, so if either type has no binding, Kodein fails
     * here.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): AlertDetailViewModelFactory {
        val context = bind.instance<Context>()
        val repo = bind.instance<AlertRepository>()

        return AlertDetailViewModelFactory(
            context,
            repo
        )
    }
}
