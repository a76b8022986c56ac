/*
 * Builds FriendMoreViewModel instances for a ViewModelProvider from the context, friends
 * repository and activity it was given; create ignores modelClass and casts the new view model to
 * the requested T.
 */
package ig.milio.android.ui.milio.friends.friend

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.FriendsRepository

class FriendMoreViewModelFactory(
    private val context: Context,
    private val repository: FriendsRepository,
    private val activity: FriendMoreActivity
): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel?> create(modelClass: Class<T>): T {
        return FriendMoreViewModel(context, repository, activity) as T
    }
}
