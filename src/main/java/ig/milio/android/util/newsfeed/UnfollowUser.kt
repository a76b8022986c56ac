package ig.milio.android.util.newsfeed

import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

/**
 * Unlike cancelRequest, the form carries the target as followId rather than friendId.
 */
suspend fun unfollowUser(utils: NewsFeedListenerUtils, token: String, senderId: String, receiverId: String, fragment: ProfileFragment) =
    utils.friendsRepository.unfollow(token, OperationFriendForm(senderId, null, receiverId), UnfollowListener(fragment, receiverId))
