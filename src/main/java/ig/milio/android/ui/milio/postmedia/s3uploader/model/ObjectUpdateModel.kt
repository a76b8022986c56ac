/*
 * Carries the state for editing an existing post in one mutable data class: the feed record, the
 * media and tag lists, JSON settings, text fields, and the add, remove and update flags.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

import com.google.gson.JsonObject
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.UserTagFriends

/**
 * Default values are evaluated on each construction, so every instance gets its own JsonObjects
 * and its own tag-friend lists, which start empty rather than null even though their types allow
 * null.
 */
data class ObjectUpdateModel(
    var postId: String,
    var userId: String,
    var referenceItemNewsFeed: NewsFeedRecordsObject,
    var mainListFromRecyclerView: ArrayList<GalleryModel>,
    var mainListFromStorage: ArrayList<GalleryModel>? = null,
    var listMediaIdRemoveFromPost: ArrayList<String>? = null,
    var locationJsonObject: JsonObject = JsonObject(),
    var aspectRatio: JsonObject = JsonObject(),
    var caption: String = "",
    var privacyId: String = "",
    var tagUserIds: ArrayList<String>,
    var tagFriendIdsFromUserInput: ArrayList<UserTagFriends>? = arrayListOf(),
    var tagFriendIdsFromService: ArrayList<UserTagFriends>? = arrayListOf(),
    var isAddItem: Boolean = false,
    var isRemoveItem: Boolean = false,
    var isUpdateItem: Boolean = false,
)
