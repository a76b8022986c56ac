/*
 * Data class holding status, httpCode and a Message, with no payload field.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

data class CancelRequestResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int,
)
