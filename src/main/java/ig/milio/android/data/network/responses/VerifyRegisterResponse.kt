/*
 * Holds only a status, a Message and an HTTP code, and declares no payload field.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class VerifyRegisterResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
