/*
 * Shows the user's wallets as swipeable cards and the recent transactions of the selected wallet's
 * currency. Loading runs as a chain: available wallet types, then the user's wallets, then up to
 * ten transactions for one currency. Each step's callback starts the next step. The results
 * replace the contents of shared lists that the pager adapter and the transaction adapter read
 * directly. Swiping to another card reloads transactions for that card, and an
 * "actionUpdateWallet" broadcast reruns the whole chain while reusing the selected currency.
 */
package ig.milio.android.ui.miliowallet.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.wallet.AvailableWalletPayload
import ig.milio.android.data.model.wallet.TransactionForm
import ig.milio.android.data.model.wallet.TransactionPayloadRecord
import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.AvailableWalletResponse
import ig.milio.android.data.network.responses.wallet.TransactionResponse
import ig.milio.android.data.network.responses.wallet.WalletResponse
import ig.milio.android.databinding.ActivityWalletMainBinding
import ig.milio.android.ui.adapter.wallet.transaction.TransactionAdapter
import ig.milio.android.ui.adapter.wallet.wallet.WalletAdapter
import ig.milio.android.ui.miliowallet.newwallet.WalletNewActivity
import ig.milio.android.ui.miliowallet.start.WalletStartActivity
import ig.milio.android.ui.miliowallet.transaction.WalletTransactionActivity
import ig.milio.android.ui.miliowallet.transactionlist.WalletTransactionListActivity
import ig.milio.android.ui.miliowallet.transfer.WalletTransferActivity
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.UiHelper
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class WalletMainActivity : BaseActivity<ActivityWalletMainBinding, WalletMainViewModel>(), KodeinAware {
    private val TAG = "WalletMainActivity"
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory
    private val mFactory: WalletMainViewModelFactory by instance()
    override fun getToolbarView(): Toolbar = mViewBinding.walletMainToolbar
    override fun getLayoutView(): Int = R.layout.activity_wallet_main
    override fun getToolbarTitle(): String = "Milio Wallet"
    override fun getViewModel(): Class<WalletMainViewModel> = WalletMainViewModel::class.java

    /**
     * Stays false until the first real page change. After that, every transaction request shows
     * the inline loading view.
     */
    private var isShowLoadingWhenRequestTransaction = false
    /**
     * Each transaction query increments this counter and captures the new value. A 200 response is
     * applied only if its captured value still matches, so replies to earlier queries are dropped.
     */
    private var mTransactionRequest = 0
    /**
     * Set by the update broadcast so the wallet callback reloads the current currency instead of
     * the first wallet's currency. bindTransactionData resets it.
     */
    var isRefreshAfterTransfer:Boolean = false
    /**
     * Currency of the selected card. It starts at 1 and is passed to the transfer and
     * transaction-list screens.
     */
    var currencyId:Int = 1
    /**
     * Last selected pager position. While it is 0, a selection of position 0 does not trigger
     * another transaction load.
     */
    private var mPage: Int = 0
    /**
     * Backs the transaction RecyclerView. It is cleared and refilled in place, so the adapter
     * always sees the same instance.
     */
    val mTransactionList: ArrayList<TransactionPayloadRecord> = ArrayList()
    /**
     * Pager data: the server's wallets, plus a trailing WalletPayload(0) placeholder when
     * available wallet types exist.
     */
    val mWalletList: ArrayList<WalletPayload> = ArrayList()
    /**
     * The server's wallets only, without the placeholder. This list is what the transfer screen
     * receives.
     */
    val mRealWalletList = ArrayList<WalletPayload>()
    /**
     * Filled by the available-wallet query. Whether it is empty decides if the placeholder page is
     * added, and it is handed to WalletNewActivity.
     */
    val mAvailableWallet = ArrayList<AvailableWalletPayload>()
    private val mCompositePageTransformer = CompositePageTransformer()

    lateinit var mWalletAdapter: WalletAdapter
    lateinit var mTransactionAdapter: TransactionAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * The order matters: initialObject creates the lateinit adapters that the wallet callbacks and
     * initialViewPager use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(mUpdateWalletReceiver, IntentFilter("actionUpdateWallet"))
        initialObject()
        walletServiceOperation()
        initialViewPager()
        mViewBinding.btnTransfer.setOnSingleClickListener(mOnClickListener)
        mViewBinding.tvSeeAll.setOnSingleClickListener(mOnClickListener)
    }

    /**
     * Routes clicks by view id, since the transfer button and the "see all" label share this
     * listener.
     */
    private val mOnClickListener = View.OnClickListener {
        when (it.id) {
            mViewBinding.btnTransfer.id -> {
                startActivity(Intent(this, WalletTransferActivity::class.java)
                        .putExtra("data", mRealWalletList)
                        .putExtra("currencyId", currencyId)
                )
            }
            mViewBinding.tvSeeAll.id -> {
                trackClickEvent("onViewMoreWalletTransaction", TAG)
                startActivity(Intent(this, WalletTransactionListActivity::class.java)
                        .putExtra("currencyId", currencyId)
                )
            }
        }
    }

    /**
     * Both adapters wrap the shared list instances, so later clear/addAll plus
     * notifyDataSetChanged refresh them without new adapters.
     */
    private fun initialObject(){
        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mWalletAdapter = WalletAdapter(mWalletList, object : WalletAdapter.WalletAdapterListener{
            override fun onAddNewWallet() {
                startActivity(Intent(this@WalletMainActivity, WalletNewActivity::class.java)
                        .putExtra("available_wallet", mAvailableWallet)
                )
            }
        })

        mTransactionAdapter = TransactionAdapter(this, mTransactionList, object : TransactionAdapter.TransactionAdapterListener {
            override fun onItemClicked(item: TransactionPayloadRecord) {
                trackClickEvent("onViewTransactionDetailClicked", TAG)
                startActivity(Intent(this@WalletMainActivity, WalletTransactionActivity::class.java)
                        .putExtra("data", item as TransactionPayloadRecord))
            }

        }, object: NoDataViewHolder.NoDataViewHolderListener{
            // Retrying from the no-data row restarts the full chain, not just the transaction
            // query.
            override fun onTryAgain() {
                showLoading()
                walletServiceOperation()
            }
        })
    }

    /**
     * Entry point of the chain. Its listener starts the wallet query, whose listener starts the
     * transaction query.
     */
    private fun walletServiceOperation(){
        lifecycleScope.launch { mViewModel.queryAvailableWallet(mAccessToken, mAvailableWalletListener) }
    }

    /**
     * On a non-200 status or an error, the available list ends up empty, so no placeholder page is
     * added. The wallet query runs in every case.
     */
    private val mAvailableWalletListener = object : ServiceResponseListener<AvailableWalletResponse> {
        override fun onResponseSuccess(response: AvailableWalletResponse) {
            if (response.status_code == 200) {
                mAvailableWallet.clear()
                mAvailableWallet.addAll(response.payload)
            }else{
                mAvailableWallet.clear()
            }


            lifecycleScope.launch { mViewModel.queryWallet(mAccessToken, mWalletResponseListener) }
        }

        override fun onResponseError(errorMessage: String) {
            mAvailableWallet.clear()

            lifecycleScope.launch { mViewModel.queryWallet(mAccessToken, mWalletResponseListener) }
        }
    }

    val mWalletResponseListener = object : ServiceResponseListener<WalletResponse> {
        override fun onResponseSuccess(response: WalletResponse) {
            when (response.status_code) {
                200 -> {
                    // Example: two wallets returned with available types non-empty gives
                    // mWalletList three entries (the last has id 0) and mRealWalletList two.
                    mRealWalletList.clear()
                    mWalletList.clear()
                    mWalletList.addAll(response.payload)
                    mRealWalletList.addAll(response.payload)
                    // an entry with id 0 is the "add new wallet" page
                    if(mAvailableWallet.size > 0){ mWalletList.add(WalletPayload(0)) }
                    // With no wallets, or with the placeholder at index 0 (the server returned
                    // none), the user is sent to the start screen and this activity closes.
                    if (mWalletList.isEmpty() || mWalletList[0]?.id == 0) {
                        startActivity(Intent(this@WalletMainActivity, WalletStartActivity::class.java))
                        finish()
                    } else {
                        // The shadowing local picks the currency: the remembered one after a
                        // broadcast refresh, otherwise the first wallet's.
                        val currencyId: Int
                        if(isRefreshAfterTransfer) currencyId = this@WalletMainActivity.currencyId
                        else currencyId = mWalletList[0]?.currency_id!!
                        bindTransactionData(currencyId)
                        mWalletAdapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // On a non-200 status the lists are left as they were; only the shimmer is
                    // swapped for the main layout.
                    hideLoading()
                    mViewBinding.sflWallet.hide()
                    mViewBinding.mainLayout.show()
                }
            }
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mViewBinding.sflWallet.hide()
            mViewBinding.mainLayout.show()
        }
    }

    private fun initialViewPager(){
        // The pager is 55% of the screen width tall, e.g. a width of 1080 px gives 594 px.
        mViewBinding.walletViewPager.layoutParams.height = (UiHelper.getScreenWidth(this) * 0.55).toInt()
        mViewBinding.walletViewPager.adapter = mWalletAdapter
        // With clipping off and four offscreen pages kept, neighbouring cards stay drawn at the
        // sides of the current one.
        mViewBinding.walletViewPager.clipToPadding = false
        mViewBinding.walletViewPager.clipChildren = false
        mViewBinding.walletViewPager.offscreenPageLimit = 4
        // Child 0 is the pager's internal RecyclerView; this line removes its overscroll effect.
        mViewBinding.walletViewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // The gap between pages is 1.5% of the device width, e.g. 1080 px gives 16 px.
        mCompositePageTransformer.addTransformer(MarginPageTransformer((UiHelper.getScreenDeviceWidth(this) * 0.015).toInt()))
        mCompositePageTransformer.addTransformer(ViewPager2.PageTransformer { page, position ->
            val r = 1 - Math.abs(position)
            // The centred page (position 0) has r = 1 and full height. A neighbour at ±1 scales to
            // 0.85, half a page off scales to 0.925, and position 2 drops to 0.7.
            page.scaleY = 0.85f + r * 0.15f
        })
        mViewBinding.walletViewPager.setPageTransformer(mCompositePageTransformer)
        mViewBinding.walletViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Before the new request, the header and empty text are hidden and the old rows
                // are cleared. Because the flag is set after bindTransactionData, the first page
                // change shows no inline loading view.
                if(mPage != position && position >= 0){
                    mViewBinding.lblRecent.hide()
                    mViewBinding.tvSeeAll.hide()
                    mViewBinding.tvNoTran.hide()
                    mTransactionList.clear()
                    mTransactionAdapter.notifyDataSetChanged()
                    bindTransactionData(mWalletList[position]?.currency_id!!)
                    currencyId = mWalletList[position]?.currency_id!!
                    mPage = position
                    isShowLoadingWhenRequestTransaction = true
                }
            }

        })
    }

    /**
     * Rebinds the layout manager and adapter on every call, then requests page 1 with 10 records
     * for the given currency.
     */
    fun bindTransactionData(currencyId: Int) {
        mViewBinding.rvRecentList.layoutManager = mLinearLayoutManager
        mViewBinding.rvRecentList.isNestedScrollingEnabled = false
        mViewBinding.rvRecentList.adapter = mTransactionAdapter
        if(isShowLoadingWhenRequestTransaction) mViewBinding.loadingTransaction.visibility = View.VISIBLE
        isRefreshAfterTransfer = false
        // Captured before launching, so the callback can compare it with the counter when the
        // reply arrives.
        val request = ++mTransactionRequest
        lifecycleScope.launch {
            mViewModel.queryTransaction(mAccessToken, TransactionForm(1, 10, currencyId), object : ServiceResponseListener<TransactionResponse>{
                override fun onResponseSuccess(response: TransactionResponse) {
                    // The loading views are hidden for any reply, including stale or non-200 ones.
                    hideLoading()
                    mViewBinding.sflWallet.hide()
                    mViewBinding.mainLayout.show()
                    mViewBinding.loadingTransaction.hide()
                    when (response.status_code) {
                        200 -> {
                            // Example: swiping from page 0 to 1 raises the counter to 2. A late
                            // reply to request 1 then fails this check and is ignored.
                            if (request != mTransactionRequest) return
                            mTransactionList.clear()
                            mTransactionList.addAll(response.payload.records)
                            mTransactionAdapter.notifyDataSetChanged()

                            // Visibility changes run 100 ms after the list data has been
                            // replaced and the adapter notified.
                            Handler().postDelayed({
                                // 0 records shows the empty text, and 1 to 9 show only the header.
                                // A full page of 10 also shows "see all".
                                when (response.payload.records.size) {
                                    0 -> {
                                        mViewBinding.lblRecent.hide()
                                        mViewBinding.tvSeeAll.hide()
                                        mViewBinding.tvNoTran.show()
                                    }
                                    in 1..9 -> {
                                        mViewBinding.lblRecent.show()
                                        mViewBinding.tvSeeAll.hide()
                                        mViewBinding.tvNoTran.hide()
                                    }
                                    else -> {
                                        mViewBinding.lblRecent.show()
                                        mViewBinding.tvSeeAll.show()
                                        mViewBinding.tvNoTran.hide()
                                    }
                                }
                                mTransactionAdapter.notifyDataSetChanged()
                                // When currencyId is 0, the empty text invites creating a wallet;
                                // otherwise it reports that there are no transactions.
                                if(currencyId == 0) mViewBinding.tvNoTran.text = resources.getString(R.string.main_create_new_wallet)
                                else mViewBinding.tvNoTran.text = resources.getString(R.string.main_no_transaction)
                            },100)

                        }
                    }
                }
                // On an error the previous transaction rows stay in place; only the loading views
                // are hidden.
                override fun onResponseError(errorMessage: String) {
                    hideLoading()
                    mViewBinding.sflWallet.hide()
                    mViewBinding.mainLayout.show()
                    mViewBinding.loadingTransaction.hide()
                }
            })
        }
    }

    /**
     * A matching broadcast sets the refresh flag, shows loading and reruns the chain so the
     * selected currency's data is reloaded.
     */
    private val mUpdateWalletReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent!!.action){
                "actionUpdateWallet"->{
                    isRefreshAfterTransfer = true
                    showLoading()
                    walletServiceOperation()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(mUpdateWalletReceiver)

    }

    override fun onResume() {
        super.onResume()
        // Records a screen view on every resume, including returns from the screens this activity
        // opens.
        trackScreen("Wallet Main Activity")
    }

}
