/*
 * Holds the fields of a reaction event on a post and moves them through an Android Parcel as six
 * strings in a fixed order.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ReactionData(
    var postId: String,
    var postOwnerId: String,
    var reactionId: String,
    var postThumbnail: String,
    var postType: String,
    var dataType: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; any field written as null makes
     * its readString()!! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All six fields are strings, so reordering these writes without changing the constructor
     * would swap field values on read without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(postOwnerId)
        parcel.writeString(reactionId)
        parcel.writeString(postThumbnail)
        parcel.writeString(postType)
        parcel.writeString(dataType)
    }

    companion object CREATOR : Parcelable.Creator<ReactionData> {
        override fun createFromParcel(parcel: Parcel): ReactionData {
            return ReactionData(parcel)
        }

        override fun newArray(size: Int): Array<ReactionData?> {
            return arrayOfNulls(size)
        }
    }
}
