/*
 * Loads paged lists of who reacted to or shared a post. Both lists come back as
 * QueryReactionResponse, so one listener type serves both. Each request runs on the RxJava io
 * scheduler and its result comes back on the Android main thread. The queryMore flag decides
 * whether the result goes to onMoreResponseSuccess or onResponseSuccess.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.QueryReactionResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReactionRepository(private val api: ServiceCoreApi) {
    suspend fun queryReaction(
        token: String,
        page: Int,
        limit: Int,
        postId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<QueryReactionResponse>
    ) {
        // The call returns before the data arrives; with queryMore false, for example page 1 with
        // limit 20, the listener's onResponseSuccess receives that page, and errors come only as
        // toString() text.
        api.queryReaction(token, page, limit, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        listener.onMoreResponseSuccess(response)
                    } else {
                        listener.onResponseSuccess(response)
                    }
                },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun queryShare(
        token: String,
        page: Int,
        limit: Int,
        postId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<QueryReactionResponse>
    ) {
        // The share list uses the same page, limit and queryMore handling as queryReaction, so the
        // listener cannot tell the two apart by callback.
        api.queryShare(token, page, limit, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        listener.onMoreResponseSuccess(response)
                    } else {
                        listener.onResponseSuccess(response)
                    }
                },
                { e -> listener.onResponseError(e.toString()) })
    }

}
