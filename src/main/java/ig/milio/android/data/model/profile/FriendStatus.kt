/*
 * Carries status and action strings across Android Parcels, written and read in one fixed order.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class FriendStatus(
    var status: String = "",
    var action: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendStatus> {
        override fun createFromParcel(parcel: Parcel): FriendStatus {
            // Arguments evaluate left to right, so the first read fills status and the second
            // fills action, matching writeToParcel.
            return FriendStatus(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FriendStatus?> {
            return arrayOfNulls(size)
        }
    }
}
