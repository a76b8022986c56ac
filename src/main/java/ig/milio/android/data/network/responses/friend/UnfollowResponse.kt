/*
 * Holds an unfollow reply's status, message and HTTP code; plain class, so compared by identity.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

class UnfollowResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int
)
