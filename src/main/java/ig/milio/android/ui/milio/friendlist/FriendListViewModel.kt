/*
 * Backs the friend list screen: nine suspend operations forward a token, an OperationFriendForm
 * and a listener to FriendsRepository. Their results reach the caller only through that listener,
 * never as a return value. The remaining helpers edit the activity's mItems list in place and
 * notify its mAdapter, so this view model and the activity share one list. Each helper casts every
 * item it visits to SearchFriend. initIntentFilter builds a filter over eight friend action names.
 */
package ig.milio.android.ui.milio.friendlist

import android.content.Context
import android.content.IntentFilter

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AcceptRequestResponse
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.BlockFriendResponse
import ig.milio.android.data.network.responses.friend.CancelRequestResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.RejectRequestResponse
import ig.milio.android.data.network.responses.friend.SearchFriendResponse
import ig.milio.android.data.network.responses.friend.UnFriendResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.data.repositories.FriendsRepository

/**
 * Keeps a direct reference to the activity, because every list helper below reads and writes
 * activity.mItems and activity.mAdapter through it.
 */
class FriendListViewModel(
    private val context: Context,
    private val repository: FriendsRepository,
    private val activity: FriendListActivity
) : BaseViewModel(context) {

    /**
     * All arguments go to the repository unchanged, and the response is delivered to listener, not
     * returned. The other friend operations below follow the same pattern and differ only in the
     * repository method and the listener's response type.
     */
    suspend fun searchFriend(
        token: String,
        page: Int,
        limit: Int,
        searchFriendForm: OperationFriendForm,
        queryMore: Boolean,
        listener: ServiceResponseListener<SearchFriendResponse>
    ) {
        repository.searchFriend(token, page, limit, searchFriendForm, queryMore, listener)
    }

    suspend fun addFriend(
        token: String,
        addFriendForm: OperationFriendForm,
        listener: ServiceResponseListener<AddFriendResponse>
    ) {
        repository.addFriend(token, addFriendForm, listener)
    }

    suspend fun cancelRequest(
        token: String,
        cancelRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<CancelRequestResponse>
    ) {
        repository.cancelRequest(token, cancelRequestForm, listener)
    }

    suspend fun follow(
        token: String,
        followForm: OperationFriendForm,
        listener: ServiceResponseListener<FollowResponse>
    ) {
        repository.follow(token, followForm, listener)
    }

    suspend fun unfollow(
        token: String,
        unfollowForm: OperationFriendForm,
        listener: ServiceResponseListener<UnfollowResponse>
    ) {
        repository.unfollow(token, unfollowForm, listener)
    }

    suspend fun acceptRequest(
        token: String,
        acceptRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<AcceptRequestResponse>
    ) {
        repository.acceptRequest(token, acceptRequestForm, listener)
    }

    suspend fun rejectRequest(
        token: String,
        rejectRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<RejectRequestResponse>
    ) {
        repository.rejectRequest(token, rejectRequestForm, listener)
    }

    suspend fun unFriend(
        token: String,
        unFriendRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<UnFriendResponse>
    ) {
        repository.unFriend(token, unFriendRequestForm, listener)
    }

    suspend fun block(
        token: String,
        blockRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<BlockFriendResponse>
    ) {
        repository.block(token, blockRequestForm, listener)
    }

    /**
     * A receiver registered with this filter gets broadcasts for any one of these eight actions.
     * An action left out here does not reach it.
     */
    internal fun initIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("FRIENDS_BLOCK")
        filter.addAction("FRIENDS_ACCEPT_FRIEND")
        filter.addAction("FRIENDS_REJECT_FRIEND")
        filter.addAction("FRIENDS_ADD_FRIEND")
        filter.addAction("FRIENDS_REMOVE_FRIEND")
        filter.addAction("FRIENDS_CANCEL_REQUEST")
        filter.addAction("FRIENDS_FOLLOW")
        filter.addAction("FRIENDS_UNFOLLOW")
        return filter
    }

    /**
     * Removes only the first item whose userId matches and notifies just that position; if nothing
     * matches, the list is not changed. Reading size before the loop is fine because the loop
     * stops right after the single removal.
     */
    internal fun removeItem(userId: String) {
        val size = activity.mItems.size
        // The guard is needed because the loop reads index 0 before it checks the bound, so an
        // empty list would fail there.
        if (size > 0) {
            var i = 0
            while (true) {
                if ((activity.mItems[i] as SearchFriend).userId == userId) {
                    activity.mItems.removeAt(i)
                    activity.mAdapter.notifyItemRemoved(i)
                    break
                }
                i += 1
                if (i >= size) break
            }
        }
        // Show an empty-state placeholder once the list has no items left
        if (activity.mItems.size == 0) {
            val obj = SearchFriend(
                type = "NO_DATA"
            )
            activity.mItems.add(obj)
            // Example: removing the only item does removeAt(0) and notifyItemRemoved(0), then size
            // is 0, so the NO_DATA row is added and the list holds one item again.
            activity.mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike removeItem, this marks every item whose userId matches, not only the first. Sending a
     * request also sets the follow status to FOLLOWED.
     */
    internal fun updateAddFriend(userId: String) {
        for ((index, value) in activity.mItems.withIndex()) {
            if ((value as SearchFriend).userId == userId) {
                (activity.mItems[index] as SearchFriend).friendStatus = "REQUESTED"
                (activity.mItems[index] as SearchFriend).followStatus = "FOLLOWED"
                // Unit is a non-null payload, so the adapter receives it in that position's bind
                // payloads and can update the row instead of rebinding it in full.
                activity.mAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Accepting sets both fields, ACCEPTED and FOLLOWED, on every matching item.
     */
    internal fun updateAcceptFriend(userId: String) {
        for ((index, value) in activity.mItems.withIndex()) {
            if ((value as SearchFriend).userId == userId) {
                (activity.mItems[index] as SearchFriend).friendStatus = "ACCEPTED"
                (activity.mItems[index] as SearchFriend).followStatus = "FOLLOWED"
                activity.mAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Resets the friend and follow statuses to NONE and UNFOLLOWED, undoing both fields that
     * updateAddFriend sets.
     */
    internal fun updateCancelRequest(userId: String) {
        for ((index, value) in activity.mItems.withIndex()) {
            if ((value as SearchFriend).userId == userId) {
                (activity.mItems[index] as SearchFriend).friendStatus = "NONE"
                (activity.mItems[index] as SearchFriend).followStatus = "UNFOLLOWED"
                activity.mAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Changes only followStatus; friendStatus stays as it was.
     */
    internal fun updateFollow(userId: String) {
        for ((index, value) in activity.mItems.withIndex()) {
            if ((value as SearchFriend).userId == userId) {
                (activity.mItems[index] as SearchFriend).followStatus = "FOLLOWED"
                activity.mAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Counterpart of updateFollow: clears followStatus and leaves friendStatus untouched.
     */
    internal fun updateUnfollow(userId: String) {
        for ((index, value) in activity.mItems.withIndex()) {
            if ((value as SearchFriend).userId == userId) {
                (activity.mItems[index] as SearchFriend).followStatus = "UNFOLLOWED"
                activity.mAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

}
