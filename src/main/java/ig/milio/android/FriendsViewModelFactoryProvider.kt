/*
 * Creates a FriendsViewModelFactory for a binding whose context is a FriendsFragment. It resolves
 * four untagged dependencies from Kodein and also passes the fragment itself.
 */
package ig.milio.android

import ig.milio.android.ui.milio.friends.FriendsFragment
import ig.milio.android.ui.milio.friends.FriendsViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object FriendsViewModelFactoryProvider : (NoArgBindingKodein<FriendsFragment>) -> FriendsViewModelFactory {
    /**
     * Arguments go by position: Context, FriendsRepository, the FriendsFragment context,
     * UserTokenSharePreference and MyProfileSharePreference. Each type comes from its own
     * TypeReference subclass.
     */
    override fun invoke(provider: NoArgBindingKodein<FriendsFragment>): FriendsViewModelFactory {
        return FriendsViewModelFactory(
            provider.dkodein.Instance(TT(FriendsViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(FriendsViewModelFactoryFriendsRepositoryRef()), null),
            provider.context,
            provider.dkodein.Instance(TT(FriendsViewModelFactoryUserTokenRef()), null),
            provider.dkodein.Instance(TT(FriendsViewModelFactoryMyProfileRef()), null))
    }
}
