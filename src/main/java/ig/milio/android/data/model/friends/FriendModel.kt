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
