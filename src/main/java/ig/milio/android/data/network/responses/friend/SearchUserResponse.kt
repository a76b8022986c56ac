/*
 * Plain class holding status, httpCode, SearchUserData and a Message; instances compare by
 * reference.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.SearchUserData
import ig.milio.android.data.model.message.Message

class SearchUserResponse(
    val status: Int,
    val data: SearchUserData,
    val message: Message,
    val httpCode: Int
)
