/*
 * Parcelable comment that carries its author and its replies through an Android Parcel.
 * writeToParcel and createFromParcel must mirror each other. The scalar fields go first in
 * declaration order. Next come an int presence flag and then the nullable user. Then come a flag,
 * a count and each ReplyComment for the reply list, and status goes last. A field added on one
 * side must be added at the same position on the other.
 */
package ig.milio.android.data.model.comment

import android.os.Parcel
import android.os.Parcelable

/**
 * countReply is stored apart from replycomment, so it need not match the list's size.
 */
data class Comment(var _id: String = "",
                   var postId: String = "",
                   var caption: String = "",
                   var createdAt: Long = 0,
                   var updateAt: Long = 0,
                   var countReply: Int = 0,
                   var type: String = "",
                   var image: String = "",
                   var sticker: String = "",
                   var stickerId: String = "",
                   var user: CommentAndReplyUser? = null,
                   var originalImage: String = "",
                   var replycomment: ArrayList<ReplyComment>? = null,
                   var status: String = "") : Parcelable {
    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            var _id = parcel.readString()!!
            var postId = parcel.readString()!!
            var caption = parcel.readString()!!
            var createdAt = parcel.readLong()
            var updateAt = parcel.readLong()
            var countReply = parcel.readInt()
            var type = parcel.readString()!!
            var image = parcel.readString()!!
            var sticker = parcel.readString()!!
            var stickerId = parcel.readString()!!
            // A flag of 0 means user was null when written; any other value means
            // CommentAndReplyUser's own fields follow.
            val user = if (parcel.readInt() == 0) null else CommentAndReplyUser.createFromParcel(parcel)
            val originalImage = parcel.readString()!!
            var replycomment: ArrayList<ReplyComment>? = null
            // The layout here is a flag, a size, and then that many records. Two replies write 1,
            // 2, reply0, reply1, while a null list writes only 0. So a null list and an empty list
            // (1, 0) stay distinct when read back.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                replycomment = ArrayList()
                (0 until size).forEach {
                    // Inserting at index it is the same as appending, because the list holds
                    // exactly it items at that point, so the order matches the write side.
                    replycomment.add(it, ReplyComment.createFromParcel(parcel))
                }
            }
            val status = parcel.readString()!!

            return Comment(_id, postId, caption, createdAt, updateAt, countReply, type, image, sticker, stickerId, user, originalImage, replycomment, status)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(postId)
        parcel.writeString(caption)
        parcel.writeLong(createdAt)
        parcel.writeLong(updateAt)
        parcel.writeInt(countReply)
        parcel.writeString(type)
        parcel.writeString(image)
        parcel.writeString(sticker)
        parcel.writeString(stickerId)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user?.writeToParcel(parcel, flags)
        }

        parcel.writeString(originalImage)
        if (replycomment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replycomment!!.size)
            replycomment?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(status)
    }
}
