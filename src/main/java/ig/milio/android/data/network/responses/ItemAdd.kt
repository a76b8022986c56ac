/*
 * Holds one feed record, with its text, media list, location, timestamps and author, and lets
 * Android pass it between components as a Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order. Every nullable field
 * that is not a String is preceded by an int flag: 0 means null, and 1 means the value follows.
 * Adding, removing or reordering a field means changing both methods together.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import java.util.ArrayList

data class ItemAdd(
    val userId: String?,
    val caption: String?,
    val media: ArrayList<NewsFeedRecordMedia>?,
    val location: NewsFeedLocation?,
    val albumId: String?,
    val status: String?,
    val createdAt: Long?,
    val privacyId: String = "",
    val _id: String?,
    val user: PostNewFeedUser?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(caption)
        // The list goes out as flag 1, then its count, then each element. Two items give 1, 2,
        // item, item, while a null list is just 0.
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(media.size)
            for (item in media) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeString(albumId)
        parcel.writeString(status)
        // A null boxed Long cannot go through writeLong, so the flag records whether the value is
        // absent.
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        // privacyId is non-nullable with a default of "", so it is always written as a string,
        // with no flag.
        parcel.writeString(privacyId)
        parcel.writeString(_id)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read here must mirror the matching write above; one mismatch shifts every later read
     * onto the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<ItemAdd> {
        override fun createFromParcel(parcel: Parcel): ItemAdd {
            val userId = parcel.readString()
            val caption = parcel.readString()
            val media = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is given capacity for the count written earlier, then filled by
                // decoding that many elements in sequence.
                val list = ArrayList<NewsFeedRecordMedia>(size)
                repeat(size) {
                    list.add(NewsFeedRecordMedia.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val location = if (parcel.readInt() == 0) null else NewsFeedLocation.CREATOR.createFromParcel(parcel)
            val albumId = parcel.readString()
            val status = parcel.readString()
            val createdAt = if (parcel.readInt() == 0) null else parcel.readLong()
            // The !! matches the writer, which always writes privacyId as a non-null string.
            val privacyId = parcel.readString()!!
            val id = parcel.readString()
            val user = if (parcel.readInt() == 0) null else PostNewFeedUser.CREATOR.createFromParcel(parcel)
            // Arguments follow the constructor order; the value read as id goes to _id.
            return ItemAdd(userId, caption, media, location, albumId, status, createdAt, privacyId, id, user)
        }

        override fun newArray(size: Int): Array<ItemAdd?> {
            return arrayOfNulls(size)
        }
    }
}
