/*
 * Plain class with status, httpCode and a Message; instances compare by reference and lack copy.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

class BlockFriendResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
