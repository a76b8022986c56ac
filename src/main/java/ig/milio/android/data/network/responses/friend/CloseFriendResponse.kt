/*
 * Plain class holding status, httpCode, CloseFriendData and a Message; equality is by reference.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.CloseFriendData
import ig.milio.android.data.model.message.Message

class CloseFriendResponse(
    val status: Int,
    val data: CloseFriendData,
    val message: Message,
    val httpCode: Int
)
