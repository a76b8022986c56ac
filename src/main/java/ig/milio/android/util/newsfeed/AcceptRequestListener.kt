/*
 * Applies an accepted friend request to a ProfileFragment: on status 1 it sets item 0's profile to
 * friend and followed, redraws that row, emits an accept event carrying the stored own profile,
 * and broadcasts FRIENDS_ACCEPT_FRIEND with the userId.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AcceptRequestResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAcceptFriend

class AcceptRequestListener(private val fragment: ProfileFragment, private val utils: NewsFeedListenerUtils, private val userId: String): ServiceResponseListener<AcceptRequestResponse> {
    override fun onResponseSuccess(response: AcceptRequestResponse) {
        // Any other status leaves the model and the UI untouched.
        if (response.status == 1) {
            fragment.mItems[0].profileData?.friendStatus = "friend"
            fragment.mItems[0].profileData?.followed = true
            // The non-null Unit payload lets row 0 rebind in place.
            fragment.mAdapter.notifyItemChanged(0, Unit)
            emitAcceptFriend(fragment.context, createSenderSocketModel(utils.myProfileSharePreference.getMyProfile()), userId)
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_ACCEPT_FRIEND").putExtra("userId", userId))
        }
    }
}
