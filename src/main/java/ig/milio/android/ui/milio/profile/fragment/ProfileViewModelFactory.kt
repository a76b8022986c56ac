/*
 * Builds ProfileViewModel for a ViewModelProvider, giving it the context, repository and owning
 * ProfileFragment. It returns that same ViewModel whatever class is requested, through an
 * unchecked cast.
 */
package ig.milio.android.ui.milio.profile.fragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.ProfileRepository

@Suppress("UNCHECKED_CAST")
class ProfileViewModelFactory(
    private val context: Context,
    private val repository: ProfileRepository,
    private val fragment: ProfileFragment
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel(context, repository, fragment) as T
}
