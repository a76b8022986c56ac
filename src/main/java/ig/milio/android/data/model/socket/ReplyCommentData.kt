/*
 * Holds the payload of a reply-to-comment event as a Parcelable. Thirteen strings are written one
 * after another and CREATOR reads them back in the same order, so the parcel carries no field
 * names and position alone identifies each value.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ReplyCommentData(
    var postId: String,
    var postOwnerId: String,
    var postThumbnail: String,
    var commentId: String,
    var postType: String,
    var dataType: String,
    var text: String,
    var image: String,
    var sticker: String,
    var stickerId: String,
    var commentType: String,
    var commentOwnerId: String,
    var replyToUser: String
) : Parcelable {

    /**
     * This write order is the read order in createFromParcel. Reordering or adding a field on one
     * side only shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postOwnerId)
        parcel.writeString(postThumbnail)
        parcel.writeString(commentId)
        parcel.writeString(postType)
        parcel.writeString(dataType)
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(sticker)
        parcel.writeString(stickerId)
        parcel.writeString(commentType)
        parcel.writeString(commentOwnerId)
        parcel.writeString(replyToUser)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyCommentData> {
        override fun createFromParcel(parcel: Parcel): ReplyCommentData {
            // Each readString()!! throws NullPointerException if the parcel holds null in that
            // slot. writeToParcel never writes null there because every field is a non-null
            // String.
            return ReplyCommentData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReplyCommentData?> {
            return arrayOfNulls(size)
        }
    }
}
