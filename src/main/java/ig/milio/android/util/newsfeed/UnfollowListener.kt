/*
 * Applies an unfollow to a ProfileFragment: on status 1 it clears item 0's followed flag without
 * touching friendStatus, redraws row 0 and broadcasts FRIENDS_UNFOLLOW with the userId.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

class UnfollowListener(private val fragment: ProfileFragment, private val userId: String): ServiceResponseListener<UnfollowResponse> {
    override fun onResponseSuccess(response: UnfollowResponse) {
        // Any other status changes nothing.
        if (response.status == 1) {
            fragment.mItems[0].profileData?.followed = false
            fragment.mAdapter.notifyItemChanged(0, Unit)
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_UNFOLLOW").putExtra("userId", userId))
        }
    }
}
