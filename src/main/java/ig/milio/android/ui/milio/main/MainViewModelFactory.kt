/*
 * Builds the MainViewModel for a ViewModelProvider from the context, the main, profile and search
 * repositories, the push notification helper, the token preference and the hosting MainActivity,
 * all fixed when the factory is constructed.
 */
package ig.milio.android.ui.milio.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.MainRepository
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.data.repositories.SearchRepository
import ig.milio.android.util.notification.PushNotificationUtil

class MainViewModelFactory(
    private val context: Context,
    private val repository: MainRepository,
    private val profileRepository: ProfileRepository,
    private val searchRepository: SearchRepository,
    private val pushNotificationUtil: PushNotificationUtil,
    private val userTokenSharePreference: UserTokenSharePreference,
    private val activity: MainActivity
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The suppression covers the cast to T, which cannot be checked at runtime because generics
     * are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and a MainViewModel is always returned, so this factory only fits
        // requests for MainViewModel.
        return MainViewModel(
            context,
            repository,
            profileRepository,
            searchRepository,
            pushNotificationUtil,
            userTokenSharePreference,
            activity
        ) as T
    }
}
