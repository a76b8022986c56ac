/*
 * Mutable comment-insert form whose fields default to empty strings, except caption, commentId and
 * text, which default to null.
 */
package ig.milio.android.data.model.comment

data class InsertCommentForm(
    var userId: String = "",
    var postId: String = "",
    var commentType: String = "",
    var type: String = "",
    var caption: String? = null,
    var image: String = "",
    var stickerId: String = "",
    var commentId: String? = null,
    var text: String? = null
)
