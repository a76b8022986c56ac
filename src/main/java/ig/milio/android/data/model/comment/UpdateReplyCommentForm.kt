/*
 * Holds a reply edit's fields; every property is a mutable string defaulting empty.
 */
package ig.milio.android.data.model.comment

data class UpdateReplyCommentForm (
    var replyId: String = "",
    var userId: String = "",
    var text: String = "",
    var commentType: String = ""
        )
