/*
 * Wraps a place's location and parcels it by handing off to the location's own write and read,
 * without writing anything of its own.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PlaceDetailGeometry(val location: PlaceDetailLocation) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlaceDetailGeometry> {
        override fun createFromParcel(parcel: Parcel): PlaceDetailGeometry {
            return PlaceDetailGeometry(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDetailGeometry?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads through the location's creator, so this read must match
     * PlaceDetailLocation.writeToParcel exactly.
     */
    private constructor(parcel: Parcel) : this(
        PlaceDetailLocation.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        location.writeToParcel(this, flags)
    }
}
