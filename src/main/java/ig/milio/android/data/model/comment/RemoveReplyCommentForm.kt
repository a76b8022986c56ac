/*
 * Mutable reply-removal form pairing userId with replyId, both defaulting to empty strings.
 */
package ig.milio.android.data.model.comment

data class RemoveReplyCommentForm(var userId : String = "", var replyId : String = "")
