/*
 * Sends a cancel-request form from senderId to receiverId through the friends repository, with a
 * CancelRequestListener that updates the fragment on success.
 */
package ig.milio.android.util.newsfeed

import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

suspend fun cancelFriendRequest(utils: NewsFeedListenerUtils, token: String, senderId: String, receiverId: String, fragment: ProfileFragment) =
    utils.friendsRepository.cancelRequest(token, OperationFriendForm(senderId, receiverId), CancelRequestListener(fragment, receiverId))
