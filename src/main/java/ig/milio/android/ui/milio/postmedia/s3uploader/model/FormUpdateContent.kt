/*
 * Carries post, user and privacy ids plus a caption, with an optional location JsonObject that
 * defaults to null.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

import com.google.gson.JsonObject

data class FormUpdateContent(
    var postId: String,
    var userId: String,
    var privacyId: String,
    var caption: String,
    var location: JsonObject? = null
)
