/*
 * Drives a friends list whose rows live in the fragment's mFriendItems and are drawn by its
 * mFriendsAdapter: adapter callbacks start friend-request and follow calls, and their results edit
 * that list in place and notify the adapter. Each network action runs in one order: log a click
 * event, show the loading indicator, launch a coroutine in viewModelScope that calls a repository
 * wrapper, then hide the indicator in both success and error callbacks. Rows change only on a
 * response with status 1. The internal update and remove methods make the same row edits by user
 * id, and initFriendRequestData rebuilds the list, putting a header at index 0.
 */
package ig.milio.android.ui.milio.friends

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.data.model.friends.FriendNearbyRecordData
import ig.milio.android.data.model.friends.FriendRecordData
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.indexOfNearby
import ig.milio.android.data.model.friends.indexOfRequestFrom
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AcceptRequestResponse
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.CancelRequestResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.FriendNearbyResponse
import ig.milio.android.data.network.responses.friend.FriendRequestResponse
import ig.milio.android.data.network.responses.friend.RejectRequestResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.ui.milio.friends.friend.FriendMoreActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAcceptFriend
import ig.milio.android.util.tool.emitAddFriend
import ig.milio.android.util.tool.emitFollow
import ig.milio.android.util.view.hide
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch

/**
 * Holds the fragment itself and reaches into its list, adapter and binding directly. The token
 * preference is read on every call rather than kept, so each request uses whatever userToken holds
 * at that moment.
 */
