/*
 * Shows popular hashtags in a two-column grid with pull-to-refresh and endless scrolling, backed
 * by SearchViewModel. A first-page response replaces everything in mItems. Scrolling to the last
 * item appends a LOADING placeholder and requests the next page, and the more-response then swaps
 * that placeholder for the new records. mPage, isLoading and isLoadingMore are shared by the
 * scroll listener, the refresh and retry paths and the response callbacks, so each path resets or
 * updates them before or after a request.
 */
package ig.milio.android.ui.milio.hashtag

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.location.PopularHashTag
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PopularHashTagResponse
import ig.milio.android.databinding.ActivityHashTagBinding
import ig.milio.android.ui.adapter.search.PopularHashTagAdapter
import ig.milio.android.ui.milio.search.SearchViewModel
import ig.milio.android.ui.milio.search.SearchViewModelFactory
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.view.hide

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class HashTagActivity: BaseActivity<ActivityHashTagBinding, SearchViewModel>(), KodeinAware {

    /**
     * Injected through Kodein and handed to the base class through getViewModelProviderFactory.
     */
    private val mFactory: SearchViewModelFactory by instance()

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    private lateinit var mAdapter: PopularHashTagAdapter

    private lateinit var mGridLayoutManager: GridLayoutManager

    /**
     * Page most recently requested; reset to 1 on refresh and retry, and incremented before each
     * scroll-triggered load.
     */
    private var mPage = 1

    private val mItems: ArrayList<PopularHashTag> = ArrayList()

    /**
     * True while a next-page request is in flight, so repeated scroll events don't request the
     * same page twice.
     */
    private var isLoading = false

    /**
     * Whether further pages may be requested; cleared by an error or a failed more-response, and
     * set again by refresh or a successful load.
     */
    private var isLoadingMore = true

    override fun getToolbarView(): Toolbar = mViewBinding.hashTagToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
        queryPopularHashTag(1, false)
        mNewsFeedListenerUtils.changeSwipeColor(this, mViewBinding.swipeHashTag)
        // Refresh resets all paging state before reloading page 1, which is the only way to
        // re-enable paging after onResponseError cleared isLoadingMore.
        mViewBinding.swipeHashTag.setOnRefreshListener {
            isLoading = false
            isLoadingMore = true
            mPage = 1
            queryPopularHashTag(1, false)
        }
    }

    private fun initRecyclerView() {
        mGridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = mAdapter.getItemViewType(position)
                // Items whose adapter view type is 1 take one of the two columns; every other view
                // type spans both columns as a full-width row.
                return if (itemViewType == 1) {
                    1
                } else {
                    2
                }
            }
        }
        // Retry from a status row shows the loading indicator and restarts from page 1.
        mAdapter = PopularHashTagAdapter(this, mItems, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                showLoading()
                mPage = 1
                queryPopularHashTag(1, false)
            }
        })
        mViewBinding.rvHashTag.layoutManager = mGridLayoutManager
        mViewBinding.rvHashTag.adapter = mAdapter
        mViewBinding.rvHashTag.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only real vertical movement counts, so onScrolled calls that report zero scroll
                // do not start a load.
                if (dy != 0) {
                    // Fires once the last item is visible: with 20 items, a last visible position
                    // of 19 equals 20 - 1; the isLoading check blocks a second request while one
                    // is pending.
                    if (isLoadingMore && mItems.size - 1 == mGridLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                        isLoading = true
                        isLoadingMore = true
                        mPage += 1
                        // Placeholder row that onMoreResponseSuccess later removes by assuming it
                        // is the last element of mItems.
                        mItems.add(PopularHashTag(type = "LOADING"))
                        mAdapter.notifyItemInserted(mItems.size - 1)
                        queryPopularHashTag(mPage, true)
                    }
                }
            }
        })
    }

    /**
     * Runs in lifecycleScope, so the request coroutine is cancelled with the activity; asks for 20
     * items per page and forwards queryMore, while the listener's first-page callbacks replace the
     * list and its more callback appends to it.
     */
    private fun queryPopularHashTag(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            mViewModel.queryPopularHashTag(mAccessToken, page, 20, queryMore, object: ServiceResponseListener<PopularHashTagResponse> {
                override fun onResponseSuccess(response: PopularHashTagResponse) {
                    hideLoading()
                    hide(mViewBinding.shimmerHashTag)
                    mViewBinding.swipeHashTag.isRefreshing = false
                    // A first-page result replaces all items, which also drops any LOADING
                    // placeholder still in the list.
                    mItems.clear()
                    if (response.status == 1) {
                        if (response.data.records != null) mItems.addAll(response.data.records!!)
                    } else {
                        // A failure status becomes a single status row: NO_DATA when the message
                        // code equals Constant.NO_DATA_CODE, TRY_AGAIN otherwise.
                        if (response.message.code == Constant.NO_DATA_CODE) {
                            mItems.add(PopularHashTag(type = "NO_DATA"))
                        } else {
                            mItems.add(PopularHashTag(type = "TRY_AGAIN"))
                        }
                    }
                    // Both flags are reset so scrolling can request page 2 after a fresh first
                    // page.
                    isLoading = false
                    isLoadingMore = true
                    mAdapter.notifyDataSetChanged()
                }

                override fun onResponseError(errorMessage: String) {
                    hideLoading()
                    hide(mViewBinding.shimmerHashTag)
                    mViewBinding.swipeHashTag.isRefreshing = false
                    mItems.clear()
                    // With a connection the error row offers a retry; without one it shows the
                    // no-connection row instead.
                    if (ConnectivityUtil.isConnected(this@HashTagActivity)) {
                        mItems.add(PopularHashTag(type = "TRY_AGAIN"))
                    } else {
                        mItems.add(PopularHashTag(type = "NO_INTERNET_CONNECTION"))
                    }
                    mAdapter.notifyDataSetChanged()
                    // Blocks further scroll paging until a refresh re-enables it.
                    isLoadingMore = false
                }

                override fun onMoreResponseSuccess(response: PopularHashTagResponse) {
                    // Index of the LOADING placeholder. With 20 records plus the placeholder, size
                    // is 21 and the index is 20; after removing it and adding 20 records, size is
                    // 40, and 40 - 20 = 20 rows are announced from index 20.
                    val newItemPosition = mItems.size - 1
                    if (response.status == 1) {
                        isLoadingMore = true
                        mItems.removeAt(newItemPosition)
                        mAdapter.notifyItemRemoved(newItemPosition)
                        // Null records add nothing, so the announced range then has a count of 0.
                        if (response.data.records != null) mItems.addAll(response.data.records!!)
                        mAdapter.notifyItemRangeInserted(newItemPosition, mItems.size - newItemPosition)
                    } else {
                        // Any non-success status ends paging; only the placeholder is removed and
                        // no rows are added.
                        isLoadingMore = false
                        mItems.removeAt(newItemPosition)
                        mAdapter.notifyItemRemoved(newItemPosition)
                    }
                    isLoading = false
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported on every resume, not only on first creation.
        trackScreen("Hash Tag Activity")
    }

    override fun getLayoutView(): Int = R.layout.activity_hash_tag

    override fun getViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun getToolbarTitle(): String = "HashTag"

}
