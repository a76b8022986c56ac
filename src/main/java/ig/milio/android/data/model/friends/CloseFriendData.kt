/*
 * Holds close-friend record fields plus an optional record list; every field is nullable, with
 * empty or false defaults.
 */
package ig.milio.android.data.model.friends

data class CloseFriendData(
    var records: ArrayList<CloseFriend>? = null,
    var _id: String? = "",
    var userId: String? = "",
    var friendId: String? = "",
    var notification: String? = "",
    var isCloseFriend: Boolean? = false,
)
