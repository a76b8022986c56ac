/*
 * Data class holding status, httpCode, a FriendNearbyData payload and a Message, compared field by
 * field.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.FriendNearbyData
import ig.milio.android.data.model.message.Message

data class FriendNearbyResponse(
    val status: Int,
    val data: FriendNearbyData,
    val message: Message,
    val httpCode: Int
)
