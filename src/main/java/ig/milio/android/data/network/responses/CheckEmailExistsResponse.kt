/*
 * Holds a reply's integer status, its Message and its HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class CheckEmailExistsResponse (
    val status: Int,
    val message: Message,
    val httpCode:Int
)
