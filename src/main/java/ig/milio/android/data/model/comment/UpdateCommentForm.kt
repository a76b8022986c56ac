/*
 * Holds a comment edit's fields, each a mutable string defaulting to empty.
 */
package ig.milio.android.data.model.comment

data class UpdateCommentForm(
    var _id: String = "",
    var userId: String = "",
    var type: String = "",
    var caption: String = "",
    var commentType: String = ""
)
