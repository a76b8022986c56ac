/*
 * Holds one user entry from a friend search: profile details, follow and friend status strings,
 * and a selection flag. It converts this entry to and from an Android Parcel so it can be passed
 * between components. writeToParcel and CREATOR.createFromParcel must agree on field order and
 * types, because a Parcel stores no field names. A new field has to be added at the same position
 * in both.
 */
package ig.milio.android.data.model.friends

import android.os.Parcel
import android.os.Parcelable

data class SearchFriend(
    var _id: String = "",
    var userId: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var isCloseFriend: Boolean = false,
    var username: String = "",
    var profilePic: String = "",
    var coverPic: String = "",
    var officialAccount: Boolean = false,
    var createdAt: Long = 0,
    var followStatus: String = "",
    var friendStatus: String = "",
    var type: String = "",
    var isChecked: Boolean = false

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(userId)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        // Each boolean flag is written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (isCloseFriend) 1 else 0)
        parcel.writeString(username)
        parcel.writeString(profilePic)
        parcel.writeString(coverPic)
        parcel.writeInt(if (officialAccount) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeString(followStatus)
        parcel.writeString(friendStatus)
        parcel.writeString(type)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchFriend> {
        /**
         * Each readString()!! throws if its slot holds null. writeToParcel only writes the
         * non-null String properties, so a Parcel it produced reads back without that error.
         */
        override fun createFromParcel(parcel: Parcel): SearchFriend {
            // Fields are read in the same order writeToParcel writes them
            return SearchFriend(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Supplies a typed array of the requested size, with every slot null, for Parcel APIs that
         * read arrays of this type.
         */
        override fun newArray(size: Int): Array<SearchFriend?> {
            return arrayOfNulls(size)
        }
    }
}
