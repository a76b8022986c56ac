/*
 * Holds a user's id, first and last name, picture and official flag, and flattens them into an
 * Android Parcel. The CREATOR rebuilds the object by reading the same values back, so the write
 * and read order must stay matched.
 */
package ig.milio.android.data.model.comment

import android.os.Parcel
import android.os.Parcelable

data class CommentAndReplyUser(
    var _id: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(_id)
        writeString(firstname)
        writeString(lastname)
        writeString(profilePic)
        // Parcel has no boolean writer here, so true is stored as 1 and false as 0. Reading back
        // treats any non-zero int as true.
        writeInt(if (officialAccount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<CommentAndReplyUser> {
        override fun createFromParcel(parcel: Parcel): CommentAndReplyUser {
            // Reads back in the exact order written. Each readString result is forced non-null
            // with !!, so a parcel holding a null string throws instead of building the object.
            return CommentAndReplyUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommentAndReplyUser?> {
            return arrayOfNulls(size)
        }
    }

}
