/*
 * Wraps a list of share-post results with status, message and HTTP code, all non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.share.SharePostResponseData

data class SharePostResponse(
    val status: Int,
    val data: ArrayList<SharePostResponseData>,
    val message: Message,
    val httpCode: Int
)
