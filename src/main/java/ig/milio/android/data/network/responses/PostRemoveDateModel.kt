/*
 * Plain data holder, not Parcelable; all fields are nullable, with strings defaulting to empty and
 * media to null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia

data class PostRemoveDateModel(
    val _id: String? = "",
    val userId: String? = "",
    val caption: String? = "",
    val media: ArrayList<NewsFeedRecordMedia>? = null
)