class FriendsViewModel(
    private val context: Context,
    private val repository: FriendsRepository,
    private val fragment: FriendsFragment,
    private val tokenPref: UserTokenSharePreference,
    private val myProfileSharePreference: MyProfileSharePreference
) : BaseViewModel(context) {

    /**
     * Row edits need two things, a status of 1 and a row for that user id still in the list; a
     * lookup that returns -1 skips the edit, while the socket emit on accept, add and follow still
     * runs.
     */
    val mFriendAdapterListener = object : FriendsAdapter.FriendAdapterListener {
        override fun onAcceptClicked(item: FriendRecordData, position: Int) {
            fragment.trackClickEvent("onAcceptFriendRequestClicked", fragment.TAG)
            fragment.showLoading()
            viewModelScope.launch {
                // Accept sends the requester as confirmId, while reject, add and cancel send
                // friendId, and follow and unfollow send followId; in all six forms userId is the
                // signed-in user's _id from the token preference.
                acceptRequest(
                    "${tokenPref.userToken.access_token}",
                    OperationFriendForm(userId = tokenPref.userToken._id, confirmId = item.userId),
                    object : ServiceResponseListener<AcceptRequestResponse> {
                        override fun onResponseSuccess(response: AcceptRequestResponse) {
                            fragment.hideLoading()
                            if (response.status == 1) {
                                // The row is looked up by userId after the network round trip,
                                // since the list may have shifted meanwhile.
                                val index = fragment.mFriendItems.indexOfRequestFrom(item.userId)
                                // removeFriendRequestItem also drops the section header once this
                                // was the last request row.
                                if (index >= 0) removeFriendRequestItem(index)
                                // The socket event goes out only after the server confirmed, even
                                // when no matching row was left to remove.
                                emitAcceptFriend(
                                    context,
                                    createSenderSocketModel(myProfileSharePreference.myProfile),
                                    item.userId
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            fragment.hideLoading()
                        }
                    }
                )
            }
        }

        override fun onRejectClicked(item: FriendRecordData, position: Int) {
            fragment.trackClickEvent("onRejectFriendRequestClicked", fragment.TAG)
            fragment.showLoading()
            viewModelScope.launch {
                rejectRequest(
                    "${tokenPref.userToken.access_token}",
                    OperationFriendForm(userId = tokenPref.userToken._id, friendId = item.userId),
                    object : ServiceResponseListener<RejectRequestResponse> {
                        override fun onResponseSuccess(response: RejectRequestResponse) {
                            fragment.hideLoading()
                            if (response.status == 1) {
                                val index = fragment.mFriendItems.indexOfRequestFrom(item.userId)
                                // Unlike accept, a successful rejection emits no socket event;
                                // only the local row is removed.
                                if (index >= 0) removeFriendRequestItem(index)
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            fragment.hideLoading()
                        }
                    }
                )
            }
        }

        override fun onAddFriendClicked(item: FriendNearbyRecordData, position: Int) {
            fragment.trackClickEvent("onAddFriendRequestClicked", fragment.TAG)
            fragment.showLoading()
            viewModelScope.launch {
                addFriend(
                    "${tokenPref.userToken.access_token}",
                    OperationFriendForm(userId = tokenPref.userToken._id, friendId = item.userId),
                    object : ServiceResponseListener<AddFriendResponse> {
                        override fun onResponseSuccess(response: AddFriendResponse) {
                            fragment.hideLoading()
                            if (response.status == 1) {
                                // This looks the row up by item.userId, not by the click-time
                                // position. A nearby row that is sent a friend request is also
                                // shown as followed.
                                val index = fragment.mFriendItems.indexOfNearby(item.userId)
                                if (index >= 0) {
                                    // addedFriend marks the row as having a pending request.
                                    // Passing a non-null payload (Unit) to notifyItemChanged lets
                                    // RecyclerView hand it to the adapter's payload-aware
                                    // onBindViewHolder for a partial rebind of that one row.
                                    fragment.mFriendItems[index].addedFriend = true
                                    fragment.mFriendItems[index].friendNearbyRecordData?.followStatus =
                                        "FOLLOWED"
                                    fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
                                }
                                emitAddFriend(
                                    context,
                                    createSenderSocketModel(myProfileSharePreference.myProfile),
                                    item.userId
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            fragment.hideLoading()
                        }
                    }
                )
            }
        }

        override fun onCancelRequestClicked(item: FriendNearbyRecordData, position: Int) {
            // The request is sent only from the dialog's positive callback, and the tracking event
            // and loading indicator also wait for that confirmation, so declining leaves the list
            // untouched.
            val confirmDialog = BaseDialog().newInstance(
                "Are you sure to cancel the request?",
                fragment.resources.getString(R.string.yes),
                fragment.resources.getString(R.string.no)
            )
            confirmDialog.registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    fragment.trackClickEvent("onCancelFriendRequestClicked", fragment.TAG)
                    fragment.showLoading()
                    viewModelScope.launch {
                        cancelRequest(
                            "${tokenPref.userToken.access_token}",
                            OperationFriendForm(
                                userId = tokenPref.userToken._id,
                                friendId = item.userId
                            ),
                            object : ServiceResponseListener<CancelRequestResponse> {
                                override fun onResponseSuccess(response: CancelRequestResponse) {
                                    fragment.hideLoading()
                                    val index = fragment.mFriendItems.indexOfNearby(item.userId)
                                    // The index is taken before the status check, but both must
                                    // hold: a status other than 1 or a row that has gone leaves
                                    // the list as it is.
                                    if (response.status == 1 && index >= 0) {
                                        // Cancelling undoes both flags that add-friend set:
                                        // addedFriend goes back to false and followStatus to
                                        // UNFOLLOWED.
                                        fragment.mFriendItems[index].addedFriend = false
                                        fragment.mFriendItems[index].friendNearbyRecordData?.followStatus =
                                            "UNFOLLOWED"
                                        fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    fragment.hideLoading()
                                }
                            }
                        )
                    }
                }
            })
            confirmDialog.show(fragment.requireActivity().supportFragmentManager, null)
        }

        override fun onFollowClicked(item: FriendNearbyRecordData, position: Int) {
            fragment.trackClickEvent("onFollowUserClicked", fragment.TAG)
            fragment.showLoading()
            viewModelScope.launch {
                follow(
                    "${tokenPref.userToken.access_token}",
                    OperationFriendForm(
                        userId = tokenPref.userToken._id,
                        followId = item.userId
                    ),
                    object : ServiceResponseListener<FollowResponse> {
                        override fun onResponseSuccess(response: FollowResponse) {
                            fragment.hideLoading()
                            if (response.status == 1) {
                                val index = fragment.mFriendItems.indexOfNearby(item.userId)
                                if (index >= 0) {
                                    // Following changes only followStatus and leaves addedFriend
                                    // alone, so a row can show as followed with no pending friend
                                    // request.
                                    fragment.mFriendItems[index].friendNearbyRecordData?.followStatus =
                                        "FOLLOWED"
                                    fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
                                }
                                emitFollow(
                                    context,
                                    createSenderSocketModel(myProfileSharePreference.myProfile),
                                    item.userId
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            fragment.hideLoading()
                        }
                    }
                )
            }
        }

        override fun onUnfollowClicked(item: FriendNearbyRecordData, position: Int) {
            // Same confirm-then-call pattern as cancelling a request: nothing is logged or sent
            // until the positive button is pressed.
            val confirmDialog = BaseDialog().newInstance(
                "Are you sure to unfollow?",
                fragment.resources.getString(R.string.yes),
                fragment.resources.getString(R.string.no)
            )
            confirmDialog.registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    fragment.trackClickEvent("onUnfollowUserClicked", fragment.TAG)
                    fragment.showLoading()
                    viewModelScope.launch {
                        unfollow(
                            "${tokenPref.userToken.access_token}",
                            OperationFriendForm(
                                userId = tokenPref.userToken._id,
                                followId = item.userId
                            ),
                            object : ServiceResponseListener<UnfollowResponse> {
                                override fun onResponseSuccess(response: UnfollowResponse) {
                                    fragment.hideLoading()
                                    val index = fragment.mFriendItems.indexOfNearby(item.userId)
                                    if (response.status == 1 && index >= 0) {
                                        // Only followStatus is reset; addedFriend keeps whatever
                                        // request state the row had.
                                        fragment.mFriendItems[index].friendNearbyRecordData?.followStatus =
                                            "UNFOLLOWED"
                                        fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    fragment.hideLoading()
                                }
                            }
                        )
                    }
                }
            })
            confirmDialog.show(fragment.requireActivity().supportFragmentManager, null)
        }

        // Location handling is left to the fragment; the flag is passed through unchanged.
        override fun onTurnOnLocationClicked(flag: Int) {
            fragment.trackClickEvent("onTurnOnLocationClicked", fragment.TAG)
            fragment.onTurnOnLocationClicked(flag)
        }

        override fun onSeeMoreClicked(flag: String) {
            fragment.trackClickEvent("onSeeMoreFriendsClicked", fragment.TAG)
            // The flag goes along as the extra named tag.
            fragment.startActivity(
                Intent(context, FriendMoreActivity::class.java)
                    .putExtra("tag", flag)
            )
        }

        // Unlike the other callbacks, opening a profile logs no click event.
        override fun onProfileClicked(profileId: String) {
            fragment.startActivity(
                Intent(context, ProfileActivity::class.java)
                    .putExtra("profileId", profileId)
            )
        }

        override fun onRefreshData() {
            fragment.refreshData()
        }
    }

    /**
     * Collects eight broadcast action names into a new filter on each call, for registering a
     * receiver. The block, add, cancel, follow and unfollow actions match by name the update
     * methods below.
     */
    internal fun initIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("FRIENDS_BLOCK")
        intentFilter.addAction("FRIENDS_ACCEPT_FRIEND")
        intentFilter.addAction("FRIENDS_REJECT_FRIEND")
        intentFilter.addAction("FRIENDS_ADD_FRIEND")
        intentFilter.addAction("FRIENDS_CANCEL_REQUEST")
        intentFilter.addAction("FRIENDS_FOLLOW")
        intentFilter.addAction("FRIENDS_UNFOLLOW")
        intentFilter.addAction("TURN_ON_LOCATION_FOR_FRIEND")
        return intentFilter
    }

    /**
     * These wrappers only forward to the repository. Results reach the caller through the
     * listener, and since they suspend they must be called from a coroutine, such as the
     * viewModelScope launches above.
     */
    suspend fun queryFriendRequest(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        isQueryMore: Boolean,
        listener: ServiceResponseListener<FriendRequestResponse>
    ) = repository.queryFriendRequest(token, page, limit, userId, isQueryMore, listener)

    suspend fun queryFriendNearby(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        isQueryMore: Boolean,
        listener: ServiceResponseListener<FriendNearbyResponse>
    ) = repository.queryFriendNearby(token, page, limit, userId, isQueryMore, listener)

    suspend fun addFriend(
        token: String,
        addFriendForm: OperationFriendForm,
        listener: ServiceResponseListener<AddFriendResponse>
    ) = repository.addFriend(token, addFriendForm, listener)

    suspend fun cancelRequest(
        token: String,
        cancelRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<CancelRequestResponse>
    ) = repository.cancelRequest(token, cancelRequestForm, listener)

    suspend fun follow(
        token: String,
        followForm: OperationFriendForm,
        listener: ServiceResponseListener<FollowResponse>
    ) = repository.follow(token, followForm, listener)

    suspend fun unfollow(
        token: String,
        unfollowForm: OperationFriendForm,
        listener: ServiceResponseListener<UnfollowResponse>
    ) = repository.unfollow(token, unfollowForm, listener)

    suspend fun acceptRequest(
        token: String,
        acceptRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<AcceptRequestResponse>
    ) = repository.acceptRequest(token, acceptRequestForm, listener)

    suspend fun rejectRequest(
        token: String,
        rejectRequestForm: OperationFriendForm,
        listener: ServiceResponseListener<RejectRequestResponse>
    ) = repository.rejectRequest(token, rejectRequestForm, listener)

    /**
     * Removes one request row and, when no row of type FRIEND_REQUEST_DATA is left, also removes
     * index 0, where initFriendRequestData puts the header. Example: for [header, A, B, nearby],
     * removing A at 1 leaves B, so the loop returns early; removing B next leaves [header,
     * nearby], so the header goes too and the list becomes [nearby].
     */
    private fun removeFriendRequestItem(position: Int) {
        fragment.mFriendItems.removeAt(position)
        fragment.mFriendsAdapter.notifyItemRemoved(position)
        try {
            fragment.mFriendItems.forEach {
                if (it.type == "FRIEND_REQUEST_DATA") {
                    // Because forEach is inline, this return leaves removeFriendRequestItem
                    // itself, not just the lambda, and that is what skips the header removal.
                    return
                }
            }
            // No friend requests left: drop the section header
            fragment.mFriendItems.removeAt(0)
            // A full refresh follows because every remaining row has shifted up by one position.
            fragment.mFriendsAdapter.notifyDataSetChanged()
        } catch (e: ConcurrentModificationException) {
            // A ConcurrentModificationException is only printed; the list stays as it was at that
            // moment.
            e.printStackTrace()
        }
    }

    /**
     * Removes the request row whose friendRecordData matches userId, then runs the same header
     * check as removeFriendRequestItem. Nearby rows are never matched here, because only
     * friendRecordData is compared.
     */
    internal fun removeItem(userId: String) {
        try {
            fragment.mFriendItems.forEachIndexed { index, friendModel ->
                if (friendModel.friendRecordData?.userId == userId) {
                    fragment.mFriendItems.removeAt(index)
                    fragment.mFriendsAdapter.notifyItemRemoved(index)
                    try {
                        fragment.mFriendItems.forEach {
                            if (it.type == "FRIEND_REQUEST_DATA") {
                                // This return exits removeItem as a whole, so once any request row
                                // remains, no later rows are examined.
                                return
                            }
                        }
                        fragment.mFriendItems.removeAt(0)
                        fragment.mFriendsAdapter.notifyDataSetChanged()
                    } catch (e: ConcurrentModificationException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: ConcurrentModificationException) {
            // An exception from the outer loop is printed and ends the method without rethrowing.
            e.printStackTrace()
        }
    }

    /**
     * Marks each nearby row for userId as having a pending request and as followed, the same edit
     * as the add-friend success path. It scans every row, so duplicate rows for one user are all
     * updated; the list size never changes during the loop.
     */
    internal fun updateAddFriend(userId: String) {
        fragment.mFriendItems.forEachIndexed { index, friendModel ->
            if (friendModel.friendNearbyRecordData?.userId == userId) {
                fragment.mFriendItems[index].addedFriend = true
                fragment.mFriendItems[index].friendNearbyRecordData?.followStatus = "FOLLOWED"
                fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Reverses updateAddFriend for every nearby row of userId: addedFriend becomes false and
     * followStatus becomes UNFOLLOWED.
     */
    internal fun updateCancelRequest(userId: String) {
        fragment.mFriendItems.forEachIndexed { index, friendModel ->
            if (friendModel.friendNearbyRecordData?.userId == userId) {
                fragment.mFriendItems[index].addedFriend = false
                fragment.mFriendItems[index].friendNearbyRecordData?.followStatus = "UNFOLLOWED"
                fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Sets only followStatus to FOLLOWED on matching nearby rows and leaves addedFriend as it was.
     */
    internal fun updateFollow(userId: String) {
        fragment.mFriendItems.forEachIndexed { index, friendModel ->
            if (friendModel.friendNearbyRecordData?.userId == userId) {
                fragment.mFriendItems[index].friendNearbyRecordData?.followStatus = "FOLLOWED"
                fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Sets only followStatus to UNFOLLOWED on matching nearby rows, mirroring the unfollow success
     * path.
     */
    internal fun updateUnfollow(userId: String) {
        fragment.mFriendItems.forEachIndexed { index, friendModel ->
            if (friendModel.friendNearbyRecordData?.userId == userId) {
                fragment.mFriendItems[index].friendNearbyRecordData?.followStatus = "UNFOLLOWED"
                fragment.mFriendsAdapter.notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * A blocked user's request row is removed first; only if none is found is the nearby row
     * removed, so a user with both kinds of row loses just the request row this time. The header
     * check runs only on the request path.
     */
    internal fun updateBlock(userId: String) {
        if (isFriendRequestFound(userId)) {
            try {
                fragment.mFriendItems.forEach {
                    if (it.type == "FRIEND_REQUEST_DATA") {
                        // The inline return ends updateBlock as soon as any request row remains,
                        // keeping the header.
                        return
                    }
                }
                fragment.mFriendItems.removeAt(0)
                fragment.mFriendsAdapter.notifyDataSetChanged()
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
        } else {
            updateFriendSuggestBlock(userId)
        }
    }

    /**
     * Despite its name, this removes the first matching request row and notifies the adapter
     * before returning true. Returning at once matters: the range was fixed at the old size, so
     * carrying on would read past the shortened list.
     */
    private fun isFriendRequestFound(userId: String): Boolean {
        if (fragment.mFriendItems.size > 0) {
            for (index in 0 until fragment.mFriendItems.size) {
                if (fragment.mFriendItems[index].friendRecordData?.userId == userId) {
                    fragment.mFriendItems.removeAt(index)
                    fragment.mFriendsAdapter.notifyItemRemoved(index)
                    return true
                }
            }
        }
        return false
    }

    private fun updateFriendSuggestBlock(userId: String) {
        if (fragment.mFriendItems.size > 0) {
            for (index in 0 until fragment.mFriendItems.size) {
                if (fragment.mFriendItems[index].friendNearbyRecordData?.userId == userId) {
                    fragment.mFriendItems.removeAt(index)
                    fragment.mFriendsAdapter.notifyItemRemoved(index)
                    // The break is needed for the same reason: after a removal, the fixed range
                    // would step one index past the new end.
                    break
                }
            }
        }
    }

    /**
     * Stops every loading indicator, then rebuilds mFriendItems from the fragment's stored
     * friend-request response. It clears all rows first, whatever section they belong to, and does
     * not notify the adapter itself.
     */
    internal fun initFriendRequestData() {
        fragment.hideLoading()
        fragment.mBinding.friendShimmer.hide()
        fragment.mBinding.friendSwipeRefresh.isRefreshing = false

        fragment.mFriendItems.clear()
        // With no stored response the list is left empty.
        if (fragment.mFriendRequestResponse != null) {
            // The header goes in at index 0, which the removal methods rely on when they drop
            // index 0. Its type differs from FRIEND_REQUEST_DATA, so the checks for remaining
            // request rows never count it. Example: 3 records give a header with
            // totalFriendRequest 3 followed by 3 rows; null records give a header with count 0 and
            // no rows.
            fragment.mFriendItems.add(
                FriendModel(
                    title = "Friend Request",
                    totalFriendRequest = fragment.mFriendRequestResponse!!.data.records?.size ?: 0,
                    type = "Friend Request"
                )
            )
            fragment.mFriendRequestResponse!!.data.records?.forEach {
                // Each record is copied field by field into a new FriendRecordData, and the rows
                // keep the response's order.
                val friendRecord = FriendRecordData(
                    _id = it._id,
                    userId = it.userId,
                    firstname = it.firstname,
                    lastname = it.lastname,
                    profilePic = it.profilePic,
                    coverPic = it.coverPic,
                    officialAccount = it.officialAccount,
                    createdAt = it.createdAt
                )
                fragment.mFriendItems.add(
                    FriendModel(
                        friendRecordData = friendRecord,
                        type = "FRIEND_REQUEST_DATA"
                    )
                )
            }
        }
    }
}
