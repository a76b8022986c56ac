/*
 * Wraps SharePostResponseData with a status, a Message and an HTTP code; each property is
 * read-only and declared non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.share.SharePostResponseData

data class UpdateSharePostResponse(
    val status: Int,
    val data: SharePostResponseData,
    val message: Message,
    val httpCode: Int
)
