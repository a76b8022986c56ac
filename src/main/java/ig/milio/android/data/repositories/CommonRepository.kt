/*
 * Sends post, reaction, location, report and tag requests to the remote service through
 * ServiceCoreApi and passes each outcome back to the caller. Every method builds the same chain:
 * the api call is subscribed on the RxJava io scheduler, observed on the Android main thread, and
 * ended with a success handler and an error handler. Methods that take a ServiceResponseListener
 * pass the response to onResponseSuccess, or the error's text to onResponseError. updateLocation
 * and removeReaction only write to the debug log. No state is shared between calls beyond the api
 * instance, so the methods may be called in any order.
 */
package ig.milio.android.data.repositories

import android.util.Log
import ig.milio.android.data.model.location.UpdateLocationForm
import ig.milio.android.data.model.newsfeed.RemovePostForm
import ig.milio.android.data.model.reaction.InsertReactionForm
import ig.milio.android.data.model.reaction.RemoveReactionForm
import ig.milio.android.data.model.report.ReportContent
import ig.milio.android.data.model.report.ReportForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.InsertReactionResponse
import ig.milio.android.data.network.responses.ReportProblemResponse
import ig.milio.android.data.network.responses.ReportResponse
import ig.milio.android.data.network.responses.TagFriendResponse
import ig.milio.android.data.network.responses.TotalLikedResponse
import ig.milio.android.data.network.responses.newsfeed.RemovePostResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds only the api passed in, and the caller supplies that instance.
 */
class CommonRepository(private val api: ServiceCoreApi){
    /**
     * Returns as soon as the request is subscribed and gives the caller no result. The outcome
     * shows up only in the log under the tag "UpdateLocationRepo", and a success logs the English
     * text of the response message description.
     */
    fun updateLocation(token: String, updateLocationForm: UpdateLocationForm) {
        api.updateLocation(token, updateLocationForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { response -> Log.d("UpdateLocationRepo", "Success: ${response.message.description?.en!!}") },
                { error -> Log.d("UpdateLocationRepo", "Error: $error") }
            )
    }

    /**
     * Returns right after subscribing, before the request finishes. The listener is called later
     * on the main thread, so it can update UI directly.
     */
    suspend fun removePost(token: String?, removePostForm: RemovePostForm, listener: ServiceResponseListener<RemovePostResponse>) {
        api.removePost(token, removePostForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({response-> listener.onResponseSuccess(response)},{error ->listener.onResponseError(error.toString())}
            );
    }

    /**
     * Works like removePost but calls the api's removeSharePost endpoint with the same form type.
     */
    suspend fun removeSharePost(token: String?, removePostForm: RemovePostForm, listener: ServiceResponseListener<RemovePostResponse>) {
        api.removeSharePost(token, removePostForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({response-> listener.onResponseSuccess(response)},{error ->listener.onResponseError(error.toString())}
            );
    }

    /**
     * On success the listener gets the InsertReactionResponse. On failure it gets only the error's
     * toString text, not the Throwable itself.
     */
    fun insertReaction(token: String, insertReactionForm: InsertReactionForm, listener: ServiceResponseListener<InsertReactionResponse>) {
        api.insertReaction(token, insertReactionForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({response-> listener.onResponseSuccess(response)},{error ->listener.onResponseError(error.toString())}
            );
    }

    /**
     * Takes no listener. Success and failure are logged under the tag "HomeRepository", and the
     * caller cannot react to either.
     */
    fun removeReaction(token: String, removeReactionForm: RemoveReactionForm) {
        api.removeReaction(token, removeReactionForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { response -> Log.d("HomeRepository", "removeReaction: success => $response") },
                { error -> Log.d("HomeRepository", "removeReaction: error => $error") }
            )
    }

    /**
     * The listener gets a ReportResponse on the main thread, and errors arrive as text.
     */
    suspend fun reportIssue(token: String?, reportForm: ReportForm, listener: ServiceResponseListener<ReportResponse>) {
        api.reportIssue(token, reportForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                listener.onResponseSuccess(response)
            },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * token.toString() turns a null token into the text "null" before it is sent. The other
     * methods pass the nullable token to the api unchanged.
     */
    suspend fun queryTagFriendForModify(token: String?, type:String, postId:String,listener: ServiceResponseListener<TagFriendResponse>) {
        api.queryTagFriendForModify(token.toString(), type, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                listener.onResponseSuccess(response)
            },
                { error ->
                    listener.onResponseError(error.toString())
                })
    }

    /**
     * postId may be null and is passed to the api unchanged.
     */
    suspend fun queryTotalLiked(token: String?, postId: String?, listener: ServiceResponseListener<TotalLikedResponse>) {
        api.queryTotalLiked(token, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                listener.onResponseSuccess(response)
            },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Sends only the token. The listener gets the ReportProblemResponse on the main thread.
     */
    suspend fun queryProblems(token: String?, listener: ServiceResponseListener<ReportProblemResponse>) {
        api.queryProblems(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                listener.onResponseSuccess(response)
            },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Uses the same ReportResponse listener type as reportIssue, so one listener implementation
     * can serve both report paths.
     */
    suspend fun reportContent(token: String?, reportContent: ReportContent, listener: ServiceResponseListener<ReportResponse>) {
        api.reportContent(token, reportContent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                listener.onResponseSuccess(response)
            },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }
}
