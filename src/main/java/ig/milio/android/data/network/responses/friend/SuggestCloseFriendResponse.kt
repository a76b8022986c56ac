/*
 * Data class holding status, httpCode, a SuggestCloseFriendData payload and a Message, compared
 * field by field and copyable.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.SuggestCloseFriendData
import ig.milio.android.data.model.message.Message

data class SuggestCloseFriendResponse(
    val status: Int,
    val data: SuggestCloseFriendData,
    val message: Message,
    val httpCode: Int
)
