/*
 * Shows a bottom sheet of actions for one person from a friend list and sends the chosen action to
 * the server through FriendListViewModel. The caller supplies the view model, the person, their
 * row position and a FriendOptionListener. onActivityCreated then sets up the list view and fills
 * it with three entries chosen from the person's friend and follow status. A tap in the adapter is
 * routed by its action key to one view-model call inside lifecycleScope. On a response with status
 * 1 the sheet shows a toast, reports the new state and the stored position to the listener, and
 * closes; Add Friend and Follow also emit a socket event.
 */
package ig.milio.android.ui.milio.dialog.friendlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseBottomSheetDialogFragment
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.friends.FriendOptionModel
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AcceptRequestResponse
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.BlockFriendResponse
import ig.milio.android.data.network.responses.friend.CancelRequestResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.UnFriendResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.ui.adapter.friendlist.FriendOptionAdapter
import ig.milio.android.ui.milio.friendlist.FriendListViewModel
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAddFriend
import ig.milio.android.util.tool.emitFollow
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import java.util.ArrayList

class FriendOptionBottomSheetDialog() : BaseBottomSheetDialogFragment(){

    private lateinit var mViewModel: FriendListViewModel
    private lateinit var item: SearchFriend
    /**
     * Row index of item in the caller's list, passed back unchanged in every listener callback so
     * the caller knows which row to update; it stays 0 when the sheet is built through the empty
     * constructor.
     */
    private var position = 0
    private lateinit var listener: FriendOptionListener

    /**
     * Only this constructor sets mViewModel, item, position and listener. The empty primary
     * constructor leaves these lateinit fields unset, and onActivityCreated checks for that
     * through listener.
     */
    constructor(mViewModel: FriendListViewModel, item: SearchFriend, position: Int, listener: FriendOptionListener) : this() {
        this.mViewModel = mViewModel
        this.item = item
        this.position = position
        this.listener = listener
    }

    /**
     * Passed as the screen name with every trackClickEvent call below.
     */
    private val TAG = "FriendOptionBottomSheet"
    private lateinit var mAdapter: FriendOptionAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mRvFriendOption: RecyclerView

