/*
 * Shows a paged list of wallet transactions for the currency id taken from the launching Intent,
 * asking the view model for 20 records per page. The first page and any retry go through
 * queryTransaction with isQueryMore false and replace mItems. Scrolling to the last row raises
 * mPage and asks for the next page with isQueryMore true. mItems is shared with TransactionAdapter
 * and can hold marker records for the loading, retry and no-connection states, so each change to
 * it is followed by an adapter notify call. isLoading blocks overlapping load-more requests, and
 * isLoadingMore decides whether scrolling may ask for another page.
 */
package ig.milio.android.ui.miliowallet.transactionlist

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.wallet.TransactionForm
import ig.milio.android.data.model.wallet.TransactionPayloadRecord
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.TransactionResponse
import ig.milio.android.databinding.ActivityWalletTransactionListBinding
import ig.milio.android.ui.adapter.wallet.transaction.TransactionAdapter
import ig.milio.android.ui.miliowallet.transaction.WalletTransactionActivity
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class WalletTransactionListActivity : BaseActivity<ActivityWalletTransactionListBinding, WalletTransactionListViewModel>(), KodeinAware {

    override fun getLayoutView(): Int {
        return R.layout.activity_wallet_transaction_list
    }

    override fun getViewModel(): Class<WalletTransactionListViewModel> {
        return WalletTransactionListViewModel::class.java
    }

    override fun getToolbarView(): Toolbar? {
        return mViewBinding.transactionListToolbar
    }

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.tranHistory_headline)
    }

    /**
     * Resolved through Kodein and returned by getViewModelProviderFactory as the factory that
     * builds the view model.
     */
    private val mFactory: WalletTransactionListViewModelFactory by instance()

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    /**
     * Sent in every TransactionForm, and stays 0 when the Intent has no currencyId extra.
     */
    private var mCurrencyId = 0

    /**
     * Backing list shared with mAdapter; apart from real records it may hold one marker record
     * whose last argument is LOADING, TRY_AGAIN or NO_INTERNET_CONNECTION.
     */
    val mItems = ArrayList<TransactionPayloadRecord>()
    lateinit var mAdapter: TransactionAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Last page requested. It goes up before each load-more request and is reset on retry.
     */
    private var mPage = 1                                       // set page = 1
    /**
     * Set by the scroll listener before a load-more request and cleared in both success handlers,
     * so repeated scroll events do not send the same page twice.
     */
    var isLoading = false                                       // set isLoading = false
    /**
     * Cleared once paging should stop: after a short first page, an empty page or an error.
     */
    var isLoadingMore = true                                    // set isLoadingMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The indicator stays up until a response handler or the offline branch calls hideLoading.
        showLoading()

        /* Getting Currency ID */
        intent?.also {
            mCurrencyId = it.getIntExtra("currencyId", 0)
        }


        // Initializing LinearLayoutManager
        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = TransactionAdapter(this, mItems, object: TransactionAdapter.TransactionAdapterListener {
            override fun onItemClicked(item: TransactionPayloadRecord) {
                trackClickEvent("onViewTransactionDetailClicked", "WalletTransactionListActivity")
                // The tapped record goes to the detail screen as the data extra.
                startActivity(Intent(this@WalletTransactionListActivity, WalletTransactionActivity::class.java)
                    .putExtra("data", item))
            }
        }, object: NoDataViewHolder.NoDataViewHolderListener{
            // Retry starts again as a first-page query from page 1, so a successful response
            // replaces the marker row with fresh records.
            override fun onTryAgain() {
                showLoading()
                mPage = 1
                queryTransaction(1, false)
            }
        })
        mViewBinding.rvTranHistory.layoutManager = mLinearLayoutManager
        mViewBinding.rvTranHistory.adapter = mAdapter


        // Applying OnScrollListener
        mViewBinding.rvTranHistory.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // RecyclerView also calls onScrolled with dy 0 after layout changes, so only real
                // scrolling can trigger paging.
                if (dy != 0){           // User scrolls (either up or down)
                    if (isLoadingMore){
                        // Fires when the last row is visible, which after a full page is the
                        // LOADING marker; e.g. with 21 rows the request goes out once position 20
                        // is shown.
                        if (mItems.size - 1 == mLinearLayoutManager.findLastVisibleItemPosition()){
                            if (!isLoading){
                                isLoading = true
                                isLoadingMore = true
                                // mPage is raised before the call, so page 2 is the first
                                // load-more page requested.
                                mPage++
                                queryTransaction(mPage, true)
                            }
                        }
                    }
                }
            }
        })


        // When activity first loaded up
        // Retrieve data via API call
        queryTransaction(1, false)
    }

    private fun queryTransaction(page: Int, isQueryMore: Boolean) { // isQueryMore = Loading More

        if (ConnectivityUtil.isConnected(this)){
            lifecycleScope.launch {

                // Runs in lifecycleScope, so the suspend call is cancelled with the activity; the
                // page size of 20 here pairs with the > 19 checks below, and the listener has
                // separate handlers for first-page and load-more results.
                mViewModel.queryTransaction(
                    mAccessToken,
                    TransactionForm(page, 20, mCurrencyId),
                    isQueryMore,
                    object : ServiceResponseListener<TransactionResponse>{

                        override fun onResponseSuccess(response: TransactionResponse) {
                            hideLoading()
                            // Only a 200 status with at least one record replaces the list;
                            // otherwise mItems keeps its old contents.
                            if (response.status_code == 200 && response.payload.records.size > 0){
                                mItems.clear()
                                mItems.addAll(response.payload.records)
                                // A full page of 20 means more may follow, so a LOADING marker is
                                // added; e.g. 20 records give 21 rows with the marker at index 20,
                                // while 7 records give 7 rows and no marker.
                                if (response.payload.records.size > 19){
                                    mItems.add(TransactionPayloadRecord("",0.0, "", 0, "", "", "", "", "", "LOADING"))
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                            // Paging stays on only after a full first page.
                            isLoadingMore = response.status_code == 200 && response.payload.records.size > 19
                            isLoading = false
                        }

                        override fun onMoreResponseSuccess(response: TransactionResponse) {
                            val currentSize = mItems.size   // Get the current data size
                            if (response.status_code == 200){
                                if (response.payload.records.size > 0){
                                    isLoadingMore = true
                                    // Worked example: currentSize is 21, so index 20 (the marker)
                                    // is removed and 20 records plus a new marker are added,
                                    // giving 41 rows; the adapter is told of one removal at 20 and
                                    // 21 insertions starting at 20.
                                    mItems.removeAt(currentSize - 1)                    // Loader always located at the bottom of the recycler view --> getting its current position and remove that item
                                    mItems.addAll(response.payload.records)    // Adding new data from api to the array list
                                    mItems.add(TransactionPayloadRecord("",0.0, "", 0, "", "", "", "", "", "LOADING"))
                                    mAdapter.notifyItemRemoved(currentSize - 1)
                                    mAdapter.notifyItemRangeInserted(currentSize - 1, response.payload.records.size + 1)
                                }else{
                                    // An empty page ends paging: the trailing marker is dropped
                                    // and none is added back.
                                    isLoadingMore = false
                                    mItems.removeAt(currentSize - 1)
                                    mAdapter.notifyItemRemoved(currentSize - 1)
                                }
                            }

                            // Cleared for any status so that a later scroll can send a new
                            // request.
                            isLoading = false
                        }

                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                            mItems.clear()
                            // The whole list becomes a single marker row, chosen by whether the
                            // device is online when the error arrives, so the adapter shows either
                            // a retry or an offline state.
                            if (ConnectivityUtil.isConnected(this@WalletTransactionListActivity))   mItems.add(TransactionPayloadRecord("",0.0, "", 0, "", "", "", "", "", "TRY_AGAIN"))
                            else mItems.add(TransactionPayloadRecord("",0.0, "", 0, "", "", "", "", "", "NO_INTERNET_CONNECTION"))
                            mAdapter.notifyDataSetChanged()
                            // Stops scroll paging until a retry loads a full first page again.
                            isLoadingMore = false
                        }

                    })

            }
        }else{
            // No request is sent while offline; the indicator is hidden and a toast tells the
            // user.
            hideLoading()
            toast(this@WalletTransactionListActivity, resources.getString(R.string.no_internet_connection))
        }



    }

    override fun onResume() {
        super.onResume()

        // Passes the screen name to trackScreen each time the activity comes back to the
        // foreground.
        trackScreen("Wallet Transaction List Activity")
    }
}
