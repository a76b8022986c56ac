/*
 * Carries a popular hashtag reply: a status code, the hashtag data, a message and an HTTP code,
 * all required and non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.location.PopularHashTagData
import ig.milio.android.data.model.message.Message

data class PopularHashTagResponse(
    val status: Int,
    val data: PopularHashTagData,
    val message: Message,
    val httpCode: Int
)