    /**
     * Holds exactly three entries once initialList has run; the adapter receives it when it is
     * built and is notified after the list is filled.
     */
    private val mItems: ArrayList<FriendOptionModel> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs before onActivityCreated, so the RecyclerView is found before
        // initRecyclerView gives it a layout manager and adapter.
        mRvFriendOption = view.findViewById(R.id.rvFriendOptionBottomSheet)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (!::listener.isInitialized) return dismiss()
        // initRecyclerView must come first: initialList ends with mAdapter.notifyDataSetChanged,
        // and mAdapter is lateinit, so the reverse order would throw.
        initRecyclerView()
        initialList()
    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mAdapter = FriendOptionAdapter(requireContext(), R.layout.item_friend_option_layout, mItems, object : FriendOptionAdapter.FriendOptionAdapterListener{
            override fun onItemClicked(data: FriendOptionModel) {
                // The branches match the action key, which is the last string in each
                // FriendOptionModel built in initialList, not the label. For example, the entry
                // shown as "Cancel Request" arrives here as "Cancel-Req". A key with no branch
                // does nothing.
                when (data.action) {
                    "Add Friend" -> {
                        trackClickEvent("onAddFriendRequestClicked", TAG)
                        lifecycleScope.launch {
                            // The first argument is the sender, mUserId, and the second is the
                            // target, item.userId; the accept, cancel and unfriend calls follow
                            // the same order.
                            mViewModel.addFriend(mAccessToken, OperationFriendForm(mUserId, item.userId), object : ServiceResponseListener<AddFriendResponse>{
                                override fun onResponseSuccess(response: AddFriendResponse) {
                                    // Any status other than 1 leaves the sheet open with no
                                    // message; only onResponseError shows text.
                                    if (response.status == 1) {
                                        toast("You have added ${item.firstname} ${item.lastname} successfully")
                                        listener.friendStatus("REQUESTED", position)
                                        // Runs after the listener update: a socket event built
                                        // from the stored profile is sent to item.userId so that
                                        // user learns of the request.
                                        emitAddFriend(
                                            context,
                                            createSenderSocketModel(myProfileSharePreference.myProfile),
                                            item.userId
                                        )
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    // context?. skips the toast when the sheet is no longer
                                    // attached by the time the error comes back.
                                    context?.toast(errorMessage)
                                }
                            })
                        }
                    }
                    "Cancel-Req" -> {
                        trackClickEvent("onCancelFriendRequestClicked", TAG)
                        lifecycleScope.launch {
                            mViewModel.cancelRequest(mAccessToken, OperationFriendForm(mUserId, item.userId), object : ServiceResponseListener<CancelRequestResponse>{
                                override fun onResponseSuccess(response: CancelRequestResponse) {
                                    if (response.status == 1) {
                                        toast("You have canceled friend requests successfully")
                                        // A cancelled request returns the row to "NONE", the same
                                        // state that Unfriend reports.
                                        listener.friendStatus("NONE", position)
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    context?.toast(errorMessage)
                                }
                            })
                        }
                    }
                    "Unfollow" -> {
                        trackClickEvent("onUnfollowUserClicked", TAG)
                        lifecycleScope.launch {
                            // Follow and unfollow pass null in the second slot and the user id in
                            // the third, unlike the friend calls, which pass it second.
                            mViewModel.unfollow(mAccessToken, OperationFriendForm(mUserId, null, item.userId), object : ServiceResponseListener<UnfollowResponse>{
                                override fun onResponseSuccess(response: UnfollowResponse) {
                                    if (response.status == 1) {
                                        toast("You have unfollowed ${item.firstname} ${item.lastname} successfully")
                                        listener.followStatus("UNFOLLOWED", position)
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    context?.toast(errorMessage)
                                }
                            })
                        }
                    }
                    "Unfriend" -> {
                        trackClickEvent("onUnfriendClicked", TAG)
                        lifecycleScope.launch {
                            mViewModel.unFriend(mAccessToken, OperationFriendForm(mUserId, item.userId), object : ServiceResponseListener<UnFriendResponse>{
                                override fun onResponseSuccess(response: UnFriendResponse) {
                                    if (response.status == 1) {
                                        toast("You have unfriend ${item.firstname} ${item.lastname} successfully")
                                        listener.friendStatus("NONE", position)
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    context?.toast(errorMessage)
                                }
                            })
                        }
                    }
                    "Block" -> {
                        // Block asks for confirmation first; tracking and the server call happen
                        // only in onPositiveClick. The confirmation is shown on the activity's
                        // fragment manager, so it does not depend on this sheet's own fragment
                        // manager.
                        BaseDialog().newInstance("Are you sure to block?", resources.getString(R.string.yes), resources.getString(
                                                    R.string.no)).also { dialog -> dialog.registerListener(object :
                            BaseDialog.BaseDialogListener {
                            override fun onPositiveClick() {
                                trackClickEvent("onBlockUserClicked", TAG)
                                lifecycleScope.launch {
                                    mViewModel.block(mAccessToken, OperationFriendForm(mUserId, blockId = item.userId), object : ServiceResponseListener<BlockFriendResponse>{
                                        override fun onResponseSuccess(response: BlockFriendResponse) {
                                            if (response.status == 1) {
                                                toast("You have blocked ${item.firstname} ${item.lastname} successfully")
                                                // Unlike the other actions, blocking reports only
                                                // the position, with no status string.
                                                listener.onBlock(position)
                                                dismiss()
                                            }
                                        }

                                        override fun onResponseError(errorMessage: String) {
                                            context?.toast(errorMessage)
                                        }

                                    })
                                }
                            }

                            override fun onNegativeClick() {
                                // Choosing "no" closes this option sheet as well as the
                                // confirmation, so the user goes back to the list without acting.
                                dismiss()
                            }

                        }) }.show(requireActivity().supportFragmentManager, null)


                    }
                    "Accept" -> {
                        trackClickEvent("onAcceptFriendRequestClicked", TAG)
                        lifecycleScope.launch {
                            mViewModel.acceptRequest(mAccessToken, OperationFriendForm(mUserId, item.userId), object : ServiceResponseListener<AcceptRequestResponse>{
                                override fun onResponseSuccess(response: AcceptRequestResponse) {
                                    if (response.status == 1) {
                                        toast("You have accepted ${item.firstname} ${item.lastname} successfully")
                                        // Accepting reports "ACCEPTED", the status that
                                        // initialList maps to an Unfriend entry.
                                        listener.friendStatus("ACCEPTED", position)
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    context?.toast(errorMessage)
                                }
                            })
                        }
                    }
                    "Follow" -> {
                        trackClickEvent("onFollowUserClicked", TAG)
                        lifecycleScope.launch {
                            mViewModel.follow(mAccessToken, OperationFriendForm(mUserId, null, item.userId), object : ServiceResponseListener<FollowResponse>{
                                override fun onResponseSuccess(response: FollowResponse) {
                                    if (response.status == 1) {
                                        toast("You have followed ${item.firstname} ${item.lastname} successfully")
                                        listener.followStatus("FOLLOWED", position)
                                        // As with Add Friend, the socket event is sent only after
                                        // the listener has been told, and only on status 1.
                                        emitFollow(
                                            context,
                                            createSenderSocketModel(myProfileSharePreference.myProfile),
                                            item.userId
                                        )
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    context?.toast(errorMessage)
                                }
                            })
                        }

                    }
                }
            }

        })

        mRvFriendOption.layoutManager = mLayoutManager
        mRvFriendOption.adapter = mAdapter
    }

    private fun initialList() {
        // Example: friendStatus "REQUESTED" with followStatus "FOLLOWED" gives Cancel Request,
        // Unfollow, Block. Any friendStatus other than the three named here, including null, falls
        // through to Add Friend.
        when(item.friendStatus){
            "WAITING" ->{
                mItems.add(FriendOptionModel(R.drawable.ic_profile_option_follow_black,"Accept", "Accept"))
            }
            "REQUESTED" ->{
                mItems.add(FriendOptionModel(R.drawable.ic_profile_option_cancel_request_black,"Cancel Request", "Cancel-Req"))
            }
            "ACCEPTED" ->{
                mItems.add(FriendOptionModel(R.drawable.ic_profile_option_cancel_request_black,"Unfriend", "Unfriend"))
            }
            else -> mItems.add(FriendOptionModel(R.drawable.ic_profile_option_add_black,"Add Friend", "Add Friend"))
        }

        // Only an exact "FOLLOWED" offers Unfollow; every other value, null included, offers
        // Follow.
        if (item.followStatus == "FOLLOWED"){
            mItems.add(FriendOptionModel(R.drawable.ic_profile_option_cancel_request_black,"Unfollow", "Unfollow"))
        }else{
            mItems.add(FriendOptionModel(R.drawable.ic_profile_option_follow_black,"Follow", "Follow"))
        }
        // Block is always added last, so the list always holds one friend action, one follow
        // action and Block.
        mItems.add(FriendOptionModel(R.drawable.ic_profile_option_block_black,"Block", "Block"))

        // mItems is filled after the adapter was created, so a full refresh is needed for the
        // three rows to appear.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * onViewCreated expects the view built from this layout to contain rvFriendOptionBottomSheet.
     */
    override fun getLayoutView(): Int {
        return R.layout.dialog_friend_option_bottom_sheet_layout
    }
    /**
     * Implemented by the caller. friendStatus receives "REQUESTED", "NONE" or "ACCEPTED", and
     * followStatus receives "FOLLOWED" or "UNFOLLOWED", each with the position given at
     * construction. Every callback runs before the sheet dismisses itself.
     */
    interface FriendOptionListener{
        fun friendStatus(friendStatus: String, position: Int)
        fun followStatus(followStatus: String, position: Int)
        fun onBlock(position: Int)
    }
}
