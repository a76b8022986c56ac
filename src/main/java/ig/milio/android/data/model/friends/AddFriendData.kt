/*
 * Holds a friend-add record: string ids and status, plus a Long createdAt defaulting to zero.
 */
package ig.milio.android.data.model.friends

data class AddFriendData(
    var _id: String = "",
    var userId: String = "",
    var friendId: String = "",
    var status: String = "",
    var createdAt: Long = 0
)
