/*
 * Carries a post's like state and its like, comment and share counts through an Android Parcel.
 * writeToParcel writes the seven fields in declaration order, and CREATOR rebuilds the object by
 * reading them back in that same order, so any added or reordered field must change in both
 * places.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class TotalLiked(
        var _id: String="",
        var type: String="",
        var privacyId: String="",
        var liked: Boolean=false,
        var totalLikes: Int=0,
        var totalComments: Int=0,
        var totalShares: Int=0
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(type)
        parcel.writeString(privacyId)
        // Parcel has no plain boolean write here, so liked goes out as 1 for true and 0 for false.
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(totalLikes)
        parcel.writeInt(totalComments)
        parcel.writeInt(totalShares)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalLiked> {
        override fun createFromParcel(parcel: Parcel): TotalLiked {
            // The reads follow the write order exactly; the !! holds because every String property
            // is non-null, and any nonzero int becomes liked = true.
            return TotalLiked(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TotalLiked?> {
            return arrayOfNulls(size)
        }
    }
}
