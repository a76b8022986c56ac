/*
 * Pairs a sender with follow data as one Parcelable, writing both inline into the same parcel and
 * rebuilding them through their CREATOR objects.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class FollowSocketModel(var sender: SenderSocketModel, var data: FollowData) : Parcelable {
    constructor(parcel: Parcel) : this(
        SenderSocketModel.CREATOR.createFromParcel(parcel),
        FollowData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing marks where the sender ends and the follow data starts, so the write order here
        // must match the constructor's read order: sender fields first, then the follow id.
        sender.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowSocketModel> {
        override fun createFromParcel(parcel: Parcel): FollowSocketModel {
            return FollowSocketModel(parcel)
        }

        override fun newArray(size: Int): Array<FollowSocketModel?> {
            return arrayOfNulls(size)
        }
    }
}
