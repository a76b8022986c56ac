/*
 * Runs three place lookups through the api as RxJava chains: the request runs on the IO scheduler,
 * and the outcome is reported to a ServiceResponseListener on the Android main thread. Each method
 * reads the key string from the context's resources on every call and passes it along with the
 * caller's arguments. Each call returns as soon as the subscription is made. The response or a
 * stringified error arrives later through the listener.
 */
package ig.milio.android.data.repositories

import android.annotation.SuppressLint
import android.content.Context
import ig.milio.android.R
import ig.milio.android.data.model.checkin.PlaceAutoCompleteResponse
import ig.milio.android.data.model.checkin.PlaceDetailsResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceGoogleApi
import ig.milio.android.data.network.responses.PlaceNearbyResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckInRepository(private val context: Context, private val api: ServiceGoogleApi) {

    @SuppressLint("CheckResult")
    suspend fun getLocation(query: String, listener: ServiceResponseListener<PlaceAutoCompleteResponse>) {
        // error.toString() hands the listener the exception class name followed by its message,
        // not a parsed server error body, so listeners can only show or log this text.
        api.getSuggestLocation(query, context.resources.getString(R.string.GOOGLE_API_KEY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    @SuppressLint("CheckResult")
    suspend fun getDetailLocation(placeId: String, listener: ServiceResponseListener<PlaceDetailsResponse>) {
        api.getPlaceDetails(placeId, context.resources.getString(R.string.GOOGLE_API_KEY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    @SuppressLint("CheckResult")
    suspend fun queryPlaceNearby(location: String, radius: Int, listener: ServiceResponseListener<PlaceNearbyResponse>) {
        api.queryPlaceNearby(location, radius, context.resources.getString(R.string.GOOGLE_API_KEY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }
}
