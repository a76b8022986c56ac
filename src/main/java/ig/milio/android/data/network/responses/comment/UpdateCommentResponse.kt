/*
 * Holds an UpdateCommentData payload with its Message, status and HTTP code; every property is a
 * val.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.comment.UpdateCommentData
import ig.milio.android.data.model.message.Message

data class UpdateCommentResponse(
    val status: Int,
    val data: UpdateCommentData,
    val message: Message,
    val httpCode: Int
)
