/*
 * Builds HashTagNewsFeedViewModel instances with the given context and HomeRepository; create
 * ignores modelClass and casts the new view model to whatever T was requested.
 */
package ig.milio.android.ui.milio.hashtag

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.HomeRepository

class HashTagNewsFeedViewModelFactory(
    private val context: Context,
    private val repository: HomeRepository
): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel?> create(modelClass: Class<T>): T {
        return HashTagNewsFeedViewModel(context, repository) as T
    }
}
