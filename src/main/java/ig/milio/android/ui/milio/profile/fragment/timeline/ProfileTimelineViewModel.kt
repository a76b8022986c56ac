/*
 * Backs the profile timeline fragment by forwarding paged timeline queries to ProfileRepository,
 * building the broadcast filter the fragment listens with, and renaming users in its list. It
 * reads the fragment's mItems, mUserId and mAdapter directly, so these must be set before
 * updateProfileName runs.
 */
package ig.milio.android.ui.milio.profile.fragment.timeline

import android.content.Context
import android.content.IntentFilter

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.repositories.ProfileRepository

class ProfileTimelineViewModel(
    private val context: Context,
    private val repository: ProfileRepository,
    private val fragment: ProfileTimelineFragment
) : BaseViewModel(context) {

    suspend fun queryProfileTimeline(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        repository.queryTimeline(token, page, limit, userId, queryMore, listener)
    }

    /**
     * Builds a new filter on each call, so a receiver registered with it gets only the action
     * strings listed here.
     */
    internal fun mIntentFilter(): IntentFilter = IntentFilter().also {
        it.addAction("UPDATE_PROFILE_SHARE_PREF")
        it.addAction("UPDATE_IMAGE_PROFILE_USER")
        it.addAction("UPDATE_ITEM_POST")
        it.addAction("UPDATE_ITEM_SHARE")
        it.addAction("UPDATE_INSIDE_ITEM_SHARE")
        it.addAction("ADD_ITEM_POST")
        it.addAction("ADD_ITEM_SHARE")
        it.addAction("COMMENT_UPDATE_COUNT")
        it.addAction("DELETE_ITEM")
        it.addAction("DELETE_ITEM_SHARE")
        //for processing upload Post
        it.addAction("UPDATE_PROGRESS_NEW_POST")
        it.addAction("UPDATE_PROGRESS_MODIFY")
        it.addAction("REMOVE_PROGRESS_UPLOAD")
        it.addAction("INSERT_CURRENT_ID_PROCESSING")
    }

    internal fun updateProfileName(firstName: String, lastName: String) {
        // Every item's header user gets the new name, but a post's author is changed only when it
        // matches fragment.mUserId, so other users' posts keep their names.
        for (mItem in fragment.mItems) {
            //update info user of header (user header)
            mItem.user?.firstname = firstName
            mItem.user?.lastname = lastName

            //update info user inside post (user post) with user Id matching
            if (mItem.post?.user?._id == fragment.mUserId) {
                mItem.post?.user?.firstname = firstName
                mItem.post?.user?.lastname = lastName
            }
        }
        // Items are edited in place, so a full refresh is needed for the list to show the new
        // names.
        fragment.mAdapter.notifyDataSetChanged()
    }

}
