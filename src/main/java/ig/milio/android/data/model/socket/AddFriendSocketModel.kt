/*
 * Pairs a SenderSocketModel with an AddFriendData and parcels the two back to back in one parcel,
 * with no markers between them.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class AddFriendSocketModel(
    var sender: SenderSocketModel,
    var data: AddFriendData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The sender is written first, so createFromParcel must read it first, and its reader must
        // consume exactly what its writer wrote or the friend id is misread.
        sender.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddFriendSocketModel> {

        override fun createFromParcel(parcel: Parcel): AddFriendSocketModel {
            return AddFriendSocketModel(
                SenderSocketModel.CREATOR.createFromParcel(parcel),
                AddFriendData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AddFriendSocketModel?> {
            return arrayOfNulls(size)
        }
    }
}
