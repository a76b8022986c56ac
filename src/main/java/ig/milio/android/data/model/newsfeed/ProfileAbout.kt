/*
 * Parcels an entry made of an integer icon, a title and a name: the Int goes first, then the title
 * and the name, and they are read back in that order.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class ProfileAbout(
    var icon: Int = 0,
    var title: String = "",
    var name: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(title)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileAbout> {
            override fun createFromParcel(parcel: Parcel): ProfileAbout {
                // The reads are positional, so swapping title and name on only one side would
                // exchange them after a round trip without raising any error.
                return ProfileAbout(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProfileAbout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
