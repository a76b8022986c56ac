/*
 * Carries one post record, with its tagged users, media, location and posting user, and lets
 * Android pass it between components as a Parcelable. The private parcel constructor reads values
 * in exactly the order writeToParcel writes them. Each nullable non-string value is preceded by an
 * int flag, 0 for null and 1 for present, and lists also store their size before their elements.
 * Nested types are written by their own writeToParcel and rebuilt through their CREATOR.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.UserTagFriends

data class PostNewFeedInfo(
    val userId: String?,
    val caption: String?,
    var totalTagUsers: Int? = 0,
    var tagUsers: ArrayList<UserTagFriends>? = null,
    val media: ArrayList<NewsFeedRecordMedia>?,
    val location: NewsFeedLocation?,
    val albumId: String?,
    val status: String?,
    val createdAt: Long?,
    val privacyId: String = "",
    val _id: String?,
    val user: PostNewFeedUser?
) : Parcelable {
    /**
     * Each argument consumes the parcel in sequence, so this order must stay identical to
     * writeToParcel; a mismatch shifts every later read onto the wrong values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<UserTagFriends>(size).apply {
                repeat(size) { add(UserTagFriends.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<NewsFeedRecordMedia>(size).apply {
                repeat(size) { add(NewsFeedRecordMedia.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else NewsFeedLocation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else PostNewFeedUser.CREATOR.createFromParcel(parcel)
    )

    /**
     * Strings go straight to writeString, which accepts null, so only the non-string fields need
     * the presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(caption)
        if (totalTagUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalTagUsers?.let { parcel.writeInt(it) }
        }
        if (tagUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tagUsers?.let {
                parcel.writeInt(it.size)
                it.forEach { userTagFriends ->
                    userTagFriends.writeToParcel(parcel, flags)
                }
            }
        }
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(media.size)
            media.forEach {
                it.writeToParcel(parcel, flags)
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
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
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
     * Android looks up a static CREATOR field to rebuild instances, and naming the companion
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<PostNewFeedInfo> {
        override fun createFromParcel(parcel: Parcel): PostNewFeedInfo {
            return PostNewFeedInfo(parcel)
        }

        override fun newArray(size: Int): Array<PostNewFeedInfo?> {
            return arrayOfNulls(size)
        }
    }
}
