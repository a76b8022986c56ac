/*
 * Supplies ProfileMediaViewModel to a ViewModelProvider with the given context and repository,
 * returning it for any requested class through an unchecked cast.
 */
package ig.milio.android.ui.milio.profile.fragment.media

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.MediaOfUserRepository

@Suppress("UNCHECKED_CAST")
class ProfileMediaViewModelFactory(
    private val context: Context,
    private val repository: MediaOfUserRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileMediaViewModel(context, repository) as T
}
