/*
 * Shows a paged, swipe-refreshable list of either friend requests or suggested friends, chosen by
 * the "tag" extra of the launching intent. queryData hands the current page to the view model, and
 * results come back through one of two ServiceResponseListener objects. onResponseSuccess rebuilds
 * the whole list for page one, while onMoreResponseSuccess swaps the trailing loading row for the
 * next page's records. The scroll listener, the swipe handler and the retry row all drive this
 * loop through the shared fields mPage, isLoading and isLoadingMore. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, forwards friend actions on a user id to
 * the view model.
 */
package ig.milio.android.ui.milio.friends.friend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.data.model.friends.FriendNearbyRecordData
import ig.milio.android.data.model.friends.FriendRecordData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.FriendNearbyResponse
import ig.milio.android.data.network.responses.friend.FriendRequestResponse
import ig.milio.android.databinding.ActivityFriendMoreBinding
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.view.hide
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class FriendMoreActivity : BaseActivity<ActivityFriendMoreBinding, FriendMoreViewModel>(), KodeinAware {

    private val mFactory: FriendMoreViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    /**
     * Set while a next-page request is pending so the scroll listener does not start a second one;
     * each success callback clears it.
     */
    private var isLoading = false
    internal lateinit var mFriendAdapter: FriendsAdapter
    /**
     * Backing list handed to FriendsAdapter; each entry is tagged with a type string that marks
     * data rows, the trailing LOADING row or a placeholder row, and every change here is followed
     * by the matching notify call.
     */
    internal val mFriendMoreItems = arrayListOf<FriendModel>()
    /**
     * Only the exact value "FRIENDS_REQUEST" selects the friend-request endpoint and title; every
     * other value takes the nearby/suggest path.
     */
    private var mTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            // The launching intent must carry a "tag" string extra; if it is missing, the !!
            // throws here.
            mTag = intent.getStringExtra("tag")!!
        }
        mViewBinding.friendMoreToolbar.title = if (mTag == "FRIENDS_REQUEST") "Friend Request" else "Friend Suggest"
        setSupportActionBar(mViewBinding.friendMoreToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setDisplayShowHomeEnabled(true)
        initRecyclerView()
        // Initial load of page one with queryMore false, so the list is cleared and refilled
        // rather than appended to.
        queryData(1, false)

        mNewsFeedListenerUtils.changeSwipeColor(this, mViewBinding.swipeFriendMore)
        // A pull-to-refresh resets paging to page 1 and sets isLoadingMore true again, so paging
        // that stopped after a failed next page resumes once the fresh first page arrives.
        mViewBinding.swipeFriendMore.setOnRefreshListener {
            isLoading = false
            isLoadingMore = true
            mPage = 1
            queryData(1, false)
        }
        // Paired with unregisterReceiver in onDestroy; the action filter comes from the view
        // model.
        registerReceiver(mFriendsActivityBroadcastReceiver,
                IntentFilter(mViewModel.initIntentFilter()))
    }

    /**
     * Runs on lifecycleScope, so the launched coroutine is cancelled with the activity; both
     * endpoints are asked for 20 records per page.
     */
    private fun queryData(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            if (mTag == "FRIENDS_REQUEST") {
                mViewModel.queryFriendRequest(mAccessToken, page, 20, mUserId,
                        queryMore, mFriendRequestListener)
            } else {
                mViewModel.queryFriendNearby(mAccessToken, page, 20, mUserId,
                        queryMore, mFriendNearbyListener)
            }
        }
    }

    private fun initRecyclerView() {
        mLinearLayout = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false)
        // The retry row's callback restarts from page one with the full-screen loading indicator,
        // the same path as the first load.
        mFriendAdapter = FriendsAdapter(mFriendMoreItems, mViewModel.mFriendAdapterListener, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                mPage = 1
                showLoading()
                queryData(1, false)
            }
        })
        with(mViewBinding.rvFriendMore) {
            layoutManager = mLinearLayout
            adapter = mFriendAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls page, and only while isLoadingMore is true; it turns
                    // false after a next-page answer with a non-1 status or after any error, until
                    // a refresh.
                    if (dy > 0 && isLoadingMore) {
                        // Append a loading row and fetch the next page once the last item is visible
                        val lastVisibleItem = mFriendMoreItems.size - 1
                        if (lastVisibleItem == mLinearLayout.findLastVisibleItemPosition()) {
                            // Blocks repeated scroll events from requesting the same page again
                            // while a request is still pending.
                            if (!isLoading) {
                                isLoading = true
                                isLoadingMore = true
                                // Example: with 20 items the last index is 19, and once
                                // findLastVisibleItemPosition returns 19, mPage goes from 1 to 2,
                                // a LOADING row lands at index 20, and page 2 is requested with
                                // queryMore true.
                                mPage++
                                mFriendMoreItems.add(FriendModel(
                                        type = "LOADING"
                                ))
                                mFriendAdapter.notifyItemInserted(mFriendMoreItems.size - 1)
                                queryData(mPage, true)
                            }
                        }
                    }
                }


            })
        }
    }

    private val mFriendRequestListener = object : ServiceResponseListener<FriendRequestResponse> {
        override fun onResponseSuccess(response: FriendRequestResponse) {
            hideLoading()
            mViewBinding.swipeFriendMore.isRefreshing = false
            mViewBinding.friendMoreShimmer.hide()
            // The list is cleared before the status check, so a failed first page replaces any old
            // rows with a single NO_DATA or TRY_AGAIN row.
            mFriendMoreItems.clear()
            if (response.status == 1) {
                response.data.records?.forEach {
                    val main = FriendRecordData(
                            _id = it._id,
                            userId = it.userId,
                            firstname = it.firstname,
                            lastname = it.lastname,
                            profilePic = it.profilePic,
                            coverPic = it.coverPic,
                            officialAccount = it.officialAccount,
                            createdAt = it.createdAt
                    )
                    mFriendMoreItems.add(FriendModel(friendRecordData = main,
                            type = "FRIEND_REQUEST_DATA"))
                }
                mFriendAdapter.notifyDataSetChanged()
            } else {
                // Constant.NO_DATA_CODE separates an empty result, shown as NO_DATA, from other
                // failures, which offer TRY_AGAIN.
                if (response.message.code == Constant.NO_DATA_CODE) {
                    mFriendMoreItems.add(FriendModel(
                            type = "NO_DATA"
                    ))
                } else {
                    mFriendMoreItems.add(FriendModel(
                            type = "TRY_AGAIN"
                    ))
                }
                mFriendAdapter.notifyDataSetChanged()
            }
            // Resetting both flags lets the scroll listener ask for the following page next.
            isLoading = false
            isLoadingMore = true
        }

        // Expects the last row to be the LOADING row added by the scroll listener; it is removed
        // in both branches.
        override fun onMoreResponseSuccess(response: FriendRequestResponse) {
            mViewBinding.swipeFriendMore.isRefreshing = false
            val size = mFriendMoreItems.size
            if (response.status == 1) {
                isLoadingMore = true
                mFriendMoreItems.removeAt(size - 1)
                mFriendAdapter.notifyItemRemoved(size - 1)
                response.data.records?.forEach {
                    val main = FriendRecordData(
                            _id = it._id,
                            userId = it.userId,
                            firstname = it.firstname,
                            lastname = it.lastname,
                            profilePic = it.profilePic,
                            coverPic = it.coverPic,
                            officialAccount = it.officialAccount,
                            createdAt = it.createdAt
                    )
                    mFriendMoreItems.add(FriendModel(friendRecordData = main,
                            type = "FRIEND_REQUEST_DATA"))
                }
                // Worked example: size is 21 with the loading row at 20; after removing it and
                // adding 20 records the list holds 40, so the inserted range starts at 20 with a
                // count of 40 - 20 = 20.
                mFriendAdapter.notifyItemRangeInserted(size - 1, mFriendMoreItems.size - (size - 1))
            } else {
                // A non-1 status ends scroll paging until the next refresh; the loading row is
                // dropped and nothing is added.
                isLoadingMore = false
                mFriendMoreItems.removeAt(size - 1)
                mFriendAdapter.notifyItemRemoved(size - 1)
            }
            isLoading = false
        }

        // Errors on the first page and on later pages both go to the same handler, which replaces
        // the whole list.
        override fun onResponseError(errorMessage: String) {
            addItemOnErrorResponse()
        }
    }

    /**
     * Same flow as the request listener, but for suggested users carrying location and follow
     * status, mapped to FRIEND_NEARBY_DATA rows.
     */
    private val mFriendNearbyListener = object : ServiceResponseListener<FriendNearbyResponse> {
        override fun onResponseSuccess(response: FriendNearbyResponse) {
            hideLoading()
            mViewBinding.swipeFriendMore.isRefreshing = false
            mViewBinding.friendMoreShimmer.hide()
            mFriendMoreItems.clear()
            // Unlike the request listener, a non-1 status here adds no placeholder row, so the
            // list stays empty after the clear.
            if (response.status == 1) {
                response.data.records?.forEach {
                    val main = FriendNearbyRecordData(
                            _id = it._id,
                            userId = it.userId,
                            location = it.location,
                            firstname = it.firstname,
                            lastname = it.lastname,
                            profilePic = it.profilePic,
                            coverPic = it.coverPic,
                            officialAccount = it.officialAccount,
                            followStatus = it.followStatus
                    )
                    mFriendMoreItems.add(FriendModel(friendNearbyRecordData = main,
                            type = "FRIEND_NEARBY_DATA"))
                }
            }
            mFriendAdapter.notifyDataSetChanged()
            isLoading = false
            isLoadingMore = true
        }

        override fun onMoreResponseSuccess(response: FriendNearbyResponse) {
            mViewBinding.swipeFriendMore.isRefreshing = false
            val size = mFriendMoreItems.size
            if (response.status == 1) {
                isLoadingMore = true
                mFriendMoreItems.removeAt(size - 1)
                mFriendAdapter.notifyItemRemoved(size - 1)
                response.data.records?.forEach {
                    val main = FriendNearbyRecordData(
                            _id = it._id,
                            userId = it.userId,
                            location = it.location,
                            firstname = it.firstname,
                            lastname = it.lastname,
                            profilePic = it.profilePic,
                            coverPic = it.coverPic,
                            officialAccount = it.officialAccount,
                            followStatus = it.followStatus
                    )
                    mFriendMoreItems.add(FriendModel(friendNearbyRecordData = main,
                            type = "FRIEND_NEARBY_DATA"))
                }
                mFriendAdapter.notifyItemRangeInserted(size - 1, mFriendMoreItems.size - (size - 1))
            } else {
                isLoadingMore = false
                mFriendMoreItems.removeAt(size - 1)
                mFriendAdapter.notifyItemRemoved(size - 1)
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            addItemOnErrorResponse()
        }
    }

    /**
     * Shared error path that hides every loading indicator, stops paging and shows one placeholder
     * row: TRY_AGAIN when ConnectivityUtil reports a connection, NO_INTERNET_CONNECTION otherwise.
     * The swipe gesture or the retry row then restarts from page one.
     */
    private fun addItemOnErrorResponse() {
        hideLoading()
        mViewBinding.swipeFriendMore.isRefreshing = false
        mViewBinding.friendMoreShimmer.hide()
        isLoadingMore = false
        mFriendMoreItems.clear()
        if (ConnectivityUtil.isConnected(this)) {
            mFriendMoreItems.add(FriendModel(
                    type = "TRY_AGAIN"
            ))
        } else {
            mFriendMoreItems.add(FriendModel(
                    type = "NO_INTERNET_CONNECTION"
            ))
        }
        mFriendAdapter.notifyDataSetChanged()
    }

    /**
     * Each handled action needs a "userId" extra, which the !! requires. Accept and reject both
     * call mViewModel.removeItem, the other actions call the matching update method, and actions
     * not listed are ignored.
     */
    private val mFriendsActivityBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "FRIENDS_ADD_FRIEND" -> {
                    mViewModel.updateAddFriend(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_CANCEL_REQUEST" -> {
                    mViewModel.updateCancelRequest(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_ACCEPT_FRIEND" -> {
                    mViewModel.removeItem(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_REJECT_FRIEND" -> {
                    mViewModel.removeItem(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_BLOCK" -> {
                    mViewModel.updateBlock(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_FOLLOW" -> {
                    mViewModel.updateFollow(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_UNFOLLOW" -> {
                    mViewModel.updateUnfollow(intent.getStringExtra("userId")!!)
                }
            }
        }
    }

    private lateinit var mLinearLayout: LinearLayoutManager
    /**
     * True while further pages may be fetched by scrolling; error handling and failed next-page
     * answers set it false.
     */
    private var isLoadingMore = true
    /**
     * Page number last requested; the scroll listener increments it before asking, and refresh or
     * retry reset it to 1.
     */
    private var mPage = 1

    override fun getLayoutView(): Int {
        return R.layout.activity_friend_more
    }

    override fun getViewModel(): Class<FriendMoreViewModel> {
        return FriendMoreViewModel::class.java
    }

    /**
     * Unregisters the receiver registered in onCreate, keeping the two calls paired.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mFriendsActivityBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Friend More Activity")
    }

    internal val TAG = "FriendMoreActivity"
}
