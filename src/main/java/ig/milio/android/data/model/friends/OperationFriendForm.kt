/*
 * Groups optional ids and text for one friend operation; any field left unset stays null.
 */
package ig.milio.android.data.model.friends

data class OperationFriendForm(
    var userId: String? = null,
    var friendId: String? = null,
    var followId: String? = null,
    var confirmId: String? = null,
    var blockId: String? = null,
    var notification: String? = null,
    var name: String? = null
)
