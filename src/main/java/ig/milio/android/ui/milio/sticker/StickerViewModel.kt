/*
 * Passes sticker and sticker-category requests straight on to CommentRepository inside a
 * coroutine. Results do not come back as return values; they arrive through the
 * ServiceResponseListener that the caller supplies.
 */
package ig.milio.android.ui.milio.sticker

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.StickerCategoryResponse
import ig.milio.android.data.network.responses.comment.StickerResponse
import ig.milio.android.data.repositories.CommentRepository

class StickerViewModel(private val context: Context, private val repository: CommentRepository) : BaseViewModel(context) {
    suspend fun queryStickerCategory(token: String, listener: ServiceResponseListener<StickerCategoryResponse>) {
        repository.queryStickerCategory(token, listener)
    }

    /**
     * The page, limit and queryMore values are forwarded as they are, so the caller owns all
     * paging state.
     */
    suspend fun querySticker(token: String, page: Int, limit: Int, categoryId: String, queryMore: Boolean, listener: ServiceResponseListener<StickerResponse>) {
        repository.querySticker(token, page, limit, categoryId, queryMore, listener)
    }
}
