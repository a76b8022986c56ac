/*
 * Builds an AboutViewModel from the stored context and repository. It returns that instance
 * whatever modelClass is requested, using an unchecked cast to T.
 */
package ig.milio.android.ui.milio.about

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.SettingRepository

class AboutViewModelFactory(private val context: Context, private val repository: SettingRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AboutViewModel(context, repository) as T
    }

}
