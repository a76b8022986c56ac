/*
 * Wraps a ReferralCodeData in a field named payload rather than data, beside an integer status, a
 * Message and an HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.profile.ReferralCodeData

data class GenerateReferralCodeResponse (
    val status: Int,
    val payload: ReferralCodeData,
    val message: Message,
    val httpCode: Int
)
