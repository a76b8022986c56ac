/*
 * Shows a paged list of close friends, lets the user switch each friend's notifications on or off
 * or remove the friend, and keeps the list in step with add and remove broadcasts.
 * onActivityCreated registers the receiver, builds the RecyclerView and requests page 1.
 * mCloseFriendResponseListener fills mItems either with records or with a single marker row whose
 * type is "NO_DATA", "TRY_AGAIN" or "NO_INTERNET_CONNECTION". A full page gets a trailing
 * "LOADING" row, and scrolling to the last row asks for the next page, which onMoreResponseSuccess
 * appends. mItems is the list handed to the adapter, so every change to it is followed by a
 * matching notify call, while isLoading and isLoadingMore gate paging.
 */
package ig.milio.android.ui.milio.closefriend.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.friends.CloseFriend
import ig.milio.android.data.model.friends.CloseFriendUser
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SuggestCloseFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.databinding.FragmentEditCloseFriendBinding
import ig.milio.android.ui.adapter.closefriend.EditCloseFriendAdapter
import ig.milio.android.ui.milio.closefriend.CloseFriendViewModel
import ig.milio.android.ui.milio.closefriend.CloseFriendViewModelFactory
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class CloseFriendFragment : BaseFragment<FragmentEditCloseFriendBinding, CloseFriendViewModel>(),
    KodeinAware {

    /**
     * Resolved through Kodein and handed to the base class by getViewModelProviderFactory.
     */
    private val mFactory: CloseFriendViewModelFactory by instance()

    val TAG = "CloseFriendFragment"
    /**
     * Backing list passed to the adapter; rows are real friends or marker rows told apart by their
     * type field.
     */
    val mItems = ArrayList<CloseFriend>()
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * True while a next-page request is in flight, so repeated scroll callbacks do not start
     * duplicate requests.
     */
    private var isLoading = false
    /**
     * Cleared after a failed next-page response or a query error, which stops further paging until
     * a full response sets it again.
     */
    private var isLoadingMore = true
    /**
     * One-based page number, incremented just before each next-page request and reset to 1 on
     * retry.
     */
    private var mPage = 1

    override fun getFragmentView(): Int {
        return R.layout.fragment_edit_close_friend
    }

    override fun getViewModel(): Class<CloseFriendViewModel> {
        return CloseFriendViewModel::class.java
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Both actions go to the same receiver and are unregistered through the activity in
            // onDestroy.
            ContextCompat.registerReceiver(it, mCloseFriendBroadcastReceiver, IntentFilter("REMOVE_CLOSE_FRIEND"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(it, mCloseFriendBroadcastReceiver, IntentFilter("ADD_CLOSE_FRIEND"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // The adapter must exist before the first response arrives, otherwise the listener's
        // notify calls on mAdapter are skipped.
        initRecyclerView()
        showLoading()
        queryCloseFriend(mPage, false)
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = EditCloseFriendAdapter(requireContext(), mItems, object : EditCloseFriendAdapter.EditCloseFriendAdapterListener {
            override fun onNotificationClick(data: CloseFriend, position: Int) {
                // Only the values "on" and "off" are toggled; any other value, including null,
                // leaves the row unchanged.
                if (data.notification == "on") {
                    updateCloseFriend(data, "off", position)
                } else if (data.notification == "off") {
                    updateCloseFriend(data, "on", position)
                }
            }

            override fun onRemoveClick(data: CloseFriend, position: Int) {
                trackClickEvent("onRemoveCloseFriendClicked", TAG)
                showLoading()
                lifecycleScope.launch {
                    // The request is only sent when the row's user has an id.
                    data.user?._id?.let { userId ->
                        mViewModel.removeCloseFriend(mAccessToken, userId, object: ServiceResponseListener<CloseFriendResponse> {
                            override fun onResponseSuccess(response: CloseFriendResponse) {
                                hideLoading()
                                // Any status other than 1 leaves the list unchanged.
                                if (response.status == 1) {
                                    // The row is looked up again, since the list may have
                                    // shifted between the click and the response.
                                    val index = mItems.indexOfFirst { it === data }
                                    if (index >= 0) {
                                        mItems.removeAt(index)
                                        mAdapter?.notifyItemRemoved(index)
                                    }
                                    mAdapter?.mItemManger?.closeAllItems()
                                    // The removed user is repackaged as a SuggestCloseFriend so it
                                    // can travel in the broadcast below.
                                    val friend: SuggestCloseFriend? = SuggestCloseFriend(
                                        data.user?._id.toString(),
                                        data.user?._id.toString(),
                                        data.user?.firstname.toString(),
                                        data.user?.lastname.toString(),
                                        "",
                                        data.user?.profilePic.toString(),
                                        data.user?.officialAccount!!,
                                        ""
                                    )
                                    toast("You have removed ${data.user?.firstname} ${data.user?.lastname} from your lists")
                                    // setPackage limits delivery of the broadcast to this app's
                                    // own package.
                                    activity?.sendBroadcast(Intent().setAction("REMOVE_CLOSE_FRIEND_LIST").setPackage(activity?.packageName).putExtra("data", friend as Parcelable))
                                    // Shows the NO_DATA row if this removal emptied the list.
                                    addNoData()
                                }
                            }

                            override fun onResponseError(errorMessage: String) {
                                hideLoading()
                            }
                        })
                    }
                }
            }
        }, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                // Retry restarts from page 1 as a first-page query, so the response replaces the
                // whole list.
                mPage = 1
                queryCloseFriend(mPage, false)
            }
        })

        mBinding.rvEditCloseFriend.layoutManager = mLinearLayoutManager
        mBinding.rvEditCloseFriend.adapter = mAdapter
        mBinding.rvEditCloseFriend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0 && isLoadingMore) {
                    // Fires when the last visible position is the last index, usually the LOADING
                    // row; for example, with 20 friends plus LOADING (21 rows), reaching position
                    // 20 requests page 2.
                    if (mItems.size - 1 == mLinearLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                        isLoading = true
                        isLoadingMore = true
                        mPage += 1
                        queryCloseFriend(mPage, true)
                    }
                }
            }
        })
    }

    private fun queryCloseFriend(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            mViewModel.queryCloseFriend(
                mAccessToken, page, 20, queryMore, mCloseFriendResponseListener
            )
        }
    }

    private fun removeLoading() {
        // Only the last row is checked, because the LOADING marker is only ever appended at the
        // end.
        if (mItems[mItems.size - 1].type == "LOADING") {
            mItems.removeAt(mItems.size - 1)
        }
    }

    private fun updateCloseFriend(data: CloseFriend, status: String, position: Int) {
        lifecycleScope.launch {

            // Only the user id and the new notification status are set in the form.
            mViewModel.updateCloseFriend(
                mAccessToken,
                OperationFriendForm(
                    null, data.user?._id, null, null,
                    null, status, null
                ),
                object : ServiceResponseListener<CloseFriendResponse> {
                    override fun onResponseSuccess(response: CloseFriendResponse) {
                        // The row is found by identity, as in removal, because the position
                        // captured at click time may be stale.
                        val index = mItems.indexOfFirst { it === data }
                        if (response.status == 1 && index >= 0) {
                            if (status == "on") {
                                trackClickEvent("onTurnOnNotificationClicked", TAG)
                                mItems[index].notification = "on"
                            } else {
                                trackClickEvent("onTurnOffNotificationClicked", TAG)
                                mItems[index].notification = "off"
                            }
                            // Passing a payload asks the adapter for a partial rebind of that row.
                            mAdapter?.notifyItemChanged(index, Unit)
                        }
                    }

                    // Errors are ignored, so the row keeps its previous notification value.
                    override fun onResponseError(errorMessage: String) {

                    }
                }
            )
        }
    }

    internal fun insertCloseFriend(data: CloseFriendUser) {
        // An empty list, or one whose first row is a placeholder, is replaced by the new friend.
        // Otherwise the friend is prepended.
        if (mItems.isEmpty() || mItems[0].type == "NO_DATA" || mItems[0].type == "TRY_AGAIN" || mItems[0].type == "NO_INTERNET_CONNECTION") {
            mItems.clear()
            // New rows start with notification "on" and an empty type, which marks them as
            // ordinary friend rows.
            mItems.add(
                CloseFriend(
                    null, "on", data._id, null,
                    data, ""
                )
            )
            // A full refresh is used because a marker row was replaced rather than shifted.
            mAdapter?.notifyDataSetChanged()
        } else {
            mItems.add(
                0,
                CloseFriend(null, "on", data._id, null, data, "")
            )
            mAdapter?.notifyItemInserted(0)
        }
    }

    /**
     * Removes the first row whose user id matches, then broadcasts the removal and shows NO_DATA
     * if the list is now empty.
     */
    internal fun removeCloseFriend(data: CloseFriendUser) {
        if (mItems.size > 0) {
            for (i in 0..(mItems.size - 1)) {
                if (data._id == mItems[i].user?._id) {
                    mItems.removeAt(i)
                    mAdapter?.notifyItemRemoved(i)
                    val friend: SuggestCloseFriend? = SuggestCloseFriend(
                        "", data._id, data.firstname,
                        data.lastname, "", data.profilePic,
                        data.officialAccount, ""
                    )
                    activity?.sendBroadcast(Intent().setAction("REMOVE_CLOSE_FRIEND_LIST").setPackage(activity?.packageName).putExtra("data", friend as Parcelable))
                    addNoData()
                    // Stopping here keeps the loop from reading indexes past the shortened list.
                    break
                }
            }
        }
    }

    /**
     * Shared by the first-page and next-page queries; first-page results replace the list, while
     * next-page results append to it.
     */
    private val mCloseFriendResponseListener = object : ServiceResponseListener<CloseFriendResponse> {
        override fun onResponseSuccess(response: CloseFriendResponse) {
            hideLoading()
            // Cleared before checking the status, so every outcome of this callback leaves exactly
            // the new rows or one marker row.
            mItems.clear()
            if (response.status == 1) {
                response.data.records?.let {
                    mItems.addAll(it)
                    // A full page means more items may follow
                    if (it.size > 19) {
                        // For example, 20 records give 21 rows including LOADING, while 12 records
                        // give 12 rows and no LOADING row.
                        mItems.add(CloseFriend(null, null, null, null, null, "LOADING"))
                    }
                }
            } else if (response.message.code == Constant.NO_DATA_CODE) {
                mItems.add(CloseFriend(null, null, null, null, null, "NO_DATA"))
            } else {
                mItems.add(CloseFriend(null, null, null, null, null, "TRY_AGAIN"))
            }
            mAdapter?.notifyDataSetChanged()
            // Re-enables paging after a first-page load or a retry.
            isLoadingMore = true
            isLoading = false
        }

        override fun onMoreResponseSuccess(response: CloseFriendResponse) {
            // curSize counts the trailing "LOADING" row when there is one; removeLoading drops it
            // only if present.
            val curSize = mItems.size
            if (response.status == 1) {
                isLoadingMore = true
                removeLoading()
                // Worked example: 20 friends plus LOADING gives curSize 21, and after
                // removeLoading the size is 20, so start is 20. Adding 20 records and LOADING
                // makes 41 rows, which notifies removed(20, 1) and then inserted(20, 21).
                val start = mItems.size
                response.data.records?.let {
                    mItems.addAll(it)
                }
                // A LOADING row is appended after every successful page, even when the page
                // brought few or no records.
                mItems.add(CloseFriend(null, null, null, null, null, "LOADING"))
                mAdapter?.notifyItemRangeRemoved(start, curSize - start)
                mAdapter?.notifyItemRangeInserted(start, mItems.size - start)
            } else {
                // A non-success next-page response ends paging for this list.
                isLoadingMore = false
                removeLoading()
                // With curSize 21 and LOADING present, this notifies removed(20, 1); if no LOADING
                // row was present, the count is 0.
                mAdapter?.notifyItemRangeRemoved(mItems.size, curSize - mItems.size)
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mItems.clear()
            // The connectivity check picks which marker row the NoDataViewHolder shows.
            if (ConnectivityUtil.isConnected(context)) {
                mItems.add(CloseFriend(null, null, null, null, null, "TRY_AGAIN"))
            } else {
                mItems.add(CloseFriend(null, null, null, null, null, "NO_INTERNET_CONNECTION"))
            }
            mAdapter?.notifyDataSetChanged()
            // Paging stays off until a successful first-page response sets this flag again.
            isLoadingMore = false
        }
    }

    /**
     * Acts only on an empty list, so the clear is a no-op and the NO_DATA marker becomes the
     * single row.
     */
    fun addNoData() {
        if (mItems.size == 0) {
            mItems.clear()
            mItems.add(CloseFriend(null, null, null, null, null, "NO_DATA"))
            mAdapter?.notifyDataSetChanged()
        }
    }

    internal var mAdapter: EditCloseFriendAdapter? = null
    private val mCloseFriendBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "REMOVE_CLOSE_FRIEND" -> {
                    // Both actions expect a CloseFriendUser under the "data" extra.
                    removeCloseFriend(intent?.extras?.get("data") as CloseFriendUser)
                }
                "ADD_CLOSE_FRIEND" -> {
                    insertCloseFriend(intent?.extras?.get("data") as CloseFriendUser)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen with the base class's tracking each time it resumes.
        trackScreen("Close Friend Fragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations in onActivityCreated, so the receiver stops receiving once
        // the fragment is destroyed.
        activity?.unregisterReceiver(mCloseFriendBroadcastReceiver)
    }

}
