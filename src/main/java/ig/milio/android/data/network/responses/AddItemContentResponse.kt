package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

/**
 * data is the post after the media were added to it.
 */
data class AddItemContentResponse(
    val status: Int? = 0,
    val data: ItemAdd? = null,
    val message: Message? = null,
    val httpCode: Int? = 0
)
