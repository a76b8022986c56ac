/*
 * Builds a CloseFriendViewModelFactory from the untagged Context and FriendsRepository bindings
 * resolved through the Kodein container, in the constructor's argument order.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.ui.milio.closefriend.CloseFriendViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object CloseFriendViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> CloseFriendViewModelFactory {
    /**
     * Each anonymous TypeReference subclass keeps its generic argument at runtime, so TT can hand
     * Kodein the full type to match.
     */
    override fun invoke(bind: NoArgBindingKodein<Any>): CloseFriendViewModelFactory =
        CloseFriendViewModelFactory(
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            (bind as DKodeinAware).dkodein.Instance(TT(object : TypeReference<FriendsRepository>() {}), null)
        )
}
