/*
 * Applies a cancelled friend request to a ProfileFragment: on status 1 it returns item 0's profile
 * to not_friend and unfollowed, redraws row 0 and broadcasts FRIENDS_CANCEL_REQUEST with the
 * userId; unlike AddFriendListener, it emits no event.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.CancelRequestResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

class CancelRequestListener(private val fragment: ProfileFragment, private val userId: String): ServiceResponseListener<CancelRequestResponse> {
    override fun onResponseSuccess(response: CancelRequestResponse) {
        if (response.status == 1) {
            fragment.mItems[0].profileData?.friendStatus = "not_friend"
            fragment.mItems[0].profileData?.followed = false
            fragment.mAdapter.notifyItemChanged(0, Unit)
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_CANCEL_REQUEST").putExtra("userId", userId))
        }
    }
}
