/*
 * Pairs a sender with reply data for a socket reply-comment event, and parcels both by delegating
 * to each part's own writeToParcel and CREATOR.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ReplyCommentSocketModel(
    var sender: SenderSocketModel,
    var data: ReplyCommentData
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The sender goes first and the data second, matching createFromParcel. The two parts sit
        // back to back with no length or marker between them.
        sender.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyCommentSocketModel> {
        override fun createFromParcel(parcel: Parcel): ReplyCommentSocketModel {
            return ReplyCommentSocketModel(
                SenderSocketModel.CREATOR.createFromParcel(parcel),
                ReplyCommentData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ReplyCommentSocketModel?> {
            return arrayOfNulls(size)
        }
    }
}
