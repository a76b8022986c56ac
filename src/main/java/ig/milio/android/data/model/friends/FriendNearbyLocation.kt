/*
 * Holds a named point with latitude, longitude and an integer distance, and converts it to and
 * from an Android Parcel. writeToParcel and CREATOR must use the same field order.
 */
package ig.milio.android.data.model.friends

import android.os.Parcel
import android.os.Parcelable

data class FriendNearbyLocation(
        var name: String = "",
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var distance: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the order name, lat, lng, distance, because createFromParcel reads them
     * back by position only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let{
            it.writeString(name)
            it.writeDouble(lat)
            it.writeDouble(lng)
            it.writeInt(distance)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendNearbyLocation> = object : Parcelable.Creator<FriendNearbyLocation> {
            // Reads the four values back in write order. A null name string throws at the non-null
            // assertion.
            override fun createFromParcel(source: Parcel): FriendNearbyLocation = FriendNearbyLocation(
                    source.readString()!!,
                    source.readDouble(),
                    source.readDouble(),
                    source.readInt()
            )

            override fun newArray(size: Int): Array<FriendNearbyLocation?> = arrayOfNulls(size)
        }
    }
}
