/*
 * Immutable data class of status, httpCode, an AcceptRequestData payload and a Message, compared
 * field by field.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.friends.AcceptRequestData
import ig.milio.android.data.model.message.Message

data class AcceptRequestResponse(
    val status: Int,
    val data: AcceptRequestData,
    val message: Message,
    val httpCode: Int,
)
