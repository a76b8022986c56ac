/*
 * Holds a friend-request record: string ids and status, plus two Long timestamps defaulting to
 * zero.
 */
package ig.milio.android.data.model.friends

data class AcceptRequestData(
    var _id: String = "",
    var userId: String = "",
    var friendId: String = "",
    var status: String = "",
    var createdAt: Long = 0,
    var acceptedAt: Long = 0
)
