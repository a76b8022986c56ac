/*
 * Carries a user's id, names, profile picture and official-account flag between Android components
 * as a Parcelable. writeToParcel and createFromParcel must keep the same order of four strings,
 * then one int, or the fields are read into the wrong properties.
 */
package ig.milio.android.data.model.friends

import android.os.Parcel
import android.os.Parcelable

data class CloseFriendUser(
    var _id: String,
    var firstname: String,
    var lastname: String,
    var profilePic: String,
    var officialAccount: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CloseFriendUser> {
        override fun createFromParcel(parcel: Parcel): CloseFriendUser {
            return CloseFriendUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CloseFriendUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeString(firstname)
        out.writeString(lastname)
        out.writeString(profilePic)
        // The Boolean goes in as 1 or 0; reading back treats any non-zero int as true.
        out.writeInt(if(officialAccount) 1 else 0)
    }
}
