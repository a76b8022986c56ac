/*
 * Builds a ProfileViewModelFactory for a binding scoped to a ProfileFragment context. It resolves
 * a Context and a ProfileRepository, then appends the fragment taken from the binding context.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.milio.profile.fragment.ProfileViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ProfileViewModelFactoryProvider : (NoArgBindingKodein<ProfileFragment>) -> ProfileViewModelFactory {
    /**
     * Because the receiver is typed to ProfileFragment, bindingKodein.context yields the fragment
     * that requested the factory.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<ProfileFragment>): ProfileViewModelFactory {
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: Context = kodein.Instance(TT(ProfileViewModelFactoryContextType()), null)
        val instance1: ProfileRepository = kodein.Instance(TT(ProfileViewModelFactoryProfileRepositoryType()), null)
        // The fragment argument comes third, after the two resolved dependencies.
        return ProfileViewModelFactory(
            instance,
            instance1,
            bindingKodein.context
        )
    }
}
