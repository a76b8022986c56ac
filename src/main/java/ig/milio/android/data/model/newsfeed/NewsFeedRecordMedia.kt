/*
 * Flattens a news-feed media entry into an Android Parcel and rebuilds it from one. Because a
 * Parcel stores no field names, writeToParcel and CREATOR.createFromParcel must handle the values
 * in exactly the same sequence: seven strings, then the tagged-friends block, then key. Each
 * tagged friend is written and read through UserTagFriends' own writeToParcel and CREATOR, so a
 * change to that class's layout also changes this one's.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class NewsFeedRecordMedia(
    var title: String? = "",
    var description: String? = "",
    var access_url: String? = "",
    var type: String? = "",
    var thumbnail: String? = "",
    val _id: String? = "",
    var original_name: String?="",
    var tagFriends: ArrayList<UserTagFriends>? = null,
    var key:String?="")
    : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(access_url)
        parcel.writeString(type)
        parcel.writeString(thumbnail)
        parcel.writeString(_id)
        parcel.writeString(original_name)
        // Presence flag, then size and the items themselves
        val friends = tagFriends
        // A null list writes only 0, while an empty list writes 1 and then size 0, so a round trip
        // keeps null and empty apart.
        if (friends == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(friends.size)
            for (friend in friends) {
                friend.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsFeedRecordMedia> {
            override fun createFromParcel(parcel: Parcel): NewsFeedRecordMedia {
                val title = parcel.readString()
                val description = parcel.readString()
                val accessUrl = parcel.readString()
                val type = parcel.readString()
                val thumbnail = parcel.readString()
                val id = parcel.readString()
                val originalName = parcel.readString()
                val tagFriends: ArrayList<UserTagFriends>?
                if (parcel.readInt() == 0) {
                    tagFriends = null
                } else {
                    val size = parcel.readInt()
                    tagFriends = ArrayList(size)
                    for (i in 0 until size) {
                        tagFriends.add(UserTagFriends.CREATOR.createFromParcel(parcel))
                    }
                }
                val key = parcel.readString()
                // The arguments go in by position, so the locals accessUrl, id and originalName
                // land in access_url, _id and original_name only because the order matches the
                // constructor.
                return NewsFeedRecordMedia(title, description, accessUrl, type, thumbnail, id, originalName, tagFriends, key)
            }

            override fun newArray(size: Int): Array<NewsFeedRecordMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
