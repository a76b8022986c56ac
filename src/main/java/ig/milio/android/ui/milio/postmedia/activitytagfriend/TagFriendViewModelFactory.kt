/*
 * Supplies TagFriendViewModel to ViewModelProvider with the context and repository given to this
 * factory.
 */
package ig.milio.android.ui.milio.postmedia.activitytagfriend

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.FriendsRepository

class TagFriendViewModelFactory(private val context: Context,
                                private val repository: FriendsRepository): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is never consulted, so every request yields a new TagFriendViewModel cast
        // unchecked to T.
        return TagFriendViewModel(context, repository) as T
    }
}
