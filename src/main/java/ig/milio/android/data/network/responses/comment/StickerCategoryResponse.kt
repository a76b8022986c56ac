/*
 * Holds a StickerCategoryData payload, a Message, a status and an HTTP code; generated equality
 * compares all four.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.comment.StickerCategoryData
import ig.milio.android.data.model.message.Message

data class StickerCategoryResponse(
    val status: Int,
    val data: StickerCategoryData,
    val message: Message,
    val httpCode: Int
)
