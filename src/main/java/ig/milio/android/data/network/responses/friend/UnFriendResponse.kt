/*
 * Plain class with status, httpCode and a Message; instances compare by reference.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

class UnFriendResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
