/*
 * Lets ViewModelProvider build a FriendListViewModel with the context, repository and activity it
 * needs, which a no-argument factory cannot supply.
 */
package ig.milio.android.ui.milio.friendlist

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.FriendsRepository

class FriendListViewModelFactory(
    private val context: Context,
    private val repository: FriendsRepository,
    private val activity: FriendListActivity
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FriendListViewModel(context, repository, activity) as T
    }
}
