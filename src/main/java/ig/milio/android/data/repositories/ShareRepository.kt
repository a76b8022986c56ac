/*
 * Sends new shares and edits to existing shares through ServiceCoreApi. Both use SharePostForm as
 * the body but return different response types. Each call runs on the io scheduler and reports on
 * the main thread through the given listener.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.share.SharePostForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.SharePostResponse
import ig.milio.android.data.network.responses.UpdateSharePostResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareRepository (private val api: ServiceCoreApi) {

    suspend fun sharePost(token: String, sharePostForm: SharePostForm, listener: ServiceResponseListener<SharePostResponse>){
        api.sharePost(token, sharePostForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * The edit reuses SharePostForm, so the form's contents must identify which share is being
     * updated.
     */
    suspend fun updateSharePost(token: String, updateSharePostForm: SharePostForm, listener: ServiceResponseListener<UpdateSharePostResponse>){
        api.updateSharePost(token, updateSharePostForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }
}
