/*
 * Builds SearchViewModel instances for the view-model provider from one stored context and
 * SearchRepository.
 */
package ig.milio.android.ui.milio.search

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.SearchRepository

@Suppress("UNCHECKED_CAST")
class SearchViewModelFactory(
    private val context: Context,
    private val repository: SearchRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Always returns a new SearchViewModel, whatever modelClass asks for; the cast to T is
        // unchecked.
        return SearchViewModel(context, repository) as T
    }
}
