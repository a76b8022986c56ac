/*
 * Builds SettingViewModel for ViewModelProvider from the held context and repository; create
 * ignores modelClass and casts, so it suits only requests for SettingViewModel.
 */
package ig.milio.android.ui.milio.setting

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.SettingRepository

class SettingViewModelFactory(
    private val context: Context,
    private val repository: SettingRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SettingViewModel(context, repository) as T
    }

}
