/*
 * Reply data that can be written to and restored from an Android Parcel: writeToParcel writes the
 * fields in declaration order, and createFromParcel reads them back in exactly that order. Both
 * nullable CommentAndReplyUser fields, user and ownerPost, are written through their own
 * writeToParcel after a presence marker.
 */
package ig.milio.android.data.model.comment

import android.os.Parcel
import android.os.Parcelable

data class ReplyComment(
    var _id: String = "",
    var text: String = "",
    var createdAt: Long = 0,
    var type: String = "",
    var image: String = "",
    var sticker: String = "",
    var stickerId: String = "",
    var user: CommentAndReplyUser? = null,
    var status: String = "",
    var ownerPost: CommentAndReplyUser? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReplyComment> {
        override fun createFromParcel(parcel: Parcel): ReplyComment {
            // Reads must match writeToParcel's order field for field; each readString is asserted
            // non-null with !!, so a null string in the parcel throws.
            return ReplyComment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                // a leading 0/1 flag marks whether the nested user follows
                if (parcel.readInt() == 0) null else CommentAndReplyUser.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else CommentAndReplyUser.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ReplyComment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(text)
        dest.writeLong(createdAt)
        dest.writeString(type)
        dest.writeString(image)
        dest.writeString(sticker)
        dest.writeString(stickerId)
        // For example, a null user writes only 0, while a present user writes 1 followed by its
        // own fields, which createFromParcel reads back after the same check.
        user.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(status)
        ownerPost.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
