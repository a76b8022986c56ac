/*
 * Moves a profile's info, its about lines and the viewer's relation to it through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: a presence flag with
 * the nested ProfileInfo, then the about list, then friendStatus, then followed and isOwnProfile
 * as ints.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

/**
 * What the profile and about rows of a profile's feed show: the person, the about lines, and
 * where the viewer stands with them.
 */
data class ProfileData(
    var profileInfo: ProfileInfo? = null,
    var profileAbout: ArrayList<ProfileAbout>? = null,
    var friendStatus: String = "",
    var followed: Boolean = false,
    var isOwnProfile: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0 or 1 marker lets the reader restore a null profileInfo, because ProfileInfo writes
        // no marker of its own.
        if (profileInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profileInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeTypedList(profileAbout)
        parcel.writeString(friendStatus)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (isOwnProfile) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileData> {
        override fun createFromParcel(parcel: Parcel): ProfileData {
            // The arguments are read top to bottom in write order, and an about list written as
            // null comes back as null.
            return ProfileData(
                if (parcel.readInt() == 0) null else ProfileInfo.createFromParcel(parcel),
                parcel.createTypedArrayList(ProfileAbout.CREATOR),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileData?> {
            return arrayOfNulls(size)
        }
    }
}
