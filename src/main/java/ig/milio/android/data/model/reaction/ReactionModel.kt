/*
 * Holds one reaction; every field except the nullable user has a non-null empty or zero default.
 */
package ig.milio.android.data.model.reaction

data class ReactionModel(
    var userId: String = "",
    var postId: String = "",
    var reactionCategoryId: String = "",
    var createdAt: Long = 0L,
    var _id: String = "",
    var user: ReactionUser? = null,
    var type: String = ""
)
