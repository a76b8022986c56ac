/*
 * Holds one post's upload data: the chosen gallery items plus privacy, caption, location, tagged
 * friends and aspect ratio.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.UserTagFriends

/**
 * Only the gallery list is required; other fields start blank, empty or null for callers to fill
 * in later.
 */
data class ObjectUploadModel(

    var mainListFromRecyclerView: ArrayList<GalleryModel>,
    var privacyId: String = "",
    var caption: String = "",
    var newsFeedLocation: NewsFeedLocation? = null,
    var locationJSONObject: JsonObject = JsonObject(),
    var mediaJsonArrayForUpload: JsonArray = JsonArray(),
    var listTagFriendId: ArrayList<UserTagFriends> = ArrayList(),
    var aspectRatio: JsonObject = JsonObject()

)
