/*
 * Every field but type is nullable; strings default to empty and the nested user defaults to null.
 */
package ig.milio.android.data.model.friends

data class CloseFriend(
    var _id: String? = "",
    var notification: String? = "",
    var userId: String? = "",
    var createdAt: String? = "",
    var user: CloseFriendUser? = null,
    var type: String = ""
)
