/*
 * Packs a new-post socket event, a sender plus its post data, into an Android Parcel and rebuilds
 * it from one. Each part writes and reads itself in turn within the same parcel.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class AddNewPostSocketModel(
    var sender: SenderSocketModel,
    var data: AddNewPostData
) : Parcelable {
    /**
     * The sender is read first and the data second, matching the order writeToParcel uses;
     * swapping them would misread the bytes.
     */
    constructor(parcel: Parcel) : this(
        SenderSocketModel.CREATOR.createFromParcel(parcel),
        data = AddNewPostData.CREATOR.createFromParcel(parcel)
    ) {
    }

    companion object CREATOR : Parcelable.Creator<AddNewPostSocketModel> {
        override fun createFromParcel(parcel: Parcel): AddNewPostSocketModel {
            return AddNewPostSocketModel(parcel)
        }

        override fun newArray(size: Int): Array<AddNewPostSocketModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sender.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
