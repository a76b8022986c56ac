/*
 * Pairs a MonetizeActivityDetailData payload with the reply's status, message and HTTP code; all
 * four fields are non-null.
 */
package ig.milio.android.data.network.responses.monetize

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.monetize.MonetizeActivityDetailData

data class MonetizeActivityDetailResponse(
    val status: Int,
    val data: MonetizeActivityDetailData,
    val message: Message,
    val httpCode: Int
)
