/*
 * Pairs a sender with reaction data as one Parcelable, flattening both into the same parcel and
 * rebuilding them through their CREATOR objects.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ReactionSocketModel(var sender: SenderSocketModel, var data: ReactionData) : Parcelable {
    constructor(parcel: Parcel) : this(
        SenderSocketModel.CREATOR.createFromParcel(parcel),
        ReactionData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No length or type marker separates the two parts, so the sender must be written first to
     * match the constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sender.writeToParcel(parcel, flags)

        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReactionSocketModel> {
        override fun createFromParcel(parcel: Parcel): ReactionSocketModel {
            return ReactionSocketModel(parcel)
        }

        override fun newArray(size: Int): Array<ReactionSocketModel?> {
            return arrayOfNulls(size)
        }
    }
}
