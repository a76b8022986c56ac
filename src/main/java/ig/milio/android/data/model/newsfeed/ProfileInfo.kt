/*
 * Writes a profile person's fields to a Parcel and reads them back through CREATOR, both on its
 * own and nested inside ProfileData. The read order in createFromParcel must match the write order
 * exactly, because a Parcel keeps no field names.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

/**
 * The person a profile row shows.
 */
data class ProfileInfo(
    var _id: String = "",
    var coverPic: String? = null,
    var profilePic: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var officialAccount: Boolean = false,
    var bio: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        // coverPic may be null; writeString accepts a null, and the reader keeps the value
        // nullable.
        parcel.writeString(coverPic)
        parcel.writeString(profilePic)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(if (officialAccount) 1 else 0)
        parcel.writeString(bio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileInfo> {
        override fun createFromParcel(parcel: Parcel): ProfileInfo {
            // Every string except coverPic is forced non-null with !!, so a parcel that is out of
            // step with writeToParcel fails here.
            return ProfileInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
