/*
 * Every field is nullable and has a default, so a no-argument instance holds zeros and nulls.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class RemoveItemContentResponse(
    val status: Int? = 0,
    val data: PostRemoveDateModel? = null,
    val message: Message? = null,
    val httpCode: Int? = 0
)
