/*
 * Builds a MainViewModelFactory for Kodein from five container-resolved dependencies plus the
 * MainActivity the binding was requested for. It mixes two sources: the binding's own context and
 * ordinary instance lookups.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.MainRepository
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.data.repositories.SearchRepository
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.main.MainViewModelFactory
import ig.milio.android.util.notification.PushNotificationUtil
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Typing the binding as NoArgBindingKodein<MainActivity> means the request context is known to be
 * a MainActivity, so it can be passed on without a cast.
 */
object MainViewModelFactoryProvider :
        (NoArgBindingKodein<MainActivity>) -> MainViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<MainActivity>): MainViewModelFactory {
        // This is the activity the binding was requested with, not the Context instance resolved
        // next. Both go to the factory, with the activity as the last argument.
        val activity = bind.context

        val context = bind.instance<Context>()
        val repo = bind.instance<MainRepository>()
        val profileRepository = bind.instance<ProfileRepository>()

        val searchRepository = bind.instance<SearchRepository>()
        val pushNotificationUtil = bind.instance<PushNotificationUtil>()
        val userTokenSharePreference = bind.instance<UserTokenSharePreference>()

        // The argument order must match the factory's constructor: context, repositories,
        // notification util, token preference, then activity.
        return MainViewModelFactory(
            context,
            repo,
            profileRepository,
            searchRepository,
            pushNotificationUtil,
            userTokenSharePreference,
            activity
        )
    }
}
