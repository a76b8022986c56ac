/*
 * Describes one media item with its URL, optional video thumbnail, profile details, required
 * typeMedia and untyped info; the URL and thumbnail default to empty strings rather than null.
 */
package ig.milio.android.data.model.mediaofuser

import ig.milio.android.data.model.newsfeed.ProfileInfo

data class ContentMediaModel(
    var mediaUrl: String? = "",
    var thumbnailVideo: String? = "",
    var profileInfo: ProfileInfo? = null,
    var typeMedia: String,
    var info: Any? = null
)
