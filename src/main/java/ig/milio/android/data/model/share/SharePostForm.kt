/*
 * Mutable nullable share fields: two ids default null, the rest empty.
 */
package ig.milio.android.data.model.share

data class SharePostForm (
    var _id: String? = null,
    var userId: String? = "",
    var postId: String? = null,
    var privacyId: String? = "",
    var caption: String? = ""

)
