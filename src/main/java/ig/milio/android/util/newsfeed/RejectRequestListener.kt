/*
 * Applies a rejected friend request to a ProfileFragment: on status 1 it sets item 0's
 * friendStatus to not_friend, redraws row 0 and broadcasts FRIENDS_REJECT_FRIEND with the userId.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.RejectRequestResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

class RejectRequestListener(private val fragment: ProfileFragment, private val userId: String): ServiceResponseListener<RejectRequestResponse> {
    override fun onResponseSuccess(response: RejectRequestResponse) {
        if (response.status == 1) {
            // The followed flag is left as it was, unlike in the cancel and unfriend listeners.
            fragment.mItems[0].profileData?.friendStatus = "not_friend"
            fragment.mAdapter.notifyItemChanged(0, Unit)
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_REJECT_FRIEND").putExtra("userId", userId))
        }
    }
}
