package ig.milio.android.data.model.friends

/**
 * Every field has a default, so a row can be built from title alone.
 */
data class FriendModel(
    var title: String = "",
    var friendRecordData: FriendRecordData? = null,
    var friendNearbyRecordData: FriendNearbyRecordData? = null,
    var totalFriendRequest: Int = 0,
    var totalFriendNearby: Int = 0,
    var addedFriend: Boolean = false,
    var type: String = "",
    var locationText: String = "",
    var locationFlag:Int = 0
)

/**
 * The index of that user's request row, or of that user's nearby row, or -1. Friend actions look
 * their row up again when the answer arrives, since the list may have shifted meanwhile.
 */
fun List<FriendModel>.indexOfRequestFrom(userId: String) = indexOfFirst { it.friendRecordData?.userId == userId }

fun List<FriendModel>.indexOfNearby(userId: String) = indexOfFirst { it.friendNearbyRecordData?.userId == userId }
