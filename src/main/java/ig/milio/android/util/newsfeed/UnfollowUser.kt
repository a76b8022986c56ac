package ig.milio.android.util.newsfeed

import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

/**
 * Unlike cancelRequest, the form carries the target as userId rather than receiverId.
 */
suspend fun unfollowUser(utils: NewsFeedListenerUtils, token: String, senderId: String, receiverId: String, fragment: ProfileFragment) =
    utils.friendsRepository.unfollow(token, OperationFriendForm(senderId = senderId, userId = receiverId), UnfollowListener(fragment, receiverId))
