/*
 * Holds an unblock reply's status, message and HTTP code, compared by value.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

data class UnblockResponse (
    val status: Int,
    val message: Message,
    val httpCode: Int
)
