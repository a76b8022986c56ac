/*
 * Loads the user's block list page by page and unblocks users through ServiceCoreApi. Both calls
 * run on the io scheduler and report on the Android main thread through the listener. Failures
 * become the throwable's toString(). As in the other repositories, the functions only start the
 * request and do not wait for its result.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.block.UnblockForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.BlockListResponse
import ig.milio.android.data.network.responses.friend.UnblockResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BlockRepository(private val api: ServiceCoreApi) {
    suspend fun queryBlockList(
            token: String,
            page: Int,
            limit: Int,
            userId: String?,
            isMore: Boolean,
            listener: ServiceResponseListener<BlockListResponse>
    ) {
        // userId may be null and is passed to the API as it is.
        api
                .queryBlockList(token, page, limit, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { successBlock ->
                            if (isMore) listener.onMoreResponseSuccess(successBlock)
                            else listener.onResponseSuccess(successBlock)
                        }, { failedBlock ->
                    listener.onResponseError(failedBlock.toString())
                }
                )
    }

    suspend fun unblock(
            token: String,
            unblockForm: UnblockForm,
            listener: ServiceResponseListener<UnblockResponse>
    ) {
        // The UnblockResponse goes to onResponseSuccess with no further processing.
        api
                .unblock(token, unblockForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { successBlock ->
                            listener.onResponseSuccess(successBlock)
                        }, { failedBlock ->
                    listener.onResponseError(failedBlock.toString())
                }
                )
    }
}
