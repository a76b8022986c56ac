/*
 * Applies an unfriend to a ProfileFragment: on status 1 it sets item 0's profile to not_friend and
 * unfollowed, redraws row 0 and broadcasts FRIENDS_REMOVE_FRIEND with the userId, emitting no
 * event.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.UnFriendResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

class UnFriendListener(private val fragment: ProfileFragment, private val userId: String): ServiceResponseListener<UnFriendResponse> {
    override fun onResponseSuccess(response: UnFriendResponse) {
        if (response.status == 1) {
            fragment.mItems[0].profileData?.friendStatus = "not_friend"
            fragment.mItems[0].profileData?.followed = false
            // Unit as payload asks for a partial rebind of row 0 rather than a full change.
            fragment.mAdapter.notifyItemChanged(0, Unit)
            // context is null if the fragment is detached when the
            // response arrives.
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_REMOVE_FRIEND").putExtra("userId", userId))
        }
    }
}
