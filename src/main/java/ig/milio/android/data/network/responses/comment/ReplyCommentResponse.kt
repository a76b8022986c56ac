/*
 * Wraps a ReplyCommentData payload with a Message, a status and an HTTP code, all immutable.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.comment.ReplyCommentData
import ig.milio.android.data.model.message.Message

data class ReplyCommentResponse(
    val status: Int,
    val data: ReplyCommentData,
    val message: Message,
    val httpCode: Int
)
