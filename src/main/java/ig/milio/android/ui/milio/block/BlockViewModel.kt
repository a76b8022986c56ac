/*
 * Passes block-list and unblock requests from the activity straight to BlockRepository. Results
 * arrive through the given ServiceResponseListener rather than as return values. Both functions
 * suspend, so they must be called from a coroutine, such as the activity's lifecycleScope.
 */
package ig.milio.android.ui.milio.block

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.block.UnblockForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.BlockListResponse
import ig.milio.android.data.network.responses.friend.UnblockResponse
import ig.milio.android.data.repositories.BlockRepository

class BlockViewModel(
    private val context: Context,
    private val repository: BlockRepository
) : BaseViewModel(context) {

    /**
     * Every argument, including page size and isMore, is chosen by the caller.
     */
    suspend fun queryBlockList(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        isMore: Boolean,
        listener: ServiceResponseListener<BlockListResponse>
    ) {
        repository.queryBlockList(token,page,limit,userId,isMore,listener)
    }

    suspend fun unblock(
        token: String,
        unblockForm: UnblockForm,
        listener: ServiceResponseListener<UnblockResponse>
    ) {
        repository.unblock(token,unblockForm,listener)
    }
}
