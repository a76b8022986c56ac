/*
 * Carries the details of one comment on a post and moves them through an Android Parcel as eleven
 * strings followed by one long, in declaration order.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class CommentData(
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
    var createdAt: Long
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel writes them. Each readString is
     * forced non-null with !!, so a parcel holding null in any string slot throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readLong()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<CommentData> {
        override fun createFromParcel(parcel: Parcel): CommentData {
            return CommentData(parcel)
        }

        override fun newArray(size: Int): Array<CommentData?> {
            return arrayOfNulls(size)
        }
    }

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
        // The long follows all eleven strings, and the constructor likewise reads it last.
        parcel.writeLong(createdAt)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
