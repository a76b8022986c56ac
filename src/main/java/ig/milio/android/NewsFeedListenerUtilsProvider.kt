/*
 * Builds a NewsFeedListenerUtils from five dependencies resolved out of the Kodein container
 * passed in: a Context, the common and friends repositories, and the token and profile preference
 * stores.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.util.newsfeed.NewsFeedListenerUtils
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object NewsFeedListenerUtilsProvider :
    (NoArgSimpleBindingKodein<out Any>) -> NewsFeedListenerUtils {
    /**
     * The constructor arguments are positional, so the lookups must keep this order: Context,
     * CommonRepository, FriendsRepository, UserTokenSharePreference, MyProfileSharePreference.
     * Each lookup uses a null tag, so it matches only the untagged binding of its type, and a type
     * with no such binding makes the whole call fail.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<out Any>): NewsFeedListenerUtils =
        NewsFeedListenerUtils(
            binding.dkodein.Instance(
                TT(object : TypeReference<Context>() {}), null
            ),
            binding.dkodein.Instance(
                TT(object : TypeReference<CommonRepository>() {}), null
            ),
            binding.dkodein.Instance(
                TT(object : TypeReference<FriendsRepository>() {}), null
            ),
            binding.dkodein.Instance(
                TT(object : TypeReference<UserTokenSharePreference>() {}), null
            ),
            binding.dkodein.Instance(
                TT(object : TypeReference<MyProfileSharePreference>() {}), null
            ),
        )
}
