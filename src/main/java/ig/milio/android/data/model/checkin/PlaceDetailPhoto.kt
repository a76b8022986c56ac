/*
 * Holds one photo reference string and parcels it as a single string.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PlaceDetailPhoto(val photo_reference: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlaceDetailPhoto> {
        override fun createFromParcel(parcel: Parcel): PlaceDetailPhoto {
            return PlaceDetailPhoto(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDetailPhoto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string in the parcel fails the !! assertion. The writer only passes the non-null
     * photo_reference, so its own output reads back.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(photo_reference)
    }
}
