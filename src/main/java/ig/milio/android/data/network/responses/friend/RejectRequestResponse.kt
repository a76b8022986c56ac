/*
 * Data class with status, httpCode and a Message but no payload field.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

data class RejectRequestResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
