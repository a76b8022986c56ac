/*
 * Builds CommentViewModel instances for ViewModelProvider, passing the context, both repositories
 * and the CommentActivity it was given.
 */
package ig.milio.android.ui.milio.comment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.CommentRepository

@Suppress("UNCHECKED_CAST")
class CommentViewModelFactory(
	private val context: Context,
	private val repository: CommentRepository,
	private val alertRepository: AlertRepository,
	private val activity: CommentActivity
) : ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// modelClass is ignored, and each view model built here holds the same activity instance
		// passed to this factory.
		return CommentViewModel(context, repository, alertRepository, activity) as T
	}
}
