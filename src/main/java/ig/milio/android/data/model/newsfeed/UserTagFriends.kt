/*
 * Holds a tagged friend's id, names, profile picture and official-account flag, and moves it
 * through an Android Parcel. writeToParcel writes the five fields in declaration order, and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class UserTagFriends(
        var _id: String="",
        var firstname: String="",
        var lastname: String="",
        var profilePic: String="",
        var officialAccount: Boolean=false
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(profilePic)
        // officialAccount is written as 1 for true and 0 for false.
        parcel.writeInt(if (officialAccount) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTagFriends> {
        override fun createFromParcel(parcel: Parcel): UserTagFriends{
            // Reads mirror the write order; the four strings were written from non-null
            // properties, so the !! holds, and nonzero becomes true.
            return UserTagFriends(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserTagFriends?> {
            return arrayOfNulls(size)
        }
    }
}
