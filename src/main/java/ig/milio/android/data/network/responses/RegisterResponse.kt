/*
 * Carries a SignUpData payload with a Message, an integer status and an httpCode, all required and
 * non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.auth.SignUpData
import ig.milio.android.data.model.message.Message

data class RegisterResponse(
    val status: Int,
    val data: SignUpData,
    val message: Message,
    val httpCode: Int
)
