/*
 * Wraps tag-friend data with status, message and HTTP code; every field must be supplied.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.tagfriend.TagFriendData

data class TagFriendResponse(
    val status: Int,
    val data: TagFriendData,
    val message: Message,
    val httpCode: Int
)
