/*
 * Produces a ProfileActViewModelFactory from its Kodein binding. The only dependency it resolves
 * from the container is a Context.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.ui.milio.profile.ProfileActViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ProfileActViewModelFactoryProvider : (NoArgBindingKodein<*>) -> ProfileActViewModelFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): ProfileActViewModelFactory {
        val kodein = (bindingKodein as DKodeinAware).dkodein
        // The lookup happens at every invocation, so the binding's scope decides whether the
        // instances are shared.
        val instance: Context = kodein.Instance(TT(ProfileActViewModelFactoryContextType()), null)
        return ProfileActViewModelFactory(
            instance
        )
    }
}
