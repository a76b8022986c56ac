/*
 * Pairs UpdateLocationData with a status, a Message and an HTTP code, and data class equality
 * compares all four fields.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.location.UpdateLocationData
import ig.milio.android.data.model.message.Message

data class UpdateLocationResponse(
    val status: Int,
    val data: UpdateLocationData,
    val message: Message,
    val httpCode: Int
)
