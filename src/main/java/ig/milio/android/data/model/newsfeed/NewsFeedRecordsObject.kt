/*
 * Holds one news feed record and lets Android pass it between components as a Parcel. The record
 * includes its author, location, media, tagged users, counters, an optional nested post, profile
 * data, a comment, upload progress values and native ad JSON. writeToParcel flattens the fields in
 * a fixed order and writes a 1/0 presence int before each nullable non-string value.
 * CREATOR.createFromParcel reads the fields back in that same order, and nested objects write and
 * read themselves through their own writeToParcel and CREATOR. A change to one method's order or
 * encoding must be mirrored in the other, or every later read shifts.
 */
package ig.milio.android.data.model.newsfeed

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.comment.Comment
import java.util.ArrayList
import org.json.JSONObject

/**
 * Every property is a nullable var, so values start at "" or 0 but can later be set to null. Nulls
 * survive the round trip because the parcel format records them explicitly.
 */
data class NewsFeedRecordsObject (
    var _id: String? = "",
    var type: String? = "",
    var privacyId: String? = "",
    var caption: String? = "",
    var createdAt: Long? = 0,
    var user: NewsFeedUser? = null,
    var location: NewsFeedLocation? = null,
    var aspectRatio: NewsFeedAspectRatio? = null,
    var media: ArrayList<NewsFeedRecordMedia>? = null,
    var liked: Boolean? = false,
    var totalLikes: Int? = 0,
    var totalComments: Int? = 0,
    var totalShares: Int? = 0,
    var totalTagUsers: Int? = 0,
    var tagUsers: ArrayList<UserTagFriends>? = null,
    var updatedAt: Long? = 0,
    var post: NewsFeedOriginalPost? = null,
    var profileData: ProfileData? = null,
    var comment: Comment? = null,
    var currentPosition: Int? = 0,
    var progressStatus: String? = "",
    var imagePreviewProgress: String? = "",
    var percentageUpload: Int? = 0,
    var nativeAdJson : JSONObject? = null

): Parcelable{

    /**
     * The order of writes here is the wire format. Reordering or inserting a field without
     * changing createFromParcel identically corrupts every field read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(type)
        parcel.writeString(privacyId)
        parcel.writeString(caption)
        // A null value writes only the 0 flag, and the reader then skips that value. For example,
        // createdAt = null writes [0], while createdAt = 5 writes [1, 5L].
        if (createdAt == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt!!)
        }
        if (user == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // The nested object writes its fields inline with no length prefix, so its CREATOR
            // must consume exactly what its writeToParcel produced.
            user!!.writeToParcel(parcel, flags)
        }
        if (location == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            location!!.writeToParcel(parcel, flags)
        }
        if (aspectRatio == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            aspectRatio!!.writeToParcel(parcel, flags)
        }
        if (media == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // A list is written as flag, size, then each element in order. Two media items give 1,
            // 2, item, item. An empty list gives 1, 0 and is read back as an empty list, not null.
            parcel.writeInt(media!!.size)
            for (value in media!!){
                value.writeToParcel(parcel, flags)
            }
        }
        if (liked == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // A Boolean becomes a second int after the flag. liked = false writes [1, 0], and
            // liked = null writes only [0].
            parcel.writeInt(if (liked!!) 1 else 0)
        }
        if (totalLikes == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(totalLikes!!)
        }
        if (totalComments == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(totalComments!!)
        }
        if (totalShares == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(totalShares!!)
        }
        if (totalTagUsers == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(totalTagUsers!!)
        }
        if (tagUsers == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(tagUsers!!.size)
            for (value in tagUsers!!){
                value.writeToParcel(parcel, flags)
            }
        }
        if (updatedAt == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt!!)
        }
        if (post == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            post!!.writeToParcel(parcel, flags)
        }
        if (profileData == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            profileData!!.writeToParcel(parcel, flags)
        }
        if (comment == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            comment!!.writeToParcel(parcel, flags)
        }
        if (currentPosition == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(currentPosition!!)
        }
        // The two progress strings need no flag because writeString already encodes null.
        parcel.writeString(progressStatus)
        parcel.writeString(imagePreviewProgress)
        if (percentageUpload == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(percentageUpload!!)
        }
        // No presence flag here: the JSON goes out as its text through writeString, which records
        // null itself, and the reader parses that text back into a JSONObject.
        parcel.writeString(nativeAdJson?.toString())
    }

    /**
     * Returning 0 declares that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsFeedRecordsObject> {
        // Reads fields in the same order and presence-flag format used by writeToParcel
        override fun createFromParcel(parcel: Parcel): NewsFeedRecordsObject {
            // The arguments are positional in primary-constructor order, and Kotlin evaluates them
            // left to right. That is what makes each readInt/readLong happen in the same sequence
            // as the writes.
            return NewsFeedRecordsObject(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else NewsFeedUser.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NewsFeedLocation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NewsFeedAspectRatio.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size is the count written just before the elements. The loop reads
                    // exactly that many items so the next field starts in the right place.
                    val size = parcel.readInt()
                    val list = ArrayList<NewsFeedRecordMedia>(size)
                    for (i in 0 until size) {
                        list.add(NewsFeedRecordMedia.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // Tagged users follow the same flag, size and elements layout as media, read
                    // with UserTagFriends.CREATOR.
                    val size = parcel.readInt()
                    val list = ArrayList<UserTagFriends>(size)
                    for (i in 0 until size) {
                        list.add(UserTagFriends.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else NewsFeedOriginalPost.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProfileData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Comment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()?.let { JSONObject(it) }
            )
        }

        /**
         * newArray returns a null-filled array of the requested length for the framework to fill
         * when reading arrays of records.
         */
        override fun newArray(size: Int): Array<NewsFeedRecordsObject?> {
            return arrayOfNulls(size)
        }
    }
}
