/*
 * User fields nested in ReactionModel, all non-null with empty or false defaults.
 */
package ig.milio.android.data.model.reaction

data class ReactionUser(
    var _id: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false
)
