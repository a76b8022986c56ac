/*
 * Holds one nearby-friend record with an optional location, and parcels itself by writing its
 * fields in a fixed order. The nested location is written and read by FriendNearbyLocation's own
 * parcel code, and CREATOR reads everything back in the same sequence.
 */
package ig.milio.android.data.model.friends

import android.os.Parcel
import android.os.Parcelable

data class FriendNearbyRecordData(
        var _id: String = "",
        var userId: String = "",
        var location: FriendNearbyLocation?,
        var firstname: String = "",
        var lastname: String = "",
        var username: String = "",
        var profilePic: String = "",
        var coverPic: String = "",
        var officialAccount: Boolean = false,
        var followStatus: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(_id)
            it.writeString(userId)
            // A 0 or 1 marker tells the reader whether a location follows. For example, a null
            // location writes only 0, so the next value read is firstname.
            if (location == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                location!!.writeToParcel(dest, flags)
            }
            it.writeString(firstname)
            it.writeString(lastname)
            it.writeString(username)
            it.writeString(profilePic)
            it.writeString(coverPic)
            // Stored as 1 or 0. The reader turns any nonzero int back into true.
            it.writeInt(if (officialAccount) 1 else 0)
            it.writeString(followStatus)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendNearbyRecordData> = object : Parcelable.Creator<FriendNearbyRecordData> {
            // When the marker is 0, the location becomes null and nothing more is read for it. Any
            // other marker passes the same parcel to FriendNearbyLocation.CREATOR, which reads the
            // next four values.
            override fun createFromParcel(source: Parcel): FriendNearbyRecordData = FriendNearbyRecordData(
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else FriendNearbyLocation.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<FriendNearbyRecordData?> = arrayOfNulls(size)
        }
    }
}
