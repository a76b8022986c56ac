/*
 * Holds a user's first and last name, picture and official-account marker, parcelled as three
 * strings followed by the marker.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class PostNewFeedUser(
    val firstname: String?,
    val lastname: String?,
    val profilePic: String?,
    val officialAccount: Boolean? = false
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(profilePic)
        if (officialAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (officialAccount) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds through the private constructor, which reads in the order writeToParcel writes.
     */
    companion object CREATOR : Parcelable.Creator<PostNewFeedUser> {
        override fun createFromParcel(parcel: Parcel): PostNewFeedUser {
            return PostNewFeedUser(parcel)
        }

        override fun newArray(size: Int): Array<PostNewFeedUser?> {
            return arrayOfNulls(size)
        }
    }
}
