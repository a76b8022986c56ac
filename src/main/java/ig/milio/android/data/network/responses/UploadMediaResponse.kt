/*
 * Unlike the other responses here, every field is nullable and has a default, so an instance can
 * be built with no arguments.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class UploadMediaResponse(
    val status: Int? = 0,
    val data: Data? = null,
    val message: Message? = null,
    val httpCode: Int? = 0,
)
