/*
 * Pairs a sender with ConfirmFriendRequestData for a friend-request-confirmed socket event. It
 * parcels the two by delegation, sender then data, within one Android Parcel.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ConfirmFriendRequestSocketModel(
    var sender: SenderSocketModel,
    var data: ConfirmFriendRequestData
) : Parcelable {
    /**
     * Reads the sender's bytes before the data's, the same order writeToParcel produces, so both
     * parts line up.
     */
    constructor(parcel: Parcel) : this(
        SenderSocketModel.CREATOR.createFromParcel(parcel),
        data = ConfirmFriendRequestData.CREATOR.createFromParcel(parcel)
    ) {
    }

    companion object CREATOR : Parcelable.Creator<ConfirmFriendRequestSocketModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmFriendRequestSocketModel {
            return ConfirmFriendRequestSocketModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmFriendRequestSocketModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sender.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
