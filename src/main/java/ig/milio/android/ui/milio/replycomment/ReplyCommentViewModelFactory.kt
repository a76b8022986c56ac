/*
 * Builds ReplyCommentViewModel instances for the view-model provider, handing each the context,
 * comment and alert repositories and the ReplyCommentActivity captured when the factory was made.
 */
package ig.milio.android.ui.milio.replycomment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.CommentRepository

@Suppress("UNCHECKED_CAST")
class ReplyCommentViewModelFactory(
    private val context: Context,
    private val commentRepository: CommentRepository,
    private val alertRepository: AlertRepository,
    private val activity: ReplyCommentActivity
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a ReplyCommentViewModel; the cast to T is
        // unchecked, which is what the class-level suppression covers.
        return ReplyCommentViewModel(context, commentRepository, alertRepository, activity) as T
    }
}
