/*
 * Plain class holding status, httpCode, FollowData and a Message; equality is by reference, with
 * no copy.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.FollowData
import ig.milio.android.data.model.message.Message

class FollowResponse(
    val status: Int,
    val data: FollowData,
    val message: Message,
    val httpCode: Int
)
