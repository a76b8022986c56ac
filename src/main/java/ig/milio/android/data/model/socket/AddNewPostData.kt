/*
 * Holds five non-null strings about a new post and parcels them in declaration order.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class AddNewPostData(
    var postId: String,
    var postOwnerId: String,
    var postThumbnail: String,
    var postType: String,
    var dataType: String
): Parcelable {

    /**
     * Write order must mirror the read order in createFromParcel, since every field is a String
     * and a swap would go unnoticed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postOwnerId)
        parcel.writeString(postThumbnail)
        parcel.writeString(postType)
        parcel.writeString(dataType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddNewPostData> {

        override fun createFromParcel(parcel: Parcel): AddNewPostData {
            return AddNewPostData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddNewPostData?> {
            return arrayOfNulls(size)
        }
    }
}
