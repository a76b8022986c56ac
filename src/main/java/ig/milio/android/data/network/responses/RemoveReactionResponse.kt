/*
 * Holds only a status, a Message and an httpCode, with no data payload; all are required.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class RemoveReactionResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int


    )
