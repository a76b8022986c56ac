/*
 * Forwards alert-related calls to ServiceCoreApi. These mark alerts as read, fetch one post by id,
 * and fetch a page of alerts. Each call subscribes to the API's Rx stream on the io scheduler and
 * delivers the result to the listener on the Android main thread. Any failure is passed on as the
 * throwable's toString(). The suspend functions return as soon as the subscription starts; the
 * outcome arrives only through the listener.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.alert.UpdateReadAlertForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.NewAlertResponse
import ig.milio.android.data.network.responses.SingleNewsFeedResponse
import ig.milio.android.data.network.responses.UpdateReadAlertResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AlertRepository(private val api: ServiceCoreApi) {
    suspend fun updateReadAlert(
        token: String,
        updateReadAlertForm: UpdateReadAlertForm,
        listener: ServiceResponseListener<UpdateReadAlertResponse>
    ) {
        // Success and failure each end in exactly one listener callback.
        api
            .updateReadAlert(token, updateReadAlertForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    listener.onResponseSuccess(success)
                }, { failed ->
                    listener.onResponseError(failed.toString())
                }
            )
    }

    suspend fun queryDetailPost(
        token: String,
        postId: String,
        listener: ServiceResponseListener<SingleNewsFeedResponse>
    ) {
        api
            .queryDetailPost(token, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    listener.onResponseSuccess(success)
                }, { failed ->
                    listener.onResponseError(failed.toString())
                }
            )
    }

    /**
     * page and limit are passed to the API unchanged and may be null.
     */
    suspend fun queryAlert(
        token: String,
        type: String?,
        page: Int?,
        limit: Int?,
        queryMore: Boolean? = false,
        listener: ServiceResponseListener<NewAlertResponse>
    ) {
        api
            .queryAlert(token, type, page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    if (queryMore!!) listener.onMoreResponseSuccess(success)
                    else listener.onResponseSuccess(success)
                }, { failed ->
                    listener.onResponseError(failed.toString())
                }
            )
    }


}
