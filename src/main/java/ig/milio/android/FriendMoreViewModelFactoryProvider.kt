/*
 * Creates a FriendMoreViewModelFactory for a binding whose context is a FriendMoreActivity.
 */
package ig.milio.android

import ig.milio.android.ui.milio.friends.friend.FriendMoreActivity
import ig.milio.android.ui.milio.friends.friend.FriendMoreViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object FriendMoreViewModelFactoryProvider : (NoArgBindingKodein<FriendMoreActivity>) -> FriendMoreViewModelFactory {
    /**
     * Arguments go by position: the untagged Context, then the untagged FriendsRepository, then
     * the FriendMoreActivity that serves as this binding's context.
     */
    override fun invoke(provider: NoArgBindingKodein<FriendMoreActivity>): FriendMoreViewModelFactory {
        return FriendMoreViewModelFactory(
            provider.dkodein.Instance(TT(FriendMoreViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(FriendMoreViewModelFactoryFriendsRepositoryRef()), null),
            provider.context)
    }
}
