/*
 * Carries one friend's profile fields and implements Parcelable by hand, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order.
 */
package ig.milio.android.data.model.friends

import android.os.Parcel
import android.os.Parcelable

data class FriendRecordData(
    var _id: String = "",
    var userId: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var username: String = "",
    var profilePic: String = "",
    var coverPic: String = "",
    var officialAccount: Boolean =false,
    var createdAt: Long  = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(userId)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(username)
        parcel.writeString(profilePic)
        parcel.writeString(coverPic)
        // Parcel has no boolean writer here, so officialAccount is sent as 1 or 0, and any nonzero
        // int reads back as true.
        parcel.writeInt(if (officialAccount) 1 else 0)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendRecordData> {
        override fun createFromParcel(parcel: Parcel): FriendRecordData {
            // Reads follow writeToParcel's order. Each !! throws if a string comes back null, but
            // writeToParcel only writes the non-null String fields.
            return FriendRecordData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FriendRecordData?> {
            return arrayOfNulls(size)
        }
    }
}
