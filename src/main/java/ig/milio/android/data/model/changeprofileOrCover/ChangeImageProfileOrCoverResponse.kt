/*
 * Holds the reply to a profile or cover image change, pairing the updated profile with a message.
 */
package ig.milio.android.data.model.changeprofileOrCover

import ig.milio.android.data.model.message.Message

data class ChangeImageProfileOrCoverResponse(
    val status: Int,
    val httpCode: Int? = 0,
    val data: DataProfile,
    val message: Message
)
