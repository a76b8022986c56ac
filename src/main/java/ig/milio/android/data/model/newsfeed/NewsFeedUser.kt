/*
 * Carries a news-feed user's id, names, picture and official-account flag across a Parcel. The
 * four strings are written first and the Boolean last, and the reader takes them in that same
 * order.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class NewsFeedUser(
    var _id: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount:Boolean=false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(profilePic)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (officialAccount)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsFeedUser> {
            override fun createFromParcel(parcel: Parcel): NewsFeedUser {
                return NewsFeedUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<NewsFeedUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
