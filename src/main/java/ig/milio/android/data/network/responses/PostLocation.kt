/*
 * Holds a location's coordinates, text details and rating numbers, and makes them Parcelable so
 * Android can pass an instance between components. The parcel constructor reads fields in the same
 * fixed order that writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor. Any field that is added, removed or reordered must change in both places, or later
 * values will be read into the wrong fields.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is a var with a non-null default, so a no-argument instance holds zeros and empty
 * strings; nulls arise only from explicit arguments or from a parcel.
 */
data class PostLocation(
        var lat: Double? = 0.0,
        var lng: Double? = 0.0,
        var name: String? = "",
        var address: String? = "",
        var featuredImg: String? = "",
        var url: String? = "",
        var icon: String? = "",
        var type: String? = "",
        var country: String? = "",
        var rate: Double? = 0.0,
        var totalRate: Int? = 0
) : Parcelable {
    // Nullable numbers are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Example: lat = 11.5 writes int 1 then double 11.5, while lat = null writes only int 0, so
     * the reader skips the double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat!!)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng!!)
        }
        // Strings need no separate flag because writeString records null itself and readString
        // returns it.
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(featuredImg)
        parcel.writeString(url)
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(country)
        // The rate and totalRate values come after the seven strings, matching the order in the
        // parcel constructor.
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate!!)
        }
        if (totalRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalRate!!)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when unparcelling, and newArray gives a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PostLocation> {
        override fun createFromParcel(parcel: Parcel): PostLocation {
            return PostLocation(parcel)
        }

        override fun newArray(size: Int): Array<PostLocation?> {
            return arrayOfNulls(size)
        }
    }

}
