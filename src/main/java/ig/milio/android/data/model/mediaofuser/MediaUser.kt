/*
 * Holds a user's names, profile picture and official-account flag, defaulting to empty or false.
 */
package ig.milio.android.data.model.mediaofuser

data class MediaUser(
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false,
)
