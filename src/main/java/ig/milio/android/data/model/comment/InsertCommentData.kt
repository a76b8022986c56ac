/*
 * Carries one comment's ids, text, caption, image, sticker, type, creation time and author
 * details, and flattens them into an Android Parcel. The CREATOR reads the same fourteen values
 * back by position, so writeToParcel and createFromParcel must list them in identical order.
 * Adding a field means editing both, or every later value is read from the wrong slot.
 */
package ig.milio.android.data.model.comment

import android.os.Parcel
import android.os.Parcelable

data class InsertCommentData(
    var userId: String = "",
    var postId: String = "",
    var commentId: String = "",
    var text: String = "",
    var caption: String = "",
    var image: String = "",
    var createdAt: Long = 0,
    var type: String = "",
    var _id: String = "",
    var sticker: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(userId)
        writeString(postId)
        writeString(commentId)
        writeString(text)
        writeString(caption)
        writeString(image)
        // createdAt is the only Long, and it sits seventh in the sequence. The reader must call
        // readLong at that same position.
        writeLong(createdAt)
        writeString(type)
        writeString(_id)
        writeString(sticker)
        writeString(firstname)
        writeString(lastname)
        writeString(profilePic)
        // The flag is written last as 1 or 0, and the reader treats any non-zero value as true.
        writeInt(if (officialAccount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<InsertCommentData> {
        override fun createFromParcel(parcel: Parcel): InsertCommentData {
            // The arguments follow the write order. Each string uses !!, so a null string in the
            // parcel throws a NullPointerException.
            return InsertCommentData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns a sized array of nulls for Parcelable array creation.
         */
        override fun newArray(size: Int): Array<InsertCommentData?> {
            return arrayOfNulls(size)
        }
    }

}
