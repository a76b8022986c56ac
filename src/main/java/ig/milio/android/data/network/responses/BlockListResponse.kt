/*
 * Wraps a block list reply: a status, the BlockListData payload, a Message and the HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.block.BlockListData
import ig.milio.android.data.model.message.Message

data class BlockListResponse(
    val status: Int,
    val data: BlockListData,
    val message: Message,
    val httpCode: Int
)
