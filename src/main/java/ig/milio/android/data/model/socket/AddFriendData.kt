/*
 * Wraps one non-null friend id and parcels it as a single string.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class AddFriendData(
    var friendId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(friendId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddFriendData> {

        override fun createFromParcel(parcel: Parcel): AddFriendData {
            return AddFriendData(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddFriendData?> {
            return arrayOfNulls(size)
        }
    }
}
