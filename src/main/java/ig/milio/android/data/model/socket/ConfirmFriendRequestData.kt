/*
 * Holds the friend id of a confirmed friend request and parcels it as a single string.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ConfirmFriendRequestData(
    var friendId: String
) : Parcelable {
    /**
     * readString()!! throws a NullPointerException if the parcel holds null in this slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    companion object CREATOR : Parcelable.Creator<ConfirmFriendRequestData> {
        override fun createFromParcel(parcel: Parcel): ConfirmFriendRequestData {
            return ConfirmFriendRequestData(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmFriendRequestData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(friendId)
    }

    /**
     * Zero means no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }
}
