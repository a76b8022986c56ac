/*
 * Wraps a new-alert reply with a status, alert data, a message and an HTTP code; no field is
 * nullable.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.alert.NewAlertResponseData
import ig.milio.android.data.model.message.Message

data class NewAlertResponse(
    val status: Int,
    val data: NewAlertResponseData,
    val message: Message,
    val httpCode: Int
)
