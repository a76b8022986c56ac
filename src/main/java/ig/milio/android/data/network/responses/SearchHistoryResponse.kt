/*
 * Carries only status, message and HTTP code, with no data payload.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class SearchHistoryResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
