/*
 * Shows the user's monetize activity records as a paged list, fetched 20 per page through
 * MonetizeViewModel.queryMonetizeActivity. Loading the first page (on create, swipe refresh or try
 * again) replaces mItems in onResponseSuccess or onResponseError. Scrolling to the last row raises
 * mPage and appends the next page in onMoreResponseSuccess. While more pages may follow, the list
 * ends with a "LOADING" placeholder row; isLoading and isLoadingMore gate the paging requests.
 * Tapping a record fetches its detail and opens a MonetizeDetailDialog when the response status is
 * 1.
 */
package ig.milio.android.ui.milio.monetize.monetizes

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.monetize.MonetizeActivityRecord
import ig.milio.android.data.model.monetize.MonetizeDetailForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.monetize.MonetizeActivityDetailResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityResponse
import ig.milio.android.databinding.ActivityMonetizeMoreBinding
import ig.milio.android.ui.adapter.monetize.MonetizeAdapter
import ig.milio.android.ui.milio.dialog.monetize.MonetizeDetailDialog
import ig.milio.android.ui.milio.monetize.MonetizeViewModel
import ig.milio.android.ui.milio.monetize.MonetizeViewModelFactory
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.hide
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class MonetizeMoreActivity : BaseActivity<ActivityMonetizeMoreBinding, MonetizeViewModel>(), KodeinAware {

  private val mFactory: MonetizeViewModelFactory by instance()
  override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory
  override fun getLayoutView(): Int = R.layout.activity_monetize_more
  override fun getToolbarView(): Toolbar = mViewBinding.monetizeToolbar

  /**
   * Set true when a next-page request starts and cleared by the success callbacks, so repeated
   * scroll events on the last row don't fire overlapping requests.
   */
  var isLoading = false
  lateinit var mMonetizeAdapter: MonetizeAdapter
  private lateinit var mLinearLayoutManager: LinearLayoutManager
  val mItems = ArrayList<MonetizeActivityRecord>()
  private var mPage = 1
  /**
   * Whether another page may be requested; starts true and becomes false after an error or a
   * response whose status is not 1.
   */
  var isLoadingMore = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initRecyclerView()
    queryMonetizeActivity(mPage, false)
    mNewsFeedListenerUtils.changeSwipeColor(this, mViewBinding.swipeMonetizeMore)

    // Resets the paging state so that after the refresh the next scroll-triggered request asks for
    // page 2 again.
    mViewBinding.swipeMonetizeMore.setOnRefreshListener {
      mPage = 1
      isLoading = false
      isLoadingMore = true
      queryMonetizeActivity(mPage, false)
    }
  }

  private fun initRecyclerView() {
    mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    mMonetizeAdapter =
      MonetizeAdapter(
        mItems,
        object : MonetizeAdapter.MonetizeAdapterListener {
          override fun onItemClicked(item: MonetizeActivityRecord) {
            showLoading()
            lifecycleScope.launch {
              mViewModel.queryMonetizeActivityDetail(
                mAccessToken,
                MonetizeDetailForm(mUserId, item._id),
                object : ServiceResponseListener<MonetizeActivityDetailResponse> {
                  override fun onResponseSuccess(response: MonetizeActivityDetailResponse) {
                    hideLoading()
                    // With any other status the loading indicator is hidden and no dialog is
                    // shown.
                    if (response.status == 1) {
                      val monetizeDetailDialog = MonetizeDetailDialog(response)
                      monetizeDetailDialog.show(supportFragmentManager, "")
                    }
                  }

                  override fun onResponseError(errorMessage: String) {
                    hideLoading()
                  }
                },
              )
            }
          }
        },
        object : NoDataViewHolder.NoDataViewHolderListener {
          override fun onTryAgain() {
            showLoading()
            // Goes back to page 1 so the query replaces whatever status row the list holds.
            mPage = 1
            queryMonetizeActivity(mPage, false)
          }
        },
      )

    mViewBinding.rvMonetizeMore.layoutManager = mLinearLayoutManager
    mViewBinding.rvMonetizeMore.adapter = mMonetizeAdapter
    mViewBinding.rvMonetizeMore.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
          recyclerView: RecyclerView,
          dx: Int,
          dy: Int,
        ) {
          // Paging triggers only on downward scrolls once the trailing placeholder is the last
          // visible row; e.g. with 20 records plus "LOADING", mItems.size is 21 and the check
          // fires when position 20 becomes visible.
          if (dy > 0 && isLoadingMore) {
            if (mItems.size - 1 == mLinearLayoutManager.findLastVisibleItemPosition()) {
              if (!isLoading) {
                isLoading = true
                isLoadingMore = true
                ++mPage
                queryMonetizeActivity(mPage, true)
              }
            }
          }
        }
      },
    )
  }

  private fun queryMonetizeActivity(
    page: Int,
    queryMore: Boolean,
  ) {
    lifecycleScope.launch {
      mViewModel.queryMonetizeActivity(
        mAccessToken,
        page,
        20,
        queryMore,
        object : ServiceResponseListener<MonetizeActivityResponse> {
          override fun onResponseSuccess(response: MonetizeActivityResponse) {
            hideLoading()
            mViewBinding.swipeMonetizeMore.isRefreshing = false
            mViewBinding.shimmerMonetize.hide()
            // The list is cleared before the status check, so a status other than 1 leaves it
            // empty with no placeholder.
            mItems.clear()

            if (response.status == 1) {
              response.data.records?.let { mItems.addAll(it) }
              // Trailing placeholder row that shows the load-more indicator
              mItems.add(MonetizeActivityRecord(type = "LOADING"))
            }
            mMonetizeAdapter.notifyDataSetChanged()
            isLoading = false
            // A status of 1 re-enables paging; anything else stops further page requests until a
            // refresh.
            isLoadingMore = response.status == 1
          }

          override fun onResponseError(errorMessage: String) {
            hideLoading()
            mViewBinding.swipeMonetizeMore.isRefreshing = false
            mViewBinding.shimmerMonetize.hide()
            isLoadingMore = false

            // The whole list is replaced by one status row, chosen by whether the device is
            // currently connected.
            mItems.clear()
            if (ConnectivityUtil.isConnected(this@MonetizeMoreActivity)) {
              mItems.add(MonetizeActivityRecord(type = "TRY_AGAIN"))
            } else {
              mItems.add(MonetizeActivityRecord(type = "NO_INTERNET_CONNECTION"))
            }
            mMonetizeAdapter.notifyDataSetChanged()
          }

          override fun onMoreResponseSuccess(response: MonetizeActivityResponse) {
            mViewBinding.swipeMonetizeMore.isRefreshing = false

            // Worked example: with 21 rows (20 records plus "LOADING"), mCurSize is 21. The
            // placeholder at index 20 is removed, then 20 new records and a fresh placeholder are
            // added, giving 41 rows. The adapter is told of a removal at 20 and an insertion of 41
            // - 21 + 1 = 21 rows starting at 20.
            val mCurSize: Int = mItems.size
            if (response.status == 1) {
              isLoadingMore = true
              mItems.removeAt(mCurSize - 1)
              response.data.records?.let { mItems.addAll(it) }
              mItems.add(MonetizeActivityRecord(type = "LOADING"))
              mMonetizeAdapter.notifyItemRemoved(mCurSize - 1)
              mMonetizeAdapter.notifyItemRangeInserted(mCurSize - 1, mItems.size - mCurSize + 1)
            } else {
              // With any other status only the placeholder is dropped, the loaded records stay,
              // and paging stops.
              isLoadingMore = false
              mItems.removeAt(mCurSize - 1)
              mMonetizeAdapter.notifyItemRemoved(mCurSize - 1)
            }
            isLoading = false
          }
        },
      )
    }
  }

  override fun onResume() {
    super.onResume()
    // Reports the screen view on every resume, not only on the first creation.
    trackScreen("Monetize More Activity")
  }

  override fun getToolbarTitle(): String = "Monetize Activity"

  override fun getViewModel(): Class<MonetizeViewModel> = MonetizeViewModel::class.java
}
