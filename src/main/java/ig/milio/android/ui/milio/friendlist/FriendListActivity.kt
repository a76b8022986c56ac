/*
 * Shows a paged, searchable list of friends for the profile id passed in the launching intent.
 * onCreate reads that id, builds the RecyclerView, loads page 1 and re-queries page 1 on every
 * keystroke, while scrolling to the last row asks for the next page. Every query goes through
 * queryFriendList, which tags it with a fresh request id, and one listener either rebuilds mItems
 * or appends to it. Where there is no data, mItems holds marker rows (LOADING, NO_DATA, TRY_AGAIN,
 * NO_INTERNET_CONNECTION), and the isLoading and isLoadingMore flags gate paging. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, forwards friend changes to the
 * view model.
 */
package ig.milio.android.ui.milio.friendlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.whileCurrent
import ig.milio.android.data.network.responses.friend.SearchFriendResponse
import ig.milio.android.databinding.ActivityFriendListBinding
import ig.milio.android.ui.adapter.friendlist.FriendListAdapter
import ig.milio.android.ui.milio.dialog.friendlist.FriendOptionBottomSheetDialog
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class FriendListActivity : BaseActivity<ActivityFriendListBinding, FriendListViewModel>(),
    KodeinAware {
    /**
     * Injected by Kodein and handed to BaseActivity through getViewModelProviderFactory to build
     * FriendListViewModel.
     */
    private val mFactory: FriendListViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory
    override fun getToolbarView(): Toolbar = mViewBinding.friendListToolbar
    /**
     * True while a query is in flight, so the scroll listener cannot start a second page request.
     */
    private var isLoading = false
    internal lateinit var mAdapter: FriendListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * The same list is handed to FriendListAdapter, so every change made here is followed by a
     * notify call on mAdapter.
     */
    internal val mItems = arrayListOf<SearchFriend>()
    /**
     * One-based page index: reset to 1 for a new search or retry, and increased by one for each
     * scroll-triggered request.
     */
    private var mPage = 1
    /**
     * Set false after an error or a failed more-page, which stops scroll paging until a full
     * reload sets it true again.
     */
    private var isLoadingMore = true
    /**
     * Whose friends are listed; comparing it with mUserId decides whether option changes remove
     * rows or only update them.
     */
    var mProfileId = ""
    private var mKeyword = ""
    /**
     * Counter bumped by each query; only the newest value counts as current.
     */
    private var mRequestId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()

        intent?.run {
            // The profileId extra is required: !! throws if it is absent.
            mProfileId = getStringExtra("profileId")!!
        }

        initRecyclerView()
        queryFriendList(1, isQueryMore = false)

        mViewBinding.etSearchFriend.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each keystroke restarts at page 1 and sets isLoading so scrolling cannot page during
            // the search; the new request id makes earlier queries no longer current.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPage = 1
                isLoading = true
                mKeyword = s.toString().trim()
                queryFriendList(mPage, s.toString().trim(), false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Must stay paired with unregisterReceiver in onDestroy.
        registerReceiver(
            mFriendsActivityBroadcastReceiver,
            IntentFilter(mViewModel.initIntentFilter())
        )
    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(this@FriendListActivity, LinearLayoutManager.VERTICAL, false)
        mAdapter = FriendListAdapter(this@FriendListActivity, mUserId, mItems, object : FriendListAdapter.FriendListAdapterListener {
            override fun onOptionClicked(item: SearchFriend, position: Int) {
                val friendOptionBottomSheetDialog = FriendOptionBottomSheetDialog(mViewModel, item, position, object : FriendOptionBottomSheetDialog.FriendOptionListener {
                    override fun followStatus(followStatus: String, position: Int) {
                        mItems[position].apply {
                            this.followStatus = followStatus
                        }
                        // Unit is passed as a change payload so the adapter can rebind the row in
                        // place.
                        mAdapter.notifyItemChanged(position, Unit)
                    }

                    override fun friendStatus(friendStatus: String, position: Int) {
                        // On the user's own list an unfriend (NONE) drops the row. On another
                        // profile the row stays, e.g. REQUESTED also marks it FOLLOWED and NONE
                        // marks it UNFOLLOWED.
                        if (mProfileId == mUserId) {
                            if (friendStatus == "NONE") {
                                mAdapter.removeItem(position)

                                // If no rows remain, a single NO_DATA marker row replaces the
                                // empty list.
                                if (mItems.size == 0) {
                                    mItems.clear()
                                    mItems.add(SearchFriend(type = "NO_DATA"))
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            mItems[position].apply {
                                if (friendStatus == "REQUESTED")
                                    this.followStatus = "FOLLOWED"

                                if (friendStatus == "NONE")
                                    this.followStatus = "UNFOLLOWED"

                                this.friendStatus = friendStatus
                            }
                            mAdapter.notifyItemChanged(position, Unit)
                        }
                    }

                    override fun onBlock(position: Int) {
                        mAdapter.removeItem(position)

                        if (mItems.size == 0) {
                            mItems.clear()
                            mItems.add(SearchFriend(type = "NO_DATA"))
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                })

                friendOptionBottomSheetDialog.show(supportFragmentManager, "")
            }
        }, object : NoDataViewHolder.NoDataViewHolderListener {
            // Retry shows the loader and reloads page 1 with the last keyword.
            override fun onTryAgain() {
                showLoading()
                mPage = 1
                queryFriendList(mPage, mKeyword, isQueryMore = false)
            }
        })

        mViewBinding.rvFriendList.layoutManager = mLayoutManager
        mViewBinding.rvFriendList.adapter = mAdapter
        mViewBinding.rvFriendList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Fires only on a downward scroll while paging is allowed, once the last visible
                // index equals the last index of mItems. With 20 friends plus LOADING, that index
                // is 20.
                if (dy > 0 && isLoadingMore) {
                    if((mItems.size - 1) == mLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                        isLoading = true
                        isLoadingMore = true
                        mPage += 1

                        queryFriendList(mPage, mKeyword, true)
                    }
                }
            }
        })
    }

    private fun queryFriendList(page: Int, keyword: String = "", isQueryMore: Boolean) {
        val userId = if (mProfileId == mUserId) mUserId else mProfileId
        // Pre-increment gives this call its own id. The lambda below compares the captured id with
        // mRequestId, so it is true only while no newer query has started.
        val requestId = ++mRequestId

        lifecycleScope.launch {
            // The page size of 20 matches the more-than-19 check in onResponseSuccess.
            mViewModel.searchFriend(mAccessToken, page, 20, OperationFriendForm(userId = userId, name = keyword), isQueryMore, mFriendListResponseListener.whileCurrent { requestId == mRequestId })
        }
    }

    private val mFriendListResponseListener = object : ServiceResponseListener<SearchFriendResponse> {
        override fun onResponseSuccess(response: SearchFriendResponse) {
            hideLoading()
            // A full load replaces every row, including any marker rows.
            mItems.clear()

            if (response.status == 1) {
                response.data.records?.also {
                    mItems.addAll(it)

                    // A full page of 20 means more results may follow
                    if (it.size > 19) {
                        mItems.add(SearchFriend(type = "LOADING"))
                    }
                }

            } else {
                // A status other than 1 shows NO_DATA. Status 1 with null records leaves the list
                // empty with no marker.
                mItems.add(SearchFriend(type = "NO_DATA"))
            }

            mAdapter.notifyDataSetChanged()
            isLoadingMore = true
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mItems.clear()

            // The error marker depends on connectivity: TRY_AGAIN when online,
            // NO_INTERNET_CONNECTION when offline.
            if (ConnectivityUtil.isConnected(this@FriendListActivity)) {
                mItems.add(SearchFriend(type = "TRY_AGAIN"))
            } else {
                mItems.add(SearchFriend(type = "NO_INTERNET_CONNECTION"))
            }

            mAdapter.notifyDataSetChanged()
            isLoading = false
            // After an error, scroll paging stays off until a full load succeeds.
            isLoadingMore = false
        }

        override fun onMoreResponseSuccess(response: SearchFriendResponse) {
            // The old size locates the trailing LOADING row for notifyItemRemoved. With 21 rows,
            // index 20 is removed and new rows are inserted from 20.
            val oldSize = mItems.size


            if (response.status == 1) {
                isLoadingMore = true

                removeLoading()
                if (mItems.size < oldSize) mAdapter.notifyItemRemoved(oldSize - 1)
                val start = mItems.size
                response.data.records?.also {
                    mItems.addAll(it)
                }
                // LOADING is appended after every successful page, so reaching the end again
                // triggers another request.
                mItems.add(SearchFriend(type = "LOADING"))
                mAdapter.notifyItemRangeInserted(start, mItems.size - start)
            } else {
                // A failed more-page stops further paging and drops the LOADING row without adding
                // data.
                isLoadingMore = false

                removeLoading()
                if (mItems.size < oldSize) mAdapter.notifyItemRemoved(oldSize -1)
            }

            isLoading = false
        }

    }

    private fun removeLoading() {
        // Only the last row is checked, since that is where the LOADING marker is appended.
        if (mItems[(mItems.size - 1)].type == "LOADING"){
            mItems.removeAt(mItems.size - 1)
        }
    }

    private val mFriendsActivityBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each action carries a userId extra, required via !!. BLOCK and REMOVE_FRIEND both
            // call removeItem, and REJECT_FRIEND shares updateCancelRequest with CANCEL_REQUEST.
            when (intent?.action) {
                "FRIENDS_BLOCK" -> {
                    mViewModel.removeItem(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_FOLLOW" -> {
                    mViewModel.updateFollow(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_UNFOLLOW" -> {
                    mViewModel.updateUnfollow(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_ADD_FRIEND" -> {
                    mViewModel.updateAddFriend(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_ACCEPT_FRIEND" -> {
                    mViewModel.updateAcceptFriend(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_CANCEL_REQUEST" -> {
                    mViewModel.updateCancelRequest(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_REJECT_FRIEND" -> {
                    mViewModel.updateCancelRequest(intent.getStringExtra("userId")!!)
                }
                "FRIENDS_REMOVE_FRIEND" -> {
                    mViewModel.removeItem(intent.getStringExtra("userId")!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate.
        unregisterReceiver(mFriendsActivityBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Reported on each resume, not only on first creation.
        trackScreen("Friend List Activity")
    }

    override fun getLayoutView(): Int = R.layout.activity_friend_list
    override fun getViewModel(): Class<FriendListViewModel> = FriendListViewModel::class.java
    override fun getToolbarTitle(): String = "Friends"
}
