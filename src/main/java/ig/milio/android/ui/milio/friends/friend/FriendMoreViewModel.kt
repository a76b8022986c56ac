/*
 * Drives a screen that lists incoming friend requests and nearby users, with all list state held
 * by the activity in `mFriendMoreItems` and shown through `mFriendAdapter`. Each click in
 * `mFriendAdapterListener` calls a thin suspend wrapper around `FriendsRepository` inside
 * `viewModelScope`, and the result comes back through a `ServiceResponseListener`. When the
 * response has status 1, the handler finds the row by user id, changes it in place and notifies
 * the adapter. For accept, add and follow it also emits a socket event, and it sends a broadcast
 * whose action appears in `initIntentFilter`. The `update*`, `removeItem` and `updateBlock`
 * functions apply the same kinds of change by user id, so every list change is paired with a
 * matching adapter notification.
 */
package ig.milio.android.ui.milio.friends.friend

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
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAcceptFriend
import ig.milio.android.util.tool.emitAddFriend
import ig.milio.android.util.tool.emitFollow
import kotlinx.coroutines.launch

/**
 * The view model keeps a direct reference to the activity and reads its token, user id, profile
 * preferences, list and adapter when each response arrives. The activity must therefore have these
 * set up before any click or update call reaches this class.
 */
