/*
 * Carries one part of a place address and parcels it as two strings followed by a string list.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PlaceAddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlaceAddressComponent> {
        override fun createFromParcel(parcel: Parcel): PlaceAddressComponent {
            return PlaceAddressComponent(parcel)
        }

        override fun newArray(size: Int): Array<PlaceAddressComponent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * misaligns every later read, and a null in the parcel throws on the !! assertions.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(long_name)
        writeString(short_name)
        writeStringList(types)
    }

    override fun describeContents(): Int = 0
}
