/*
 * Applies a follow to a ProfileFragment: on status 1 it sets only item 0's followed flag, leaving
 * friendStatus as it was, redraws row 0, emits a follow event with the stored own profile, and
 * broadcasts FRIENDS_FOLLOW with the userId.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitFollow

class FollowListener(private val fragment: ProfileFragment, private val utils: NewsFeedListenerUtils, private val userId: String) : ServiceResponseListener<FollowResponse> {
    override fun onResponseSuccess(response: FollowResponse) {
        if (response.status == 1) {
            fragment.mItems[0].profileData?.followed = true
            fragment.mAdapter.notifyItemChanged(0, Unit)
            // emitFollow is passed the context even if it is null.
            emitFollow(fragment.context, createSenderSocketModel(utils.myProfileSharePreference.getMyProfile()), userId)
            fragment.context?.sendBroadcast(Intent().setAction("FRIENDS_FOLLOW").putExtra("userId", userId))
        }
    }
}
