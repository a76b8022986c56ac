/*
 * Shows the user's alerts in a RecyclerView, split into a "New" section and an "Earlier" section,
 * and opens the matching screen when an alert is tapped. On start the list is filled from cached
 * Realm copies of both responses, and then "new" alerts are queried from the network. That
 * listener's success always goes on to request page 1 of "earlier" alerts, and only the earlier
 * listener rebuilds the list, so mNewResponse must already be set when it runs. Scrolling to the
 * last row adds a LOADING row and requests the next earlier page. The scroll listener, both
 * response listeners and pull-to-refresh share the flags isLoading and isLoadingMore, mPage and
 * mAlertItems.
 */
package ig.milio.android.ui.milio.alert

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.alert.AlertData
import ig.milio.android.data.model.alert.UpdateReadAlertForm
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.NewsFeedUser
import ig.milio.android.data.model.realm.AlertEarlierRealm
import ig.milio.android.data.model.realm.AlertNewRealm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewAlertResponse
import ig.milio.android.data.network.responses.UpdateReadAlertResponse
import ig.milio.android.databinding.AlertFragmentBinding
import ig.milio.android.ui.adapter.alert.AlertAdapter
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.converter.convertJSONStringToObject
import ig.milio.android.util.converter.convertToJSONString
import ig.milio.android.util.notification.notificationClick
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.getDataFromRealm
import ig.milio.android.util.tool.saveDataToRealm
import ig.milio.android.util.view.hide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class AlertFragment: BaseFragment<AlertFragmentBinding, AlertViewModel>(), KodeinAware {

    override fun onResume() {
        super.onResume()
        trackScreen("Notification Fragment")
    }

    override fun getFragmentView(): Int {
        return R.layout.alert_fragment
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }
    private val mFactory: AlertViewModelFactory by instance()
    override fun getViewModel(): Class<AlertViewModel> {
        return AlertViewModel::class.java
    }

    private lateinit var mAlertAdapter: AlertAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Index of the last visible row, recorded on every scroll; while it is still null, onMoveToTop
     * does nothing.
     */
    private var mLastScrollPosition: Int? = null
    private var mNewResponse: NewAlertResponse? = null
    /**
     * Whether more earlier pages may exist. It is cleared when a load-more page comes back with a
     * status other than 1, which stops further page requests until a reload or refresh sets it
     * back to true.
     */
    private var isLoadingMore = true
    /**
     * True while a load-more request is in flight, so the scroll listener cannot start a second
     * one.
     */
    private var isLoading = false
    /**
     * Number of the last earlier page requested; it goes up before each load-more and goes back
     * down if that request fails, so the same page is asked for again.
     */
    private var mPage = 1
    /**
     * The same list object is handed to AlertAdapter, so every change here must be followed by a
     * notify call. Besides real alerts it holds marker rows of type ALERT_HEADER, LOADING,
     * NO_DATA, TRY_AGAIN or NO_INTERNET_CONNECTION.
     */
    private val mAlertItems = ArrayList<AlertData>()

    private val mAlertAdapterListener = object : AlertAdapter.AlertAdapterListener {
        override fun onAlertItemClicked(item: AlertData, position: Int) {
            trackClickEvent("onNotificationItemClicked", "NotificationFragment")

            // Update read field
            if (!item.read) {
                // The read update is sent only for unread items, and the target screen opens at
                // once without waiting for it.
                lifecycleScope.launch(Dispatchers.IO) {
                    updateAlertItem(item, position)
                }
            }

            // Open the screen that matches the alert type
            when (item.type) {
                "follow" -> intentToProfile(item.users?.get(0)?._id.toString())
                "confirmFriend" -> intentToProfile(item.users?.get(0)?._id.toString())
                "addFriend" -> intentToProfile(item.users?.get(0)?._id.toString())
                "comment" -> notificationClick(context, null, null, NewsFeedRecordsObject(_id = item.referenceId), "COMMENT_TYPE", true)
                "replycomment" -> {
                    // For a reply, a record is built from the alert itself: the thumbnail is its
                    // only media item, the first user is its author, contentId is the record id
                    // and referenceId is the comment id.
                    val cover = NewsFeedRecordMedia(thumbnail = item.thumbnail)
                    val coverList =  ArrayList<NewsFeedRecordMedia>()
                    coverList.add(cover)
                    val user = NewsFeedUser(
                        _id = item.users?.get(0)?._id.toString(),
                        firstname = item.users?.get(0)?.firstname.toString(),
                        lastname = item.users?.get(0)?.lastname.toString(),
                        profilePic = item.users?.get(0)?.profilePic.toString(),
                        officialAccount = item.users?.get(0)?.officialAccount ?: false
                    )
                    val comment = Comment(_id = item.referenceId)
                    val recordItem = NewsFeedRecordsObject(_id = item.contentId, user = user, media =  coverList, comment = comment)
                    notificationClick(context, null, null,recordItem, "REPLY_COMMENT_TYPE")
                }
                else -> notificationClick(context, null, null, NewsFeedRecordsObject(_id = item.referenceId), "COMMENT_TYPE", false)
            }
        }
    }

    private val mAlertResponseListener = object : ServiceResponseListener<NewAlertResponse> {
        override fun onResponseSuccess(response: NewAlertResponse) {
            // With status 1 the response is cached in Realm and kept for the earlier listener;
            // NO_DATA_CODE clears it so no "New" header appears. Any other failure leaves
            // mNewResponse as it was, for example the cached copy read in onActivityCreated.
            if (response.status == 1) {
                val realm = createRealmInstance()
                saveDataToRealm(true, realm, AlertNewRealm(convertToJSONString(response)))
                mNewResponse = response
            } else if (response.message.code == Constant.NO_DATA_CODE) {
                mNewResponse = null
            }
            // Earlier page 1 is requested whatever the outcome, because the list is rebuilt only
            // in mEarlierResponseListener.
            queryEarlierAlert(1, false)
        }
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            hide(mBinding.alertShimmer)
            mBinding.alertSwipeRefresh.isRefreshing = false
            // Load error if no data
            if (mAlertItems.size == 0) {
                mAlertItems.clear()
                if (ConnectivityUtil.isConnected(context)) {
                    mAlertItems.add(AlertData(type = "TRY_AGAIN"))
                } else {
                    mAlertItems.add(AlertData(type = "NO_INTERNET_CONNECTION"))
                }
                mAlertAdapter.notifyDataSetChanged()
            }
        }
    }

    private val mEarlierResponseListener = object : ServiceResponseListener<NewAlertResponse> {
        override fun onResponseSuccess(response: NewAlertResponse) {
            // Clear data
            hideLoading()
            hide(mBinding.alertShimmer)
            mBinding.alertSwipeRefresh.isRefreshing = false
            // Full rebuild: the list becomes the New header and new records, followed by the
            // Earlier header and earlier records.
            mAlertItems.clear()

            // Add new items
            mNewResponse?.let {
                mAlertItems.add(AlertData(type = "ALERT_HEADER", header = "New"))
                mNewResponse?.data?.records?.let {
                    mAlertItems.addAll(it)
                }
            }

            // Add earlier items
            if (response.status == 1) {
                val realm = createRealmInstance()
                saveDataToRealm(true, realm, AlertEarlierRealm(convertToJSONString(response)))
                // The Earlier header is added whenever records is non-null, even if that list is
                // empty.
                response.data.records?.let {
                    mAlertItems.add(AlertData(type = "ALERT_HEADER", header = "Earlier"))
                    mAlertItems.addAll(response.data.records!!)
                }
            } else {
                // A placeholder row is added only when there are no new alerts either; otherwise
                // only the New section is shown.
                if (mNewResponse == null) {
                    if (response.message.code == Constant.NO_DATA_CODE) {
                        mAlertItems.add(AlertData(type = "NO_DATA"))
                    } else {
                        mAlertItems.add(AlertData(type = "TRY_AGAIN"))
                    }
                }
            }

            // Notify to adapter
            mAlertAdapter.notifyDataSetChanged()
            // Resetting both flags lets load-more start again after a reload.
            isLoading = false
            isLoadingMore = true
        }

        // Handles a load-more page. The last row, which is the LOADING row the scroll listener
        // added, is removed, and the records are inserted from that same index. Example: 12 rows
        // with LOADING at 11; the removal leaves 11 rows, 10 records bring it to 21, and the
        // inserted range starts at 11 with a count of 21 - 11 = 10.
        override fun onMoreResponseSuccess(response: NewAlertResponse) {
            val size = mAlertItems.size
            if (response.status == 1) {
                isLoadingMore = true
                mAlertItems.removeAt(size - 1)
                mAlertAdapter.notifyItemRemoved(size - 1)
                response.data.records?.let {
                    mAlertItems.addAll(it)
                }
                mAlertAdapter.notifyItemRangeInserted(size - 1, mAlertItems.size - (size - 1))
            } else {
                // A status other than 1 ends paging; only the LOADING row is removed.
                isLoadingMore = false
                mAlertItems.removeAt(size - 1)
                mAlertAdapter.notifyItemRemoved(size - 1)
            }
            isLoading = false
        }

        // The loading indicators are cleared; a pending load-more also drops its LOADING row.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            hide(mBinding.alertShimmer)
            mBinding.alertSwipeRefresh.isRefreshing = false
            // isLoading is true only during a load-more, so the page rollback and LOADING removal
            // apply only to that case.
            if (isLoading) {
                isLoading = false
                mPage--
                val last = mAlertItems.size - 1
                if (last >= 0 && mAlertItems[last].type == "LOADING") {
                    mAlertItems.removeAt(last)
                    mAlertAdapter.notifyItemRemoved(last)
                }
            }
        }
    }

    /*Function to scroll Alert List up*/
    internal fun onMoveToTop(){
        // When the view is far down (last visible row past 11), it first jumps to row 10, so the
        // smooth scroll only animates over the top rows.
        if (::mLayoutManager.isInitialized) {
            mLastScrollPosition?.let {
                if (it > 11) {
                    mBinding.rvAlert.scrollToPosition(10)
                }
                mBinding.rvAlert.smoothScrollToPosition(0)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()

        // Get data from realm
        val realm = createRealmInstance()
        // The cached new response is read first, so the cached earlier block below can place the
        // New section above Earlier; the refresh spinner stays on while the network fetch runs.
        realm.getDataFromRealm(AlertNewRealm::class.java)?.let {
            mBinding.alertSwipeRefresh.isRefreshing = true
            mNewResponse = convertJSONStringToObject(it.data!!, NewAlertResponse::class.java)
        }

        createRealmInstance().getDataFromRealm(AlertEarlierRealm::class.java)?.let {
            val response = convertJSONStringToObject(it.data!!, NewAlertResponse::class.java)
            hide(mBinding.alertShimmer)
            mAlertItems.clear()
            mNewResponse?.let {
                mAlertItems.add(AlertData(type = "ALERT_HEADER", header = "New"))
                mNewResponse?.data?.records?.let {
                    mAlertItems.addAll(it)
                }
            }
            // From the cache, the Earlier section is added only when it holds at least one record.
            if (response.data.records!!.size > 0) {
                response.data.records?.let {
                    mAlertItems.add(AlertData(type = "ALERT_HEADER", header = "Earlier"))
                    mAlertItems.addAll(response.data.records!!)
                }
            }
            mAlertAdapter.notifyDataSetChanged()
        }

        // The network fetch runs even when cached data was shown; the earlier listener then
        // replaces the cached list.
        queryAlert()

        context?.let {
            mNewsFeedListenerUtils.changeSwipeColor(it, mBinding.alertSwipeRefresh)
        }

        // Refresh resets paging to page 1 and re-enables load-more before reloading.
        mBinding.alertSwipeRefresh.setOnRefreshListener {
            mPage = 1
            isLoading = false
            isLoadingMore = true
            queryAlert()
        }
    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The try-again row reloads through the same new-then-earlier chain.
        mAlertAdapter = AlertAdapter(requireContext(), mAlertItems, mAlertAdapterListener, object :NoDataViewHolder.NoDataViewHolderListener{
            override fun onTryAgain() {
                showLoading()
                queryAlert()
            }
        })

        mBinding.rvAlert.apply {
            layoutManager = mLayoutManager
            adapter = mAlertAdapter
        }
        mBinding.rvAlert.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mLastScrollPosition = mLayoutManager.findLastVisibleItemPosition()
                // Calls with dy == 0 are skipped, since RecyclerView also calls onScrolled(0, 0)
                // after a layout pass without any real scroll.
                if (dy == 0 || !isLoadingMore) return
                // Load-more fires only when the last row is visible and no page request is
                // pending.
                if (mAlertItems.size - 1 == mLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                    isLoading = true
                    isLoadingMore = true
                    mPage ++
                    // Add loading view
                    mAlertItems.add(AlertData(type = "LOADING"))
                    mAlertAdapter.notifyItemInserted(mAlertItems.size - 1)
                    queryEarlierAlert(mPage, true)
                }
            }
        })
    }

    private fun intentToProfile(userId: String) {
        startActivity(
            Intent(context, ProfileActivity::class.java)
                .putExtra("profileId", userId)
                .putExtra("isViewFromMain", false)
        )
    }

    /**
     * Requests "new" alerts without paging arguments; the response listener then requests earlier
     * page 1.
     */
    private fun queryAlert() {
        lifecycleScope.launch {
            mViewModel.queryAlert(mAccessToken, "new", listener = mAlertResponseListener)
        }
    }

    private fun queryEarlierAlert(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            // Earlier alerts come 10 per page; queryMore is true only for load-more requests from
            // the scroll listener.
            mViewModel.queryAlert(mAccessToken, "earlier", page, 10, queryMore, mEarlierResponseListener)
        }
    }

    private fun updateAlertItem(item: AlertData, position: Int) {
        lifecycleScope.launch {
            val form = UpdateReadAlertForm(item.type, item.referenceId)
            mViewModel.updateReadAlert(mAccessToken, form, object : ServiceResponseListener<UpdateReadAlertResponse> {
                override fun onResponseSuccess(response: UpdateReadAlertResponse) {
                    if (response.status == 1) {
                        // The item is found again by type and referenceId rather than by the click
                        // position, because the list may have been rebuilt while the request was
                        // pending. Passing Unit as a payload marks the change as partial.
                        val index = mAlertItems.indexOfFirst { it.type == item.type && it.referenceId == item.referenceId }
                        if (index >= 0) {
                            mAlertItems[index].read = true
                            mAlertAdapter.notifyItemChanged(index, Unit)
                        }
                    }
                }
            })
        }
    }
}
