/*
 * Holds a login reply with a status, optional data and message, and an HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.message.Message

data class LoginResponse(
    val status: Int,
    val data: LoginData?,
    val message: Message?,
    val httpCode: Int
)
