/*
 * Carries only an integer status, a Message and an HTTP code, with no data field.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class ForgotPasswordResponse (
    val status: Int,
    val message: Message,
    val httpCode:Int
)
