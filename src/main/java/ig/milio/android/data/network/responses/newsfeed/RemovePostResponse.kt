/*
 * Carries a status number, a Message object and an HTTP code.
 */
package ig.milio.android.data.network.responses.newsfeed

import ig.milio.android.data.model.message.Message

data class RemovePostResponse (
    val status: Int,
    val message: Message,
    val httpCode: Int
)
