/*
 * Carries a status, a Message and an HTTP code but no data payload.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.message.Message

data class RemoveCommentResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
