/*
 * Pairs a MonetizeTotalPointData payload with the reply's status, message and HTTP code; all four
 * fields are non-null.
 */
package ig.milio.android.data.network.responses.monetize

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.monetize.MonetizeTotalPointData

data class MonetizeTotalPointResponse(
    val status: Int,
    val data: MonetizeTotalPointData,
    val message: Message,
    val httpCode: Int
)
