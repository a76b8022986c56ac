/*
 * Carries a name and emoji pair that Android components can pass as a Parcelable, writing and
 * reading both strings in the same order.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class NewsFeedActiveReact(
    var name: String? = "",
    var emoji: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(emoji)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsFeedActiveReact> {
        override fun createFromParcel(parcel: Parcel): NewsFeedActiveReact {
            // Reads name then emoji to match the write order; swapping the reads would exchange
            // the two fields.
            return NewsFeedActiveReact(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NewsFeedActiveReact?> {
            return arrayOfNulls(size)
        }
    }
}
