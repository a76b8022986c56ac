/*
 * Supplies Kodein with an AlertViewModelFactory, pulling a Context and an AlertRepository from the
 * container and passing them to the factory's constructor.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.ui.milio.alert.AlertViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object AlertViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> AlertViewModelFactory {
    /**
     * The factory expects the context first and the repository second, matching the lookups below.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): AlertViewModelFactory {
        val context = bind.instance<Context>()
        val repo = bind.instance<AlertRepository>()

        return AlertViewModelFactory(
                context,
                repo
        )
    }
}
