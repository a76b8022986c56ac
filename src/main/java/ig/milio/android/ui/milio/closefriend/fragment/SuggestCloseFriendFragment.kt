/*
 * Shows a paged list of suggested close friends and lets the user add one with a tap. The first
 * load and the retry path fetch page 1 and replace the whole list, while scrolling to the last row
 * fetches the next page and appends it. The list mItems is shared by the adapter, the response
 * listeners and a broadcast receiver, and each change to it is followed by the matching adapter
 * notification. Adding a friend removes its row and broadcasts the new friend. Broadcasts from
 * elsewhere either put a removed friend back at the top or drop a row that became a close friend.
 */
package ig.milio.android.ui.milio.closefriend.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.friends.CloseFriendUser
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SuggestCloseFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.network.responses.friend.SuggestCloseFriendResponse
import ig.milio.android.databinding.FragmentEditCloseFriendBinding
import ig.milio.android.ui.adapter.closefriend.SuggestCloseFriendAdapter
import ig.milio.android.ui.milio.closefriend.CloseFriendViewModel
import ig.milio.android.ui.milio.closefriend.CloseFriendViewModelFactory
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil

import ig.milio.android.util.Constant
import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class SuggestCloseFriendFragment : BaseFragment<FragmentEditCloseFriendBinding, CloseFriendViewModel>(),
                                   KodeinAware {

    override fun getFragmentView(): Int = R.layout.fragment_edit_close_friend

    override fun getViewModel(): Class<CloseFriendViewModel> = CloseFriendViewModel::class.java

    /**
     * Supplied by Kodein and handed to the base class as the factory for CloseFriendViewModel.
     */
    private val mFactory: CloseFriendViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory =
        mFactory

    /**
     * Both are set in initRecyclerView, which has to run before any listener or broadcast touches
     * them.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: SuggestCloseFriendAdapter
    /**
     * Backing list shared with the adapter. Besides real suggestions, it can hold a single marker
     * row typed LOADING, NO_DATA, TRY_AGAIN or NO_INTERNET_CONNECTION.
     */
    private val mItems = ArrayList<SuggestCloseFriend>()
    /**
     * Page number sent to the server. It starts at 1, goes up by one for each extra page and is
     * reset to 1 on retry.
     */
    private var mPage = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // One receiver object is registered for both actions and is not exported, so other
            // apps cannot reach it. onDestroy unregisters it once for both.
            ContextCompat.registerReceiver(it, mSuggestCloseFriendBroadcast, IntentFilter("REMOVE_CLOSE_FRIEND_LIST"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        activity?.let {
            ContextCompat.registerReceiver(it, mSuggestCloseFriendBroadcast, IntentFilter("ADD_CLOSE_FRIEND_LIST"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // The adapter must exist before the first query, because the response listener writes to
        // mAdapter.
        initRecyclerView()
        showLoading()
        queryFriend(mPage, false)
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = SuggestCloseFriendAdapter(requireContext(), mItems,
            object : SuggestCloseFriendAdapter.SuggestCloseFriendAdapterListener {
                override fun onItemClicked(data: SuggestCloseFriend, position: Int) {
                    trackClickEvent("onAddCloseFriendClicked", "SuggestCloseFriendFragment")
                    showLoading()
                    lifecycleScope.launch {
                        // The tapped user is added as a close friend with notification set to on.
                        // The list changes only when the response status is 1.
                        mViewModel.insertCloseFriend(mAccessToken, OperationFriendForm(userId = data.userId, notification = "on"), object
                        : ServiceResponseListener<CloseFriendResponse> {
                            override fun onResponseSuccess(response: CloseFriendResponse) {
                                hideLoading()
                                if (response.status == 1) {
                                    // The row is looked up by value rather than by the clicked
                                    // position, because the receiver may have inserted or removed
                                    // rows while the request ran.
                                    val index = mItems.indexOf(data)
                                    if (index >= 0) {
                                        mItems.removeAt(index)
                                        mAdapter.notifyItemRemoved(index)
                                    }
                                    val newFriend = CloseFriendUser(data.userId, data.firstname, data.lastname, data.profilePic, data.officialAccount)
                                    // The broadcast uses the action ADD_CLOSE_FRIEND and is
                                    // limited to this app's package. That action differs from both
                                    // actions this fragment listens for.
                                    activity?.sendBroadcast(Intent().setAction("ADD_CLOSE_FRIEND").setPackage(activity?.packageName).putExtra("data", newFriend))
                                    // When the last suggestion is gone, a NO_DATA row takes the
                                    // place of the empty list.
                                    if (mItems.size == 0) {
                                        mItems.clear()
                                        mItems.add(SuggestCloseFriend(type = "NO_DATA"))
                                        mAdapter.notifyDataSetChanged()
                                    }
                                }
                            }

                            override fun onResponseError(errorMessage: String) { hideLoading() }
                        })
                    }
                }
            }, object : NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    showLoading()
                    // Retry starts again from page 1 with isMore false, so the first-page handler
                    // replaces the whole list.
                    mPage = 1
                    queryFriend(mPage, false)
                }
            })
        mBinding.rvEditCloseFriend.layoutManager = mLinearLayoutManager
        mBinding.rvEditCloseFriend.adapter = mAdapter
        mBinding.rvEditCloseFriend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    // The next page is fetched only while more pages may exist, no request is
                    // running and the last row, the LOADING footer, is visible. For example, with
                    // 21 rows, position 20 must be visible.
                    if (isLoadingMore && (mItems.size - 1 == mLinearLayoutManager.findLastVisibleItemPosition()) && !isLoading) {
                        isLoading = true
                        isLoadingMore = true
                        mPage++
                        queryFriend(mPage, true)
                    }
                }
            }
        })
    }

    private fun queryFriend(page: Int, isMore: Boolean) {
        lifecycleScope.launch {
            // Asks for 20 records per page. The isMore flag goes with the shared listener, which
            // has separate handlers for the first page and for further pages.
            mViewModel.querySuggestCloseFriend(mAccessToken, page, 20, isMore, mSuggestResponseListener)
        }
    }

    private val mSuggestCloseFriendBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "REMOVE_CLOSE_FRIEND_LIST") {
                val data = intent.extras?.get("data") as? SuggestCloseFriend ?: return
                // A placeholder row (or nothing) is replaced by the returned friend
                if (mItems.isEmpty() || mItems[0].type == "NO_DATA" || mItems[0].type == "TRY_AGAIN" || mItems[0].type == "NO_INTERNET_CONNECTION") {
                    mItems.clear()
                    mItems.add(data)
                    mAdapter.notifyDataSetChanged()
                } else {
                    mItems.add(0, data)
                    mAdapter.notifyItemInserted(0)
                }
            } else if (intent?.action == "ADD_CLOSE_FRIEND_LIST") {
                val data = intent.extras?.get("data") as? CloseFriendUser ?: return
                // Removes the first row whose _id matches the friend just added elsewhere, then
                // stops scanning.
                if (mItems.size > 0) {
                    for (i in 0..(mItems.size - 1)) {
                        if (data._id == mItems[i]._id) {
                            mItems.removeAt(i)
                            mAdapter.notifyItemRemoved(i)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * isLoading blocks a second page request while one is running. isLoadingMore says whether
     * another page may exist.
     */
    private var isLoading = false
    private var isLoadingMore = true
    private val mSuggestResponseListener = object : ServiceResponseListener<SuggestCloseFriendResponse> {
        override fun onResponseSuccess(response: SuggestCloseFriendResponse) {
            hideLoading()
            // A first-page result replaces everything, including any marker row.
            mItems.clear()
            if (response.status == 1) {
                val list = response.data.records
                mItems.addAll(list)
                // A full page means more results may follow
                if (list.size > 19) mItems.add(SuggestCloseFriend(type = "LOADING"))
            } else {
                if (response.message.code == Constant.NO_DATA_CODE) {
                    mItems.add(SuggestCloseFriend(type = "NO_DATA"))
                } else {
                    mItems.add(SuggestCloseFriend(type = "TRY_AGAIN"))
                }
            }
            mAdapter.notifyDataSetChanged()
            isLoading = false
            // Same rule as the footer. A page of 20 records keeps paging on, while 7 records or a
            // non-1 status turn it off.
            isLoadingMore = response.status == 1 && response.data.records.size > 19
        }

        override fun onMoreResponseSuccess(response: SuggestCloseFriendResponse) {
            // Example: 20 suggestions plus a footer gives old = 21. Dropping the footer gives
            // start = 20 and a removal at 20. A further full page then makes 41 rows, and 21 rows
            // are inserted from 20.
            val old = mItems.size
            if (response.status == 1) {
                val list = response.data.records
                // Only a full page keeps paging on and gets a new LOADING footer.
                isLoadingMore = list.size > 19
                removeLoading()
                val start = mItems.size
                if (start < old) mAdapter.notifyItemRemoved(start)
                mItems.addAll(list)
                if (isLoadingMore) mItems.add(SuggestCloseFriend(type = "LOADING"))
                mAdapter.notifyItemRangeInserted(start, mItems.size - start)
            } else {
                isLoadingMore = false
                removeLoading()
                // On a failed status only the footer goes, and it was at old - 1.
                if (mItems.size < old) mAdapter.notifyItemRemoved(old - 1)
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mItems.clear()
            // The placeholder depends on connectivity: TRY_AGAIN when online,
            // NO_INTERNET_CONNECTION when offline.
            if (ConnectivityUtil.isConnected(context)) {
                mItems.add(SuggestCloseFriend(type = "TRY_AGAIN"))
            } else {
                mItems.add(SuggestCloseFriend(type = "NO_INTERNET_CONNECTION"))
            }
            mAdapter.notifyDataSetChanged()
            // Paging stays off until a retry reloads page 1.
            isLoadingMore = false
        }
    }

    /**
     * Expects at least one row, and removes the last row only when it is the LOADING footer.
     */
    private fun removeLoading() {
        if (mItems[mItems.size - 1].type == "LOADING") {
            mItems.removeAt(mItems.size - 1)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Suggest Close Friend Fragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A single call removes the receiver for both of the actions it was registered with.
        activity?.unregisterReceiver(mSuggestCloseFriendBroadcast)
    }
}
