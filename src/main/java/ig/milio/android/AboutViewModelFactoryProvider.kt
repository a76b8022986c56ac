/*
 * Builds an AboutViewModelFactory for a Kodein binding by resolving an untagged Context and
 * SettingRepository from the binding's container and passing them in constructor order.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.SettingRepository
import ig.milio.android.ui.milio.about.AboutViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object AboutViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> AboutViewModelFactory {
    /**
     * The cast to DKodeinAware throws at runtime if the binding receiver is not one.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): AboutViewModelFactory =
        AboutViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<SettingRepository>() {}), null)
        )
}
