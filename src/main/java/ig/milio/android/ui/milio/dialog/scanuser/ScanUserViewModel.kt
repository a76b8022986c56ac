package ig.milio.android.ui.milio.dialog.scanuser

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.data.repositories.FriendsRepository

/**
 * Scan QR Code Fragment view model
 *
 * @property context
 * @property repository
 * @constructor Create empty Scan user view model
 */
class ScanUserViewModel(private val context: Context, private val repository: FriendsRepository) :
    BaseViewModel(context) {

    /**
     * Add Friends
     *
     * @param token
     * @param addFriendRequestForm
     * @param listener
     */
    suspend fun addFriend(
        token: String,
        addFriendRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<AddFriendResponse>
    ) {
        // Forwards the token and form unchanged; the outcome arrives through listener, not as a
        // return value.
        repository.addFriend(token, addFriendRequestForm, listener)
    }

    /**
     * Follow
     *
     * @param token
     * @param followFriendRequestForm
     * @param listener
     */
    suspend fun follow(
        token: String,
        followFriendRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<FollowResponse>
    ) {
        // Same pattern as addFriend: the result of the follow request is delivered to listener.
        repository.follow(token, followFriendRequestForm, listener)
    }

    /**
     * Unfollow
     *
     * @param token
     * @param unFollowFriendRequestForm
     * @param listener
     */
    suspend fun unFollow(
        token: String,
        unFollowFriendRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<UnfollowResponse>
    ) {
        // The repository method is spelled unfollow, while this view model exposes unFollow.
        repository.unfollow(token, unFollowFriendRequestForm, listener)
    }
}
