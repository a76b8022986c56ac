/*
 * Builds a SettingViewModelFactory for Kodein by resolving a Context and a SettingRepository from
 * the container and handing them to the factory's constructor.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.SettingRepository
import ig.milio.android.ui.milio.setting.SettingViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object SettingViewModelFactoryProvider :
        (NoArgBindingKodein<Any>) -> SettingViewModelFactory {
    /**
     * The context is passed first and the repository second, matching the factory's expected
     * parameter order.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): SettingViewModelFactory {
        val context = bind.instance<Context>()
        val repo = bind.instance<SettingRepository>()

        return SettingViewModelFactory(
            context,
            repo
        )
    }
}
