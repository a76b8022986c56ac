/*
 * Carries one place-detail result across an Android Parcel by handing both writing and reading to
 * that result, adding no bytes of its own.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PlaceDetailsResponse(
    val result: PlaceDetailResult
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlaceDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): PlaceDetailsResponse {
            // No header comes before the result, so reading must start exactly where writeToParcel
            // put the result's fields.
            val result = PlaceDetailResult.createFromParcel(parcel)
            return PlaceDetailsResponse(result)
        }

        override fun newArray(size: Int): Array<PlaceDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
    }
}
