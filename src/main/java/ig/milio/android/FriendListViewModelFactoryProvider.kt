/*
 * Builds a FriendListViewModelFactory. Context and FriendsRepository are resolved as untagged
 * Kodein bindings, and the FriendListActivity that scopes the binding is passed as the third
 * argument.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.ui.milio.friendlist.FriendListActivity
import ig.milio.android.ui.milio.friendlist.FriendListViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object FriendListViewModelFactoryProvider : (NoArgBindingKodein<FriendListActivity>) -> FriendListViewModelFactory {
    /**
     * The null tag matches only bindings declared without a tag.
     */
    override fun invoke(bind: NoArgBindingKodein<FriendListActivity>): FriendListViewModelFactory =
        FriendListViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<FriendsRepository>() {}), null),
            bind.context
        )
}
