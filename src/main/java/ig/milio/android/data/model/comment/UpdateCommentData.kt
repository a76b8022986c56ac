/*
 * Carries a comment's fields with empty-string and zero defaults, so no field is ever null.
 */
package ig.milio.android.data.model.comment

data class UpdateCommentData (
    var _id: String = "",
    var userId: String = "",
    var postId: String = "",
    var commentId: String = "",
    var text: String = "",
    var caption: String = "",
    var image: String = "",
    var createdAt: Long = 0L,
    var type: String = "",
    var updateAt: Long = 0L,
    var sticker: String = "",
)
