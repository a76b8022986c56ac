/*
 * Carries an id, two flags, an icon int and a title across Android Parcels in one fixed five-field
 * order.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileOption(
    var id: Int = 0,
    var isFriend: Boolean = false,
    var isFollowed: Boolean = false,
    var icon: Int = 0,
    var title: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Flags are stored as ints: true becomes 1, false becomes 0.
        parcel.writeInt(if (isFriend) 1 else 0)
        parcel.writeInt(if (isFollowed) 1 else 0)
        parcel.writeInt(icon)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileOption> {
        override fun createFromParcel(parcel: Parcel): ProfileOption {
            // Arguments evaluate left to right, so the reads follow the write order of id,
            // isFriend, isFollowed, icon and title; any nonzero flag int becomes true.
            return ProfileOption(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileOption?> {
            return arrayOfNulls(size)
        }
    }
}
