/*
 * Carries the payload fields of a socket event about posts, comments and reactions, and flattens
 * them into an Android Parcel and back. writeToParcel emits the fields in declaration order, and
 * CREATOR.createFromParcel reads them in that same order, so the two lists must change together.
 * Strings go through writeString/readString, which keep nulls, while the nullable createdAt Long
 * travels as an int presence flag followed by the value only when it is present.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class SocketResponseDataData(
    val postId: String?,
    val postOwnerId: String?,
    val postThumbnail: String?,
    val postType: String?,
    val dataType: String?,
    val commentId: String?,
    val createdAt: Long?,
    val caption: String?,
    val image: String?,
    val commenterId: String?,
    val commentType: String?,
    val commentOwnerId: String?,
    val replyToUser: String?,
    val text: String?,
    val sticker: String?,
    val reactionId: String?
) : Parcelable {

    /**
     * Field order here is the wire format: adding or moving a line without mirroring it in
     * createFromParcel shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postOwnerId)
        parcel.writeString(postThumbnail)
        parcel.writeString(postType)
        parcel.writeString(dataType)
        parcel.writeString(commentId)
        // A leading flag marks whether createdAt is present
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            // A null createdAt writes only the int 0, while createdAt 1700 writes int 1 then long
            // 1700, so the reader must call readLong only after seeing a non-zero flag.
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        parcel.writeString(caption)
        parcel.writeString(image)
        parcel.writeString(commenterId)
        parcel.writeString(commentType)
        parcel.writeString(commentOwnerId)
        parcel.writeString(replyToUser)
        parcel.writeString(text)
        parcel.writeString(sticker)
        parcel.writeString(reactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocketResponseDataData> {
            override fun createFromParcel(parcel: Parcel): SocketResponseDataData {
                // Arguments are positional and follow writeToParcel exactly: six strings, the
                // flagged createdAt, then nine strings.
                return SocketResponseDataData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an empty array of nulls of the requested size, as Parcelable.Creator expects
            // for typed array reads.
            override fun newArray(size: Int): Array<SocketResponseDataData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
