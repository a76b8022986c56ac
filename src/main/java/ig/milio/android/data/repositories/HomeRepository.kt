/*
 * Wraps the news feed endpoints of ServiceCoreApi in RxJava subscriptions that run each request on
 * the IO scheduler and deliver its outcome to a ServiceResponseListener on the Android main
 * thread. Each of the three queries passes its paging values and filter through unchanged. A
 * success goes to onMoreResponseSuccess or onResponseSuccess depending on queryMore, and an error
 * goes to onResponseError as a string. The functions are marked suspend but never suspend: they
 * return once the subscription is made, and results arrive later through the listener.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.newsfeed.QueryNewsFeedForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.NewsFeedResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no state besides the api; each call builds its own subscription and stores nothing between
 * calls.
 */
class HomeRepository(
    private val api: ServiceCoreApi
) {

    //region QUERY NEWS FEED

    suspend fun queryNewsFeed(
        token: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        // queryMore true means a follow-up page, which goes to onMoreResponseSuccess.
        api.queryNewsFeed(
            tokenAuth = token,
            page = page,
            limit = limit
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        listener.onMoreResponseSuccess(response)
                    } else {
                        listener.onResponseSuccess(response)
                    }
                },
                {
                    // Throwable.toString() gives the exception class name followed by its message,
                    // so the listener receives text rather than the exception object.
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion

    //region QUERY HASHTAG NEWS FEED

    suspend fun queryHashTagNewsFeed(
        token: String,
        page: Int,
        limit: Int,
        hashTag: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        // Same flow as queryNewsFeed with hashTag added to the request; the tag is sent exactly as
        // given, with no trimming or prefix handling here.
        api.queryHashTagNewsFeed(
            tokenAuth = token,
            page = page,
            limit = limit,
            hashTag = hashTag
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        // For example, page 2 with queryMore true lets a listener append the
                        // results, while the same page with queryMore false would be handed over
                        // as a fresh load.
                        listener.onMoreResponseSuccess(response)
                    } else {
                        listener.onResponseSuccess(response)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion

    //region QUERY POPULAR PLACE NEWS FEED

    suspend fun queryPopularPlaceNewsFeed(
        token: String,
        page: Int,
        limit: Int,
        queryNewsFeedForm: QueryNewsFeedForm,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        // The QueryNewsFeedForm is sent alongside page and limit without any checks here.
        api.queryPopularPlaceNewsFeed(
            tokenAuth = token,
            page = page,
            limit = limit,
            queryNewsFeedForm = queryNewsFeedForm
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        listener.onMoreResponseSuccess(response)
                    } else {
                        listener.onResponseSuccess(response)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion
}
