/*
 * Holds two optional strings, kh and en, and makes them Parcelable. They are written and read in
 * that order, so swapping either list would swap the two values.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class PostNewFeedDescription(
        val kh: String? = "",
        val en: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * A null value survives the round trip, since writeString encodes null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kh)
        parcel.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostNewFeedDescription> {
        override fun createFromParcel(parcel: Parcel): PostNewFeedDescription {
            return PostNewFeedDescription(parcel)
        }

        override fun newArray(size: Int): Array<PostNewFeedDescription?> {
            return arrayOfNulls(size)
        }
    }

}
