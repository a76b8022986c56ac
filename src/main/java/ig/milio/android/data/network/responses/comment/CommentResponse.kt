/*
 * Bundles a CommentData payload with a Message, a status and an HTTP code.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.comment.CommentData
import ig.milio.android.data.model.message.Message

data class CommentResponse(
    val status: Int,
    val data: CommentData,
    val message: Message,
    val httpCode: Int
)
