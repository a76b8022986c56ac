/*
 * Builds UpdateCommentViewModel from the injected context and repository; modelClass is ignored,
 * so the unchecked cast holds only when that view model is requested.
 */
package ig.milio.android.ui.milio.comment.update

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.CommentRepository

class UpdateCommentViewModelFactory(
    private val context: Context,
    private val repository: CommentRepository
): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun<T: ViewModel> create(modelClass: Class<T>): T {
        return UpdateCommentViewModel(context, repository) as T
    }
}
