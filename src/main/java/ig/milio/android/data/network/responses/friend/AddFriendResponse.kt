/*
 * Immutable data class holding status, httpCode, an AddFriendData payload and a Message, compared
 * by value.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.AddFriendData
import ig.milio.android.data.model.message.Message

data class AddFriendResponse(
    val status: Int,
    val data: AddFriendData,
    val message: Message,
    val httpCode: Int
)
