/*
 * NewsFeedOriginalPost carries the post being reshared or referenced, including its author, place,
 * media and tagged users, and serializes the whole tree into one Parcel. Nested objects are
 * written inline by calling their own writeToParcel, and they are read back through their CREATOR
 * in the same sequence. The byte layout of this class therefore also depends on the layouts of
 * NewsFeedUser, NewsFeedLocation, NewsFeedAspectRatio, NewsFeedRecordMedia and UserTagFriends.
 * Nullable fields are preceded by an int flag, and lists are written as a flag, then a count, then
 * their elements.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable

data class NewsFeedOriginalPost(
        var _id: String? = "",
        var type: String? = "",
        var privacyId: String? = "",
        var caption: String? = "",
        var createdAt: Long? = 0,
        var user: NewsFeedUser? = null,
        var location: NewsFeedLocation? = null,
        var aspectRatio: NewsFeedAspectRatio? = null,
        var media: ArrayList<NewsFeedRecordMedia>? = null,
        var totalTagUsers: Int? = 0,
        var tagUsers: ArrayList<UserTagFriends>? = null

): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(type)
        parcel.writeString(privacyId)
        parcel.writeString(caption)
        if (createdAt == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt!!)
        }
        // Each nested object is preceded by a 1/0 flag. When present it is written directly into
        // the same parcel rather than via writeParcelable, so no class name is stored and the
        // reader must know which CREATOR to call.
        if (user==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        if (location == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            location!!.writeToParcel(parcel, flags)
        }
        if (aspectRatio == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            aspectRatio!!.writeToParcel(parcel, flags)
        }

        // A list is written as flag, size and then the elements. An empty list writes 1 then 0 and
        // reads back as an empty list, which stays distinct from null.
        if (media == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(media!!.size)
            for (value in media!!){
                value.writeToParcel(parcel, flags)
            }
        }
        if (totalTagUsers==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // totalTagUsers is written as its own value and is not derived from the size of
            // tagUsers, so the two can disagree.
            parcel.writeInt(totalTagUsers!!)
        }
        if (tagUsers == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(tagUsers!!.size)
            for (value in tagUsers!!){
                value.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsFeedOriginalPost> {
        override fun createFromParcel(parcel: Parcel): NewsFeedOriginalPost {
            val _id = parcel.readString()
            val type = parcel.readString()
            val privacyId = parcel.readString()
            val caption = parcel.readString()
            val createdAt: Long? = if (parcel.readInt()==0) null else parcel.readLong()
            // Each flag is consumed first; only a 1 lets the nested CREATOR read the following
            // bytes.
            val user = if (parcel.readInt()==0) null else NewsFeedUser.CREATOR.createFromParcel(parcel)
            val location = if (parcel.readInt()==0) null else NewsFeedLocation.CREATOR.createFromParcel(parcel)
            val aspectRatio = if (parcel.readInt()==0) null else NewsFeedAspectRatio.CREATOR.createFromParcel(parcel)
            val media = if (parcel.readInt()==0) null else ArrayList<NewsFeedRecordMedia>().apply {
                // The loop counts down from the stored size. With size 3 it reads three elements
                // and stops at 0, and a size of 0 adds nothing.
                var size: Int = parcel.readInt()
                while(size > 0){
                    val media = NewsFeedRecordMedia.CREATOR.createFromParcel(parcel)
                    add(media)
                    size = size.dec()
                }
            }
            val totalTagUsers = if (parcel.readInt()==0) null else parcel.readInt()
            val tagUsers = if (parcel.readInt()==0) null else ArrayList<UserTagFriends>().apply {
                var size: Int = parcel.readInt()
                while (size > 0){
                    val tagUsers = UserTagFriends.CREATOR.createFromParcel(parcel)
                    add(tagUsers)
                    size = size.dec()
                }
            }

            // Arguments are passed positionally, so they must follow the data class's constructor
            // parameter order.
            return NewsFeedOriginalPost(_id, type, privacyId,
                    caption, createdAt, user, location, aspectRatio, media, totalTagUsers, tagUsers)
        }

        /**
         * Provides the typed array that Parcelable.Creator requires, with every slot null.
         */
        override fun newArray(size: Int): Array<NewsFeedOriginalPost?> {
            return arrayOfNulls(size)
        }
    }
}
