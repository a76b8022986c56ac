/*
 * A change-password reply whose data field is untyped and may be null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class ChangePasswordResponse(
    val status: Int,
    val data: Any?,
    val message: Message,
    val httpCode: Int
)