class FriendMoreViewModel(
    private val context: Context,
    private val repository: FriendsRepository,
    private val activity: FriendMoreActivity
) : BaseViewModel(context) {

    /**
     * Every action handled here follows the same order: track the click, show loading, launch the
     * request, then hide loading in both the success and the error callback. Only a response with
     * status 1 changes the list or sends events. Any other status, and every error, just clears
     * the loading state.
     */
    internal val mFriendAdapterListener = object : FriendsAdapter.FriendAdapterListener {
        override fun onAcceptClicked(item: FriendRecordData, position: Int) {
            activity.trackClickEvent("onAcceptFriendRequestClicked", activity.TAG)
            activity.showLoading()
            // The handlers look the row up by userId when the response arrives, since the list
            // may have been reordered or shortened in between.
            viewModelScope.launch {
                // The accept form is built by position, with two nulls between the current user's
                // id and the requester's id. The other actions build their forms with named
                // arguments instead.
                acceptRequest(
                    activity.mAccessToken,
                    OperationFriendForm(activity.mUserId, null, null, item.userId),
                    object : ServiceResponseListener<AcceptRequestResponse> {
                        override fun onResponseSuccess(response: AcceptRequestResponse) {
                            activity.hideLoading()
                            // The removal, socket emit and broadcast all sit inside this check, so
                            // a response with a non-1 status leaves the list exactly as it was.
                            if (response.status == 1) {
                                val index = activity.mFriendMoreItems.indexOfRequestFrom(item.userId)
                                // A negative index means the row is already gone, so nothing is
                                // removed. `removeFriendRequestItem` may close the activity when
                                // this was the last request row.
                                if (index >= 0) removeFriendRequestItem(index)

                                // The sender model is built from the stored profile, and the
                                // accepted user's id is the target of the socket event.
                                emitAcceptFriend(
                                    context,
                                    createSenderSocketModel(activity.myProfileSharePreference.myProfile),
                                    item.userId
                                )

                                // The broadcast action is one of those added in
                                // `initIntentFilter`, so any receiver registered with that filter
                                // gets it, including one on this screen. The payload is only the
                                // user id under the extra `"userId"`.
                                context.sendBroadcast(
                                    Intent()
                                        .setAction("FRIENDS_ACCEPT_FRIEND")
                                        .putExtra("userId", item.userId)
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            activity.hideLoading()
                        }
                    })
            }
        }

        override fun onRejectClicked(item: FriendRecordData, position: Int) {
            activity.trackClickEvent("onRejectFriendRequestClicked", activity.TAG)
            activity.showLoading()
            viewModelScope.launch {
                rejectRequest(
                    activity.mAccessToken,
                    OperationFriendForm(userId = activity.mUserId, friendId = item.userId),
                    object : ServiceResponseListener<RejectRequestResponse> {
                        override fun onResponseSuccess(response: RejectRequestResponse) {
                            activity.hideLoading()
                            if (response.status == 1) {
                                val index = activity.mFriendMoreItems.indexOfRequestFrom(item.userId)
                                // Reject removes the request row the same way accept does, but it
                                // emits no socket event.
                                if (index >= 0) removeFriendRequestItem(index)

                                context.sendBroadcast(
                                    Intent()
                                        .setAction("FRIENDS_REJECT_FRIEND")
                                        .putExtra("userId", item.userId)
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            activity.hideLoading()
                        }
                    })
            }
        }

        override fun onAddFriendClicked(item: FriendNearbyRecordData, position: Int) {
            activity.trackClickEvent("onAddFriendRequestClicked", activity.TAG)
            activity.showLoading()
            viewModelScope.launch {
                addFriend(
                    activity.mAccessToken,
                    OperationFriendForm(userId = activity.mUserId, friendId = item.userId),
                    object : ServiceResponseListener<AddFriendResponse> {
                        override fun onResponseSuccess(response: AddFriendResponse) {
                            activity.hideLoading()
                            if (response.status == 1) {
                                val index = activity.mFriendMoreItems.indexOfNearby(item.userId)
                                if (index >= 0) {
                                    // Adding a friend also marks the nearby user as followed.
                                    // `updateAddFriend` applies the same two changes.
                                    activity.mFriendMoreItems[index].addedFriend = true
                                    activity.mFriendMoreItems[index].friendNearbyRecordData?.followStatus =
                                        "FOLLOWED"
                                    // Passing a non-null payload such as `Unit` tells
                                    // `RecyclerView` this is a partial change. The item animator
                                    // can then rebind the existing view holder instead of
                                    // cross-fading in a new one.
                                    activity.mFriendAdapter.notifyItemChanged(
                                        index,
                                        Unit
                                    )
                                }

                                emitAddFriend(
                                    context,
                                    createSenderSocketModel(activity.myProfileSharePreference.myProfile),
                                    item.userId
                                )

                                context.sendBroadcast(
                                    Intent()
                                        .setAction("FRIENDS_ADD_FRIEND")
                                        .putExtra("userId", item.userId)
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            activity.hideLoading()
                        }
                    })
            }
        }

        // Cancelling first asks for confirmation. Tracking, loading and the request happen only in
        // `onPositiveClick`, and choosing no does nothing here.
        override fun onCancelRequestClicked(item: FriendNearbyRecordData, position: Int) {
            BaseDialog().newInstance(
                "Are you sure to cancel the request?",
                activity.resources.getString(R.string.yes),
                activity.resources.getString(R.string.no)
            ).also { dialog ->
                dialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        activity.trackClickEvent("onCancelFriendRequestClicked", activity.TAG)
                        activity.showLoading()
                        viewModelScope.launch {
                            cancelRequest(
                                activity.mAccessToken,
                                OperationFriendForm(userId = activity.mUserId, friendId = item.userId),
                                object :
                                    ServiceResponseListener<CancelRequestResponse> {
                                    override fun onResponseSuccess(response: CancelRequestResponse) {
                                        activity.hideLoading()
                                        if (response.status == 1) {
                                            val index = activity.mFriendMoreItems.indexOfNearby(item.userId)
                                            if (index >= 0) {
                                                // These two changes undo the ones made after a
                                                // successful add: `addedFriend` goes back to false
                                                // and the status to `"UNFOLLOWED"`.
                                                activity.mFriendMoreItems[index].addedFriend =
                                                    false
                                                activity.mFriendMoreItems[index].friendNearbyRecordData?.followStatus =
                                                    "UNFOLLOWED"
                                                activity.mFriendAdapter.notifyItemChanged(
                                                    index,
                                                    Unit
                                                )
                                            }

                                            activity.sendBroadcast(
                                                Intent()
                                                    .setAction("FRIENDS_CANCEL_REQUEST")
                                                    .putExtra("userId", item.userId)
                                            )
                                        }
                                    }

                                    override fun onResponseError(errorMessage: String) {
                                        activity.hideLoading()
                                    }
                                })
                        }
                    }
                })
            }.show(activity.supportFragmentManager, null)
        }

        // Following changes only `followStatus`; `addedFriend` stays as it was. The form carries
        // the target in `followId`, not `friendId`.
        override fun onFollowClicked(item: FriendNearbyRecordData, position: Int) {
            activity.trackClickEvent("onFollowUserClicked", activity.TAG)
            activity.showLoading()
            viewModelScope.launch {
                // Following uses followId rather than friendId in the form.
                follow(
                    activity.mAccessToken,
                    OperationFriendForm(userId = activity.mUserId, followId = item.userId),
                    object : ServiceResponseListener<FollowResponse> {
                        override fun onResponseSuccess(response: FollowResponse) {
                            activity.hideLoading()
                            if (response.status == 1) {
                                val index = activity.mFriendMoreItems.indexOfNearby(item.userId)
                                if (index >= 0) {
                                    activity.mFriendMoreItems[index].friendNearbyRecordData?.followStatus =
                                        "FOLLOWED"
                                    activity.mFriendAdapter.notifyItemChanged(index, Unit)
                                }

                                emitFollow(
                                    context,
                                    createSenderSocketModel(activity.myProfileSharePreference.myProfile),
                                    item.userId
                                )

                                context.sendBroadcast(
                                    Intent()
                                        .setAction("FRIENDS_FOLLOW")
                                        .putExtra("userId", item.userId)
                                )
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            activity.hideLoading()
                        }
                    })
            }
        }

        // Unfollow uses the same confirm-then-request flow as cancelling a request, and it also
        // emits no socket event.
        override fun onUnfollowClicked(item: FriendNearbyRecordData, position: Int) {
            BaseDialog().newInstance(
                "Are you sure to unfollow?",
                activity.resources.getString(R.string.yes),
                activity.resources.getString(R.string.no)
            ).also { dialog ->
                dialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        activity.trackClickEvent("onUnfollowUserClicked", activity.TAG)
                        activity.showLoading()
                        viewModelScope.launch {
                            unfollow(
                                activity.mAccessToken,
                                OperationFriendForm(userId = activity.mUserId, followId = item.userId),
                                object : ServiceResponseListener<UnfollowResponse> {
                                    override fun onResponseSuccess(response: UnfollowResponse) {
                                        activity.hideLoading()
                                        if (response.status == 1) {
                                            val index = activity.mFriendMoreItems.indexOfNearby(item.userId)
                                            if (index >= 0) {
                                                activity.mFriendMoreItems[index].friendNearbyRecordData?.followStatus =
                                                    "UNFOLLOWED"
                                                activity.mFriendAdapter.notifyItemChanged(
                                                    index,
                                                    Unit
                                                )
                                            }

                                            activity.sendBroadcast(
                                                Intent()
                                                    .setAction("FRIENDS_UNFOLLOW")
                                                    .putExtra("userId", item.userId)
                                            )
                                        }
                                    }

                                    override fun onResponseError(errorMessage: String) {
                                        activity.hideLoading()
                                    }
                                })
                        }
                    }
                })
            }.show(activity.supportFragmentManager, null)
        }

        // Opening a profile needs no request or loading state. It just starts `ProfileActivity`
        // with the id under the extra `"profileId"`.
        override fun onProfileClicked(profileId: String) {
            activity.startActivity(
                Intent(context, ProfileActivity::class.java)
                    .putExtra("profileId", profileId)
            )
        }
    }

    /**
     * Builds a filter with seven actions. The six action strings sent by this listener are among
     * them, plus `FRIENDS_BLOCK`, which is not sent anywhere in this class. A receiver registered
     * with this filter can route each action to the matching `update*`, `removeItem` or
     * `updateBlock` call.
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
        return intentFilter
    }

    /**
     * The two query functions pass their arguments unchanged to the repository, including the
     * `isQueryMore` flag. Results arrive only through `listener`.
     */
    suspend fun queryFriendRequest(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        isQueryMore: Boolean,
        listener: ServiceResponseListener<FriendRequestResponse>
    ) {
        repository.queryFriendRequest(token, page, limit, userId, isQueryMore, listener)
    }

    suspend fun queryFriendNearby(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        isQueryMore: Boolean,
        listener: ServiceResponseListener<FriendNearbyResponse>
    ) {
        repository.queryFriendNearby(token, page, limit, userId, isQueryMore, listener)
    }

    /**
     * The action wrappers below add no logic of their own. The listener's `onResponseSuccess` and
     * `onResponseError` run whatever code the caller supplied.
     */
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

    /**
     * The row is removed first and the adapter told at the same index, so the two stay in step.
     * After that, the screen closes once no row of type `"FRIEND_REQUEST_DATA"` remains, even if
     * nearby rows are still listed. Example: removing index 0 from [request A, nearby B] leaves
     * only [nearby B], so the activity finishes.
     */
    private fun removeFriendRequestItem(position: Int) {
        activity.mFriendMoreItems.removeAt(position)
        activity.mFriendAdapter.notifyItemRemoved(position)
        for(item in activity.mFriendMoreItems) {
            if(item.type == "FRIEND_REQUEST_DATA") return
        }

        activity.finish()
    }

    /**
     * Removes only the first row whose `friendRecordData` has this user id; nearby rows never
     * match because they are checked on a different field. The size is captured before the loop,
     * and the loop breaks right after removing, so it never indexes past the shortened list.
     * Unlike `removeFriendRequestItem`, this closes the screen only when the list is completely
     * empty.
     */
    internal fun removeItem(userId: String) {
        activity.mFriendMoreItems.size.takeIf { it > 0 }?.let { size ->
            var i = 0
            // The `takeIf` guard ensures size is at least 1, so the do-while body can safely read
            // index 0 on its first pass.
            do {
                val index = i++
                if (activity.mFriendMoreItems[index].friendRecordData?.userId == userId) {
                    activity.mFriendMoreItems.removeAt(index)
                    activity.mFriendAdapter.notifyItemRemoved(index)
                    break
                }
            } while (i < size)
        }

        if (activity.mFriendMoreItems.size == 0) {
            activity.finish()
        }
    }

    /**
     * Unlike the click handler, this changes every row with a matching nearby user id, not just
     * the first one. It never removes a row or closes the screen.
     */
    internal fun updateAddFriend(userId: String) {
        activity.mFriendMoreItems.forEachIndexed { i, item ->
            if (item.friendNearbyRecordData?.userId == userId) {
                activity.mFriendMoreItems[i].addedFriend = true
                activity.mFriendMoreItems[i].friendNearbyRecordData?.followStatus = "FOLLOWED"
                activity.mFriendAdapter.notifyItemChanged(i, Unit)
            }
        }
    }

    /**
     * This mirrors a successful cancel: `addedFriend` becomes false and the status becomes
     * `"UNFOLLOWED"` on each matching nearby row.
     */
    internal fun updateCancelRequest(userId: String) {
        activity.mFriendMoreItems.forEachIndexed { i, item ->
            if (item.friendNearbyRecordData?.userId == userId) {
                activity.mFriendMoreItems[i].addedFriend = false
                activity.mFriendMoreItems[i].friendNearbyRecordData?.followStatus = "UNFOLLOWED"
                activity.mFriendAdapter.notifyItemChanged(i, Unit)
            }
        }
    }

    /**
     * Only the follow status changes, so a row marked as an added friend keeps that flag.
     */
    internal fun updateFollow(userId: String) {
        activity.mFriendMoreItems.forEachIndexed { i, item ->
            if (item.friendNearbyRecordData?.userId == userId) {
                activity.mFriendMoreItems[i].friendNearbyRecordData?.followStatus = "FOLLOWED"
                activity.mFriendAdapter.notifyItemChanged(i, Unit)
            }
        }
    }

    internal fun updateUnfollow(userId: String) {
        activity.mFriendMoreItems.forEachIndexed { i, item ->
            if (item.friendNearbyRecordData?.userId == userId) {
                activity.mFriendMoreItems[i].friendNearbyRecordData?.followStatus = "UNFOLLOWED"
                activity.mFriendAdapter.notifyItemChanged(i, Unit)
            }
        }
    }

    /**
     * A blocked user is looked for among request rows first, and the nearby rows are searched only
     * if no request row matched. When a removal empties the list, a `"NO_DATA"` placeholder row is
     * added instead of closing the screen. Example: blocking X on a list holding only [request X]
     * leaves [NO_DATA].
     */
    internal fun updateBlock(userId: String) {
        if(isFriendRequestFound(userId)) {
            if(activity.mFriendMoreItems.size == 0) {
                activity.mFriendMoreItems.add(FriendModel(type = "NO_DATA"))
                // A full refresh is used here because a placeholder row replaces the now-empty
                // list.
                activity.mFriendAdapter.notifyDataSetChanged()
            }
        } else {
            updateFriendSuggestBlock(userId)
        }
    }

    /**
     * Despite returning a Boolean, this also removes the first request row with a matching user id
     * and notifies the adapter. It returns true right after that removal, and false when nothing
     * matched or the list was empty.
     */
    private fun isFriendRequestFound(userId: String): Boolean {
        activity.mFriendMoreItems.size.takeIf { it > 0 }?.let { size ->
            var i = 0
            do {
                val index = i++
                if (activity.mFriendMoreItems[index].friendRecordData?.userId == userId) {
                    activity.mFriendMoreItems.removeAt(index)
                    activity.mFriendAdapter.notifyItemRemoved(index)
                    // Because `let` is inline, this `return` leaves `isFriendRequestFound` itself,
                    // not just the lambda, so only one row is ever removed.
                    return true
                }
            } while (i < size)
        }
        return false
    }

    /**
     * This works like the request-row search but matches on `friendNearbyRecordData`. It removes
     * at most one row, and adds the `"NO_DATA"` placeholder if that removal empties the list.
     */
    private fun updateFriendSuggestBlock(userId: String) {
        activity.mFriendMoreItems.size.takeIf { it > 0 }?.let { size ->
            var i = 0
            do {
                val index = i++
                if (activity.mFriendMoreItems[index].friendNearbyRecordData?.userId == userId) {
                    activity.mFriendMoreItems.removeAt(index)
                    activity.mFriendAdapter.notifyItemRemoved(index)
                    if(activity.mFriendMoreItems.size == 0) {
                        activity.mFriendMoreItems.add(FriendModel(type = "NO_DATA"))
                        activity.mFriendAdapter.notifyDataSetChanged()
                    }
                    // The break stops the loop before `i` can reach an index beyond the shortened
                    // list, since `size` still holds the old length.
                    break
                }
            } while (i < size)
        }
    }
}
