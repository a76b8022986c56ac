/*
 * View model for hashtag and popular-place news feeds: it supplies the broadcast actions the
 * screen listens for and forwards feed queries to HomeRepository. Both query functions are suspend
 * and only delegate, passing token, page, limit, queryMore and the listener unchanged. Their
 * results therefore arrive through the listener rather than as a return value.
 */
package ig.milio.android.ui.milio.hashtag

import android.content.Context
import android.content.IntentFilter

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.newsfeed.QueryNewsFeedForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.repositories.HomeRepository

class HashTagNewsFeedViewModel(
    private val context: Context,
    private val repository: HomeRepository
): BaseViewModel(context) {

    /**
     * Returns a new filter on each call holding seven action strings; a receiver registered with
     * it gets only intents whose action is one of these.
     */
    internal fun intentFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction("UPDATE_ITEM_POST")
            addAction("COMMENT_UPDATE_COUNT")
            addAction("DELETE_ITEM")
            addAction("DELETE_ITEM_SHARE")
            addAction("UPDATE_PROGRESS_MODIFY")
            addAction("REMOVE_PROGRESS_UPLOAD")
            addAction("INSERT_CURRENT_ID_PROCESSING")
        }
    }

    suspend fun queryHashTagNewsFeed(
        token: String,
        page: Int,
        limit: Int,
        hashTag: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        repository.queryHashTagNewsFeed(token, page, limit, hashTag, queryMore, listener)
    }

    /**
     * Same delegation as the hashtag query, but the feed is selected by a QueryNewsFeedForm
     * instead of a hashtag string.
     */
    suspend fun queryPopularPlaceNewsFeed(
        token: String,
        page: Int,
        limit: Int,
        queryNewsFeedForm: QueryNewsFeedForm,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        repository.queryPopularPlaceNewsFeed(token, page, limit, queryNewsFeedForm, queryMore, listener)
    }

}
