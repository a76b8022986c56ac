/*
 * Sends the monetization requests of ServiceCoreApi for activity detail, paged activity,
 * statistics, total points and point claims, running each on the IO scheduler with callbacks on
 * the Android main thread. Every result goes unchanged to a ServiceResponseListener, and errors
 * are turned into text for onResponseError. Only queryMonetizeActivity pages its data, and it
 * chooses onMoreResponseSuccess or onResponseSuccess by its queryMore flag. All functions are
 * suspend yet return before the response arrives, so callers must wait on the listener rather than
 * on the call.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.monetize.MonetizeDetailForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.monetize.ClaimPointResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityDetailResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityResponse
import ig.milio.android.data.network.responses.monetize.MonetizeStatisticResponse
import ig.milio.android.data.network.responses.monetize.MonetizeTotalPointResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no state besides the api; each call builds its own subscription.
 */
class MonetizeRepository(
    private val api: ServiceCoreApi
) {

    //region QUERY MONETIZE ACTIVITY DETAIL

    suspend fun queryMonetizeActivityDetail(
        token: String,
        monetizeDetailForm: MonetizeDetailForm,
        listener: ServiceResponseListener<MonetizeActivityDetailResponse>
    ) {
        // The MonetizeDetailForm is sent without checks, and the response goes only to
        // onResponseSuccess, never to the more-results path.
        api.queryMonetizeActivityDetail(
            tokenAuth = token,
            monetizeDetailForm = monetizeDetailForm
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion

    //region QUERY MONETIZE ACTIVITY

    suspend fun queryMonetizeActivity(
        token: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<MonetizeActivityResponse>
    ) {
        // limit is listed before page, which makes no difference because both are named arguments.
        api.queryMonetizeActivity(
            tokenAuth = token,
            limit = limit,
            page = page
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        // A caller loading page 2 after page 1 passes queryMore true, and this
                        // branch lets the listener append rather than replace the list.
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

    //region QUERY MONETIZE STATISTIC

    suspend fun queryMonetizeStatistic(
        token: String,
        term: String,
        userId: String,
        listener: ServiceResponseListener<MonetizeStatisticResponse>
    ) {
        // term and userId are sent as plain strings; this code neither checks nor maps the value
        // of term.
        api.queryMonetizeStatistic(
            tokenAuth = token,
            term = term,
            userId = userId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion

    //region QUERY MONETIZE TOTAL POINT

    suspend fun queryMonetizeTotalPoint(
        token: String,
        listener: ServiceResponseListener<MonetizeTotalPointResponse>
    ) {
        // Sends only the auth token, with no user id.
        api.queryMonetizeTotalPoint(
            tokenAuth = token
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion

    //region CLAIM POINT

    suspend fun claimPoint(
        token: String,
        userId: String,
        listener: ServiceResponseListener<ClaimPointResponse>
    ) {
        // Each call sends a new claim request, and nothing here stops a second call before the
        // first has answered.
        api.claimPoint(
            tokenAuth = token,
            userId = userId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                {
                    // As with the other calls, the error is reduced to the Throwable's toString
                    // text, so the listener never sees the exception type as an object.
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion
}
