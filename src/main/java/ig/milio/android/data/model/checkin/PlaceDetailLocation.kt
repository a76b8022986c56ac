/*
 * Holds a latitude and longitude pair and parcels them as two raw doubles, lat first.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PlaceDetailLocation(val lat: Double, val lng: Double) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlaceDetailLocation> {
        override fun createFromParcel(parcel: Parcel): PlaceDetailLocation {
            return PlaceDetailLocation(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDetailLocation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads lat and then lng. Swapping the order on either side silently exchanges the
     * coordinates, so writing (1.5, 2.5) would read back as (2.5, 1.5).
     */
    private constructor(parcel: Parcel) : this(
        lat = parcel.readDouble(),
        lng = parcel.readDouble()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(lat)
        writeDouble(lng)
    }
}
