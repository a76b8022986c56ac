/*
 * Describes a shared post by its id, owner id, thumbnail and type, all written to a Parcel as four
 * strings. CREATOR rebuilds it by reading the strings in the same order. SharePostSocketModel
 * calls both sides directly to nest this data after the sender.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class SharePostData(
    var postId: String,
    var postOwnerId: String,
    var postThumbnail: String,
    var postType: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(postId)
        out.writeString(postOwnerId)
        out.writeString(postThumbnail)
        out.writeString(postType)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharePostData>{
            // Each read takes the next string from the parcel's current position, so the four
            // reads must stay in the order of the four writes.
            override fun createFromParcel(parcel: Parcel): SharePostData {
                return SharePostData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SharePostData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
