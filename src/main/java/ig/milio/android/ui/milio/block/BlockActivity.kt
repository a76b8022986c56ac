/*
 * Shows the user's blocked accounts as a paged list and unblocks an account when its row is
 * tapped. onCreate sets up an adapter over mItems, a scroll listener that adds a "LOADING" row and
 * requests the next page, and a swipe refresh that starts again at page 1. Every page request goes
 * through queryBlockList to the view model, and results come back to mResponseListener. A
 * first-page result replaces mItems entirely, while a later page swaps the trailing placeholder
 * for the new records. isLoading and isLoadingMore are shared by the scroll listener and the
 * callbacks, and they decide when another page may be requested.
 */
package ig.milio.android.ui.milio.block

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.block.BlockListRecord
import ig.milio.android.data.model.block.UnblockForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.BlockListResponse
import ig.milio.android.data.network.responses.friend.UnblockResponse
import ig.milio.android.databinding.ActivityBlockBinding
import ig.milio.android.ui.adapter.block.BlockAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.toast

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class BlockActivity : BaseActivity<ActivityBlockBinding, BlockViewModel>(), KodeinAware {

    val TAG: String = "BlockActivity"

    /**
     * Resolved from Kodein and cast to NewInstanceFactory in getViewModelProviderFactory.
     */
    private val mFactory : BlockViewModelFactory by instance()

    /**
     * Backing list shared with the adapter. Besides real records, it holds marker records whose
     * type is "LOADING", "NO_DATA", "TRY_AGAIN" or "NO_INTERNET_CONNECTION".
     */
    val mItems = ArrayList<BlockListRecord>()
    lateinit var mBlockAdapter: BlockAdapter
    private lateinit var mLayoutManger: LinearLayoutManager

    /**
     * Cleared only when a later page comes back with a status other than 1. This stops scroll
     * loading until a refresh or a first-page success sets it again.
     */
    private var isLoadingMore = true
    /**
     * True while a next-page request is in flight, so repeated scroll events do not request the
     * same page twice.
     */
    private var isLoading = false

    /**
     * Number of the last requested page; each page asks for 20 records.
     */
    private var mPage : Int = 1

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory as ViewModelProvider.NewInstanceFactory
    }

    override fun getToolbarView():Toolbar {
        return mViewBinding.blockToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutManger = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        // The try-again handler reloads from page 1, and its response replaces whatever marker row
        // is showing.
        mBlockAdapter = BlockAdapter(this,mItems,mBlockAdapterListener,
            object : NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    showLoading()
                    mPage = 1
                    queryBlockList(1, false)
                }
            }
        )
        // The first page is requested here, and its result replaces mItems through
        // mResponseListener.onResponseSuccess.
        queryBlockList(mPage, false)

        mViewBinding.rvBlock.layoutManager = mLayoutManger
        mViewBinding.rvBlock.adapter = mBlockAdapter
        mViewBinding.rvBlock.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls can trigger a next-page load.
                if (dy > 0){
                    if (isLoadingMore){
                        // For example, with 20 records showing, the last visible position 19
                        // equals 20 - 1, so page 2 is requested if no request is pending.
                        if (mItems.size-1 == mLayoutManger.findLastVisibleItemPosition() && !isLoading) {
                            isLoading = true
                            isLoadingMore = true
                            mPage += 1

                            // The placeholder shows progress and also acts as the marker that
                            // onMoreResponseSuccess checks for and removes.
                            mItems.add(BlockListRecord(type = "LOADING"))
                            mBlockAdapter.notifyItemInserted(mItems.size-1)

                            queryBlockList(mPage,true)
                        }
                    }
                }
            }
        })

        mNewsFeedListenerUtils.changeSwipeColor(this,mViewBinding.swipeBlock)
        // Refresh resets both paging flags and reloads page 1, and the result clears any pending
        // placeholder from the list.
        mViewBinding.swipeBlock.setOnRefreshListener {
            mPage = 1
            isLoading = false
            isLoadingMore = true
            queryBlockList(1,false)
        }

    }

    /**
     * Sends the stored token and user id with a fixed limit of 20, and passes isMore unchanged to
     * the view model.
     */
    private fun queryBlockList(page: Int,isMore: Boolean){
        lifecycleScope.launch {
            mViewModel.queryBlockList(mAccessToken,page,20,mUserId,isMore,mResponseListener)
        }
    }

    private val mResponseListener = object : ServiceResponseListener<BlockListResponse> {

        // Handles a first-page result. The list is cleared first, then filled with the records on
        // status 1. Otherwise it gets a single marker: NO_DATA when the message code equals
        // Constant.NO_DATA_CODE, else TRY_AGAIN.
        override fun onResponseSuccess(response: BlockListResponse) {
            hideLoading()
            mViewBinding.shimmerBlock.hide()
            mViewBinding.swipeBlock.isRefreshing = false
            mItems.clear()
            if (response.status == 1){
                mItems.addAll(response.data.records)
            } else {
                if (response.message.code == Constant.NO_DATA_CODE){
                    mItems.add(BlockListRecord(type = "NO_DATA"))
                } else {
                    mItems.add(BlockListRecord(type = "TRY_AGAIN"))
                }
            }
            mBlockAdapter.notifyDataSetChanged()
            isLoading = false
            isLoadingMore = true
        }

        override fun onMoreResponseSuccess(response: BlockListResponse) {
            // A refresh has replaced the list since this page was requested.
            if (mItems.lastOrNull()?.type != "LOADING") {
                return
            }
            // currPos counts the placeholder, which sits at currPos-1. For example, 20 records
            // plus the placeholder gives currPos 21; index 20 is removed, and the new records are
            // inserted starting at 20.
            val currPos = mItems.size
            if (response.status == 1){
                isLoadingMore = true
                mItems.removeAt(currPos-1)
                mBlockAdapter.notifyItemRemoved(currPos-1)
                mItems.addAll(response.data.records)
                mBlockAdapter.notifyItemRangeInserted(currPos-1, response.data.records.size)
            } else {
                // A non-success page ends paging, so later scrolls stop requesting more.
                isLoadingMore = false
                mItems.removeAt(currPos-1)
                mBlockAdapter.notifyItemRemoved(currPos-1)
            }
            isLoading = false
        }

        // On error the list becomes a single marker, chosen by whether the device is connected.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mViewBinding.shimmerBlock.hide()
            mViewBinding.swipeBlock.isRefreshing = false
            mItems.clear()
            if (ConnectivityUtil.isConnected(this@BlockActivity)) {
                mItems.add(BlockListRecord(type = "TRY_AGAIN"))
            } else {
                mItems.add(BlockListRecord(type = "NO_INTERNET_CONNECTION"))
            }
            mBlockAdapter.notifyDataSetChanged()
        }
    }

    private val mBlockAdapterListener = object : BlockAdapter.BlockAdapterListener {

        // position is the row index passed by the adapter. A request is sent only when the record
        // has a userId.
        override fun onItemClicked(item: BlockListRecord, position: Int) {
            lifecycleScope.launch {
                trackClickEvent("onUnblockUserClicked",TAG)
                showLoading()
                item.userId?.let {
                    mViewModel.unblock(mAccessToken, UnblockForm(mUserId,it),
                        object : ServiceResponseListener<UnblockResponse> {
                            override fun onResponseSuccess(response: UnblockResponse) {
                                hideLoading()
                                if (response.status == 1){
                                    // The row is removed only on status 1. If that empties the
                                    // list, a NO_DATA marker is inserted at index 0 so the empty
                                    // state is shown.
                                    mItems.removeAt(position)
                                    mBlockAdapter.notifyItemRemoved(position)
                                    toast(this@BlockActivity, "You have unblocked " +
                                            item.firstname +
                                            " " +
                                            item.lastname +
                                            " successfully")
                                    if (mItems.size < 1) {
                                        mItems.add(
                                            BlockListRecord(type = "NO_DATA")
                                        )
                                        mBlockAdapter.notifyItemInserted(0)
                                    }
                                }
                            }

                            // On a failed unblock only the loading indicator is hidden, and the
                            // list stays as it was.
                            override fun onResponseError(errorMessage: String) {
                                hideLoading()
                            }
                        })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Block Activity")
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_block
    }

    override fun getToolbarTitle(): String {
        return "Block Lists"
    }

    override fun getViewModel(): Class<BlockViewModel> {
        return BlockViewModel::class.java
    }
}
