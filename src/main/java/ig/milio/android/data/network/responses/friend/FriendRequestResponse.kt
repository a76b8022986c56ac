/*
 * Data class holding status, httpCode, a FriendRequestData payload and a Message, compared field
 * by field.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.FriendRequestData
import ig.milio.android.data.model.message.Message

data class FriendRequestResponse(
    val status: Int,
    val data: FriendRequestData,
    val message: Message,
    val httpCode: Int
)
