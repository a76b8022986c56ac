/*
 * Sends add-reaction and remove-reaction requests for a post through ServiceCoreApi. Each network
 * call runs on the RxJava io scheduler, and its outcome is handed back on the Android main thread.
 * insertReaction reports to a listener that the caller supplies. removeReaction only writes its
 * outcome to the debug log, so callers learn nothing about whether a removal succeeded.
 */
package ig.milio.android.data.repositories

import android.util.Log
import ig.milio.android.data.model.reaction.InsertReactionForm
import ig.milio.android.data.model.reaction.RemoveReactionForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.InsertReactionResponse
import ig.milio.android.data.network.responses.RemoveReactionResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsFeedPopUpRepository(private val api: ServiceCoreApi) {
    suspend fun insertReaction(
        token: String,
        insertReactionForm: InsertReactionForm,
        listener: ServiceResponseListener<InsertReactionResponse>
    ) {
        // The method returns as soon as this subscription is made, before the server answers; the
        // result reaches the listener later, and a failure arrives only as the error's toString()
        // text.
        api.insertReaction(token, insertReactionForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun removeReaction(
        token: String,
        removeReactionForm: RemoveReactionForm
    ) {
        api.removeReaction(token, removeReactionForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> Log.d("NewsFeedPopUpRepository", "removeReaction: success => $response") },
                { e -> Log.d("NewsFeedPopUpRepository", "removeReaction: error => $e") })
    }

}
