/*
 * Wraps a comment event as a sender plus CommentData. It parcels them by having each part write
 * itself into, and read itself from, the same Android Parcel in turn.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class CommentSocketModel(
    var sender: SenderSocketModel,
    var data: CommentData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        SenderSocketModel.CREATOR.createFromParcel(parcel),
        data = CommentData.CREATOR.createFromParcel(parcel)
    ) {
    }

    companion object CREATOR : Parcelable.Creator<CommentSocketModel> {
        override fun createFromParcel(parcel: Parcel): CommentSocketModel {
            return CommentSocketModel(parcel)
        }

        override fun newArray(size: Int): Array<CommentSocketModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The sender is written before the data; the Parcel constructor relies on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sender.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
