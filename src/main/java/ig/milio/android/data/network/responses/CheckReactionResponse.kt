/*
 * Wraps a CheckReactionData with an integer status, a Message and an HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class CheckReactionResponse (
    val status: Int,
    val data: CheckReactionData,
    val message: Message,
    val httpCode:Int
)
