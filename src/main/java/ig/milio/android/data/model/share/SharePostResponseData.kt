/*
 * Carries seven nullable string fields and makes them Parcelable by writing them and reading them
 * back as strings in one fixed order.
 */
package ig.milio.android.data.model.share

import android.os.Parcel
import android.os.Parcelable

data class SharePostResponseData (
    var userId: String? = "",
    var postId: String? = "",
    var createdAt: String? = "",
    var status: String? = "",
    var _id: String? = "",
    var caption: String? = "",
    var privacyId: String? = ""
): Parcelable {

    /**
     * Write order must match the constructor argument order used in createFromParcel, because
     * every field is a String and swapping two writes would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(postId)
        parcel.writeString(createdAt)
        parcel.writeString(status)
        parcel.writeString(_id)
        parcel.writeString(caption)
        parcel.writeString(privacyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharePostResponseData> {

        override fun createFromParcel(parcel: Parcel): SharePostResponseData {
            // A null that was written comes back as null from readString, and these nullable
            // parameters accept it, so no null checks are needed.
            return SharePostResponseData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SharePostResponseData?> {
            return arrayOfNulls(size)
        }
    }

}
