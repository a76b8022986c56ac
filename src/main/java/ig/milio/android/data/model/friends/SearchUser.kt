/*
 * Carries a list of user search items and parcels them as an item count followed by each item
 * written in turn.
 */
package ig.milio.android.data.model.friends

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class SearchUser(
    var data: ArrayList<SearchUserItem>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count first, then each item
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel,flags)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchUser> {
        override fun createFromParcel(parcel: Parcel): SearchUser {
            // The count read first tells the loop how many items follow, so for a list [a, b] it
            // reads 2 and then rebuilds a and b in order.
            val size = parcel.readInt()
            val arrayList: ArrayList<SearchUserItem> = ArrayList(size)
            for (i in 0 until size) {
                arrayList.add(kotlinx.parcelize.parcelableCreator<SearchUserItem>().createFromParcel(parcel))
            }
            return SearchUser(
                arrayList
            )
        }

        override fun newArray(size: Int): Array<SearchUser?> {
            return arrayOfNulls(size)
        }
    }
}
