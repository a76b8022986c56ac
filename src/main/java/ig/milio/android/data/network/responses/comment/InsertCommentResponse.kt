/*
 * Read-only holder of an InsertCommentData payload plus its Message, status and HTTP code.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.comment.InsertCommentData
import ig.milio.android.data.model.message.Message

data class InsertCommentResponse(
    val status: Int,
    val data: InsertCommentData,
    val message: Message,
    val httpCode: Int
)
