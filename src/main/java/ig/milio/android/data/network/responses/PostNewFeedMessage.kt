/*
 * Holds a response code and an optional description, and makes them Parcelable by writing each as
 * a presence flag followed by its value, read back in the same order by the private constructor.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class PostNewFeedMessage(
    val code: Int? = 0,
    val description: PostNewFeedDescription? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PostNewFeedDescription.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A code of 404 is written as 1 then 404, while a null code is written as just 0, which
        // the constructor turns back into null.
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            code?.let { parcel.writeInt(it) }
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostNewFeedMessage> {
        override fun createFromParcel(parcel: Parcel): PostNewFeedMessage {
            return PostNewFeedMessage(parcel)
        }

        override fun newArray(size: Int): Array<PostNewFeedMessage?> {
            return arrayOfNulls(size)
        }
    }
}
