/*
 * Data class holding status, httpCode, a SearchFriendData payload and a Message, compared field by
 * field.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.SearchFriendData
import ig.milio.android.data.model.message.Message

data class SearchFriendResponse(
    val status: Int,
    val data: SearchFriendData,
    val message: Message,
    val httpCode: Int
)
