/*
 * Exposes place lookups for check-in to the UI: each suspend method hands its arguments unchanged
 * to CheckInRepository together with the caller's ServiceResponseListener. Nothing is returned, so
 * results reach the caller only through that listener.
 */
package ig.milio.android.ui.milio.postmedia.activitycheckin

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.checkin.PlaceAutoCompleteResponse
import ig.milio.android.data.model.checkin.PlaceDetailsResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PlaceNearbyResponse
import ig.milio.android.data.repositories.CheckInRepository

class CheckInViewModel(
    val repository: CheckInRepository,
    private val mContext: Context
) : BaseViewModel(mContext) {
    /**
     * Autocomplete search for the typed text in location; the listener is typed for
     * PlaceAutoCompleteResponse.
     */
    suspend fun searchLocation(
        location: String,
        listener: ServiceResponseListener<PlaceAutoCompleteResponse>
    ) {
        repository.getLocation(location, listener)
    }

    suspend fun getDetailLocation(
        placeId: String,
        listener: ServiceResponseListener<PlaceDetailsResponse>
    ) {
        repository.getDetailLocation(placeId, listener)
    }

    /**
     * location is a single string and radius an Int, both passed through untouched, so their
     * format and units are decided by the repository.
     */
    suspend fun queryPlaceNearby(
        location: String,
        radius: Int,
        listener: ServiceResponseListener<PlaceNearbyResponse>
    ) {
        repository.queryPlaceNearby(location, radius, listener)
    }
}
