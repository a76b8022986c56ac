/*
 * Wraps a profile reply with a status, profile data, a message and an HTTP code, all non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.profile.MyProfileData

data class MyProfileResponse(
    val status: Int,
    val data: MyProfileData,
    val message: Message,
    val httpCode: Int
)
