/*
 * Wraps a TotalLiked payload with a status, a Message and an HTTP code, all declared non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.newsfeed.TotalLiked

data class TotalLikedResponse(
    val status: Int,
    val data: TotalLiked,
    val message: Message,
    val httpCode: Int
)
