/*
 * Creates a TagFriendViewModelFactory by fetching a Context and a FriendsRepository from the
 * Kodein container. Both are looked up directly by type when the binding is invoked, and each
 * result is cast to its constructor parameter type, so a wrongly typed binding fails at the cast.
 */
package ig.milio.android

import ig.milio.android.ui.milio.postmedia.activitytagfriend.TagFriendViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TagFriendViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> TagFriendViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): TagFriendViewModelFactory {
        val di: DKodein = singleton.dkodein
        return TagFriendViewModelFactory(
                di.Instance(TT(TagFriendContextTypeRef())) as android.content.Context,
                di.Instance(TT(TagFriendFriendsRepositoryTypeRef())) as ig.milio.android.data.repositories.FriendsRepository
        )
    }
}
