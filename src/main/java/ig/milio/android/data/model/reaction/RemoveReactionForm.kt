/*
 * Has the same post id and user id shape as CheckReactionForm, both nullable with empty defaults.
 */
package ig.milio.android.data.model.reaction

data class RemoveReactionForm(
    var postId: String? = "",
    var userId: String? = ""
)
