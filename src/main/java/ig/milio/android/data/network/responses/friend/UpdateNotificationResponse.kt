/*
 * Holds a notification update reply's status, message and HTTP code; plain class, compared by
 * identity.
 */
package ig.milio.android.data.network.responses.friend

import ig.milio.android.data.model.message.Message

class UpdateNotificationResponse (
    val status: Int,
    val message: Message,
    val httpCode: Int
)
