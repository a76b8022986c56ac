/*
 * Checks the editor text and forwards comment and reply edits to CommentRepository, passing the
 * activity's listener straight through. The outcome reaches the activity only through that
 * listener's success or error callback, never as a return value.
 */
package ig.milio.android.ui.milio.comment.update

import android.content.Context
import android.widget.EditText
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.comment.UpdateCommentForm
import ig.milio.android.data.model.comment.UpdateReplyCommentForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.UpdateCommentResponse
import ig.milio.android.data.repositories.CommentRepository

class UpdateCommentViewModel(
    private val context: Context,
    private val repository: CommentRepository
) : BaseViewModel(context) {

    /**
     * Whitespace-only text counts as empty; on failure the field gets an error and focus, and on
     * success it is left unchanged.
     */
    internal fun formValidate(etUpdateCommentCaption: EditText): Boolean {
        if (etUpdateCommentCaption.text.toString().trim().isEmpty()) {
            etUpdateCommentCaption.error = "Please enter caption"
            etUpdateCommentCaption.requestFocus()
            return false
        } else {
            return true
        }

    }

    /**
     * The result arrives through listener, not as a return value.
     */
    suspend fun updateComment(
        token: String, updateCommentForm: UpdateCommentForm,
        listener: ServiceResponseListener<UpdateCommentResponse>
    ) {
        repository.updateComment(token, updateCommentForm, listener)
    }


    /**
     * Same as updateComment but for replies, reporting through the same UpdateCommentResponse
     * listener type.
     */
    suspend fun updateReplyComment(
        token: String, updateReplyCommentForm: UpdateReplyCommentForm,
        listener: ServiceResponseListener<UpdateCommentResponse>
    ) {
        repository.updateReplyComment(token, updateReplyCommentForm, listener)
    }


}
