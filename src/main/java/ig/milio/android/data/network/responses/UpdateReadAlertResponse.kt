/*
 * Carries only a status, a Message and an HTTP code, with no data payload.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class UpdateReadAlertResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
