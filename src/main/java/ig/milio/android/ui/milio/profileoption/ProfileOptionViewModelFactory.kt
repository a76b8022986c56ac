/*
 * Builds ProfileOptionViewModel from the context, the three repositories and the owning activity
 * given at construction.
 */
package ig.milio.android.ui.milio.profileoption

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.data.repositories.MainRepository

class ProfileOptionViewModelFactory(
	private val context: Context,
	private val repository: FriendsRepository,
	private val mainRepository: MainRepository,
	private val commonRepository: CommonRepository,
	private val activity: ProfileOptionActivity
) : ViewModelProvider.NewInstanceFactory() {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// The cast is unchecked: asking for any other ViewModel class still returns a
		// ProfileOptionViewModel, which fails with ClassCastException at the caller.
		return ProfileOptionViewModel(context, repository, mainRepository, commonRepository, activity) as T
	}
}
