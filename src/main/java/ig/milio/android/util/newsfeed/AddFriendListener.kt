/*
 * Applies a sent friend request to a ProfileFragment: on status 1 it sets item 0's profile to
 * cancel_request and followed, redraws row 0, emits an add-friend event with the stored own
 * profile, and broadcasts FRIENDS_ADD_FRIEND with the userId.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAddFriend

class AddFriendListener(private val fragment: ProfileFragment, private val utils: NewsFeedListenerUtils, private val userId: String): ServiceResponseListener<AddFriendResponse> {
    override fun onResponseSuccess(response: AddFriendResponse) {
        if (response.status == 1) {
            // mItems must be non-empty, and a null profileData at index 0 skips both writes.
            fragment.mItems[0].profileData?.friendStatus = "cancel_request"
            fragment.mItems[0].profileData?.followed = true
            fragment.mAdapter.notifyItemChanged(0, Unit)
            emitAddFriend(fragment.context, createSenderSocketModel(utils.myProfileSharePreference.getMyProfile()), userId)
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_ADD_FRIEND").putExtra("userId", userId))
        }
    }
}
