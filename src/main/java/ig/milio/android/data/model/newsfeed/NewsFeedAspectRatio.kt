/*
 * Carries a nullable width and height that survive Parcelable transport, so a null read back stays
 * null instead of becoming zero.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class NewsFeedAspectRatio(
    var width: Int? = 0,
    var height: Int? = 0
) : Parcelable {
    // Each value is preceded by a flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the null check can smart-cast, which a mutable property does not
        // allow.
        val width = this.width
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        val height = this.height
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsFeedAspectRatio> {
        override fun createFromParcel(parcel: Parcel): NewsFeedAspectRatio {
            // Delegates to the secondary constructor, which must read the flags and values in the
            // same order that writeToParcel wrote them.
            return NewsFeedAspectRatio(parcel)
        }

        override fun newArray(size: Int): Array<NewsFeedAspectRatio?> {
            return arrayOfNulls(size)
        }
    }
}
