/*
 * Builds CloseFriendViewModel instances for ViewModelProvider from the stored context and
 * FriendsRepository.
 */
package ig.milio.android.ui.milio.closefriend

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.FriendsRepository

@SuppressWarnings("Unchecked cast")
class CloseFriendViewModelFactory(
	private val context: Context,
	private val repository: FriendsRepository
) : ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// modelClass is ignored, so every request yields a CloseFriendViewModel cast unchecked to
		// T.
		return CloseFriendViewModel(context, repository) as T
	}
}
