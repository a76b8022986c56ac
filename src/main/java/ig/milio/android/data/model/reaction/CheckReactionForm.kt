/*
 * Pairs a post id with a user id; both are nullable but default to empty strings.
 */
package ig.milio.android.data.model.reaction

data class CheckReactionForm(
    var postId: String? = "",
    var userId: String? = ""
)
