/*
 * Builds a ProfileChangingViewModelFactory whose only dependency is the untagged Context resolved
 * from the Kodein container of the binding.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.ui.milio.profilechanging.ProfileChangingViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object ProfileChangingViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> ProfileChangingViewModelFactory {
    /**
     * Holds no state, so this single object can serve every resolution of the binding.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): ProfileChangingViewModelFactory =
        ProfileChangingViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        )
}
