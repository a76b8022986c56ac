/*
 * Builds ReactionViewModel from the Context and ReactionRepository it holds. create ignores
 * modelClass and casts the new view model to T unchecked, so it only fits requests for
 * ReactionViewModel.
 */
package ig.milio.android.ui.milio.reaction

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.ReactionRepository

class ReactionViewModelFactory(private val context: Context,
                                private val repository: ReactionRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ReactionViewModel(context, repository) as T
    }
}
