/*
 * Bundles a SenderSocketModel with a SharePostData into one Parcelable. It writes the sender's
 * fields and then the post's fields into the same Parcel, with no length or marker between them.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class SharePostSocketModel(
    var sender: SenderSocketModel,
    var data: SharePostData
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        sender.writeToParcel(out, flags)
        data.writeToParcel(out, flags)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharePostSocketModel>{
            // The sender's CREATOR consumes exactly its three strings and leaves the parcel
            // positioned at the post data. Swapping these two calls would misassign every field.
            override fun createFromParcel(parcel: Parcel): SharePostSocketModel {
                return SharePostSocketModel(
                    SenderSocketModel.CREATOR.createFromParcel(parcel),
                    SharePostData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SharePostSocketModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
