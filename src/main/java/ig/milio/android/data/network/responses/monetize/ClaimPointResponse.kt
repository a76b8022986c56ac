/*
 * Pairs a ClaimPointData payload with the reply's status, message and HTTP code as one
 * value-compared object.
 */
package ig.milio.android.data.network.responses.monetize

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.monetize.ClaimPointData

data class ClaimPointResponse(
    val status: Int,
    val data: ClaimPointData,
    val message: Message,
    val httpCode: Int
)
