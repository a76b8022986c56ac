/*
 * Holds an integer status, a Message and an HTTP code, and nothing more.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class InsertReactionResponse (
    val status: Int,
    val message: Message,
    val httpCode:Int
)
