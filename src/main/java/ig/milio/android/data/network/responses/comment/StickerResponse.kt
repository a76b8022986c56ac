/*
 * Holds a StickerData payload together with a Message, a status and an HTTP code.
 */
package ig.milio.android.data.network.responses.comment

import ig.milio.android.data.model.comment.StickerData
import ig.milio.android.data.model.message.Message

data class StickerResponse(
    val status: Int,
    val data: StickerData,
    val message: Message,
    val httpCode: Int
)
