/*
 * Bundles a user id, caption, privacy id, Gson aspect ratio, media and location for one upload.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Each instance gets its own empty tagUserIds list when the caller omits it.
 */
data class FormUploadContentNewsFeed(
    var userId: String,
    var caption: String,
    var privacyId: String,
    var aspectRatio: JsonObject,

    var media: JsonArray,
    var location: JsonObject,
    var tagUserIds: ArrayList<String> = ArrayList()
)
