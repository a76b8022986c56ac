/*
 * Bundles user, post, reaction category and type strings, each nullable with an empty default.
 */
package ig.milio.android.data.model.reaction

data class InsertReactionForm(
    var userId: String? = "",
    var postId: String? = "",
    var reactionCategoryId: String? = "",
    var type: String? = ""
)
