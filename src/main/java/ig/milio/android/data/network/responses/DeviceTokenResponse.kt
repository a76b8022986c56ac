/*
 * Carries only an integer status, a Message and an HTTP code, with no payload.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class DeviceTokenResponse (
    val status: Int,
    val message: Message,
    val httpCode:Int
)
