/*
 * Serves the search screen by passing trending-place, popular-hashtag and search-history requests
 * straight to SearchRepository. Each method is a suspend function, so callers run it from a
 * coroutine. Most methods report their result through a ServiceResponseListener instead of
 * returning it. No state is kept here between calls.
 */
package ig.milio.android.ui.milio.search

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PopularHashTagResponse
import ig.milio.android.data.network.responses.SearchHistoriesResponse
import ig.milio.android.data.network.responses.SearchHistoryResponse
import ig.milio.android.data.network.responses.TrendingPlaceResponse
import ig.milio.android.data.repositories.SearchRepository

class SearchViewModel(
    private val context: Context,
    private val repository: SearchRepository
) : BaseViewModel(context) {

    suspend fun queryTrendingPlace(
        token: String, listener: ServiceResponseListener<TrendingPlaceResponse>
    ) {
        repository.queryTrendingPlace(token, listener)
    }

    /**
     * page, limit and queryMore are passed on unchanged; paging and the meaning of queryMore are
     * left to the repository.
     */
    suspend fun queryPopularHashTag(
        token: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<PopularHashTagResponse>
    ) {
        repository.queryPopularHashTag(token, page, limit, queryMore, listener)
    }

    /**
     * Takes no listener, so the caller gets no result or error back from here.
     */
    suspend fun insertSearchHistory(token: String, userId: String) {
        repository.insertSearchHistory(token, userId)
    }

    /**
     * Takes a userId, like insertSearchHistory, and reports the outcome through listener as a
     * SearchHistoryResponse.
     */
    suspend fun removeSearchHistoryById(
        token: String, userId: String, listener: ServiceResponseListener<SearchHistoryResponse>
    ) {
        repository.removeSearchHistoryById(token, userId, listener)
    }

    /**
     * Has no id argument and reports through the same response type as the single removal.
     */
    suspend fun removeSearchHistories(
        token: String, listener: ServiceResponseListener<SearchHistoryResponse>
    ) {
        repository.removeSearchHistories(token, listener)
    }

    /**
     * Results arrive through listener as a SearchHistoriesResponse.
     */
    suspend fun querySearchHistories(
        token: String, listener: ServiceResponseListener<SearchHistoriesResponse>
    ) {
        repository.querySearchHistories(token, listener)
    }
}
