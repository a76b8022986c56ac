/*
 * Runs the search screen's server calls through ServiceCoreApi. Each method starts an Rx request
 * on the io scheduler and switches delivery to the Android main thread. It then hands the response
 * to a ServiceResponseListener, or passes the error there as err.toString(). Although the methods
 * are suspend, they return as soon as the subscription is made, so results arrive only through the
 * listener and never as a return value. The Disposable returned by subscribe is not kept, and the
 * only state the methods share is the api instance.
 */
package ig.milio.android.data.repositories

import android.util.Log

import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.PopularHashTagResponse
import ig.milio.android.data.network.responses.SearchHistoriesResponse
import ig.milio.android.data.network.responses.SearchHistoryResponse
import ig.milio.android.data.network.responses.TrendingPlaceResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchRepository (private val api: ServiceCoreApi){

    /**
     * Always asks for the first page of 10 entries with type "all"; callers cannot change paging,
     * so loading more trending places would need new parameters here.
     */
    suspend fun queryTrendingPlace(token: String, listener: ServiceResponseListener<TrendingPlaceResponse>){
        val page = 1
        val limit = 10
        val type = "all"
        api.queryTrendingPlace(token, page, limit, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * The same request serves both the first load and later pages. queryMore only decides which
     * success callback fires. For example, page 2 with queryMore = true calls
     * onMoreResponseSuccess, while page 1 with queryMore = false calls onResponseSuccess. Errors
     * go to onResponseError either way.
     */
    suspend fun queryPopularHashTag(token: String, page: Int, limit: Int, queryMore: Boolean, listener: ServiceResponseListener<PopularHashTagResponse>){
        api.queryPopularHashTag(token, page, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(queryMore){
                    listener.onMoreResponseSuccess(it)
                }else {
                    listener.onResponseSuccess(it)
                }
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * Fire-and-forget: there is no listener, so the caller learns nothing about success or
     * failure. Both outcomes are only written to the debug log under the tag "TAG".
     */
    suspend fun insertSearchHistory(token: String, userId: String){
        api.insertSearchHistory(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                Log.d("TAG", "insertSearchHistory: success $result")
            },{err ->
                Log.d("TAG", "insertSearchHistory: failed $err")
            })
    }

    /**
     * Removes one history entry keyed by the userId passed in, unlike removeSearchHistories, which
     * sends only the token.
     */
    suspend fun removeSearchHistoryById(token: String, userId: String, listener: ServiceResponseListener<SearchHistoryResponse>){
        api.removeSearchHistoryById(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * Sends only the token, so the server decides which histories are cleared. The reply uses the
     * same SearchHistoryResponse type as single removal.
     */
    suspend fun removeSearchHistories(token: String, listener: ServiceResponseListener<SearchHistoryResponse>){
        api.removeSearchHistories(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * Fetches the history list as a SearchHistoriesResponse. The listener receives it on the main
     * thread.
     */
    suspend fun querySearchHistories(token: String, listener: ServiceResponseListener<SearchHistoriesResponse>){
        api.querySearchHistories(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }
}
