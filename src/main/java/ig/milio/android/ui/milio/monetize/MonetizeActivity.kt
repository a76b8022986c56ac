/*
 * Shows the user's monetize point balance, a line chart of points for a chosen term, and a list of
 * recent monetize activity, and lets the user transfer all points to a wallet. onCreate calls
 * getTotalPoint, whose success listener requests the first 10 activity records; those fill mItems,
 * which the adapter reads, and the adapter is then refreshed. Each spinner selection runs a
 * statistics query whose result is drawn through lineChartItem. A claim goes through a confirm
 * dialog, an optional wallet lookup and then claimPoint. A successful claim plays a coin animation
 * and reruns the total-point chain, while the send button's isClickable flag blocks repeat taps
 * until a dialog or listener restores it.
 */
package ig.milio.android.ui.milio.monetize

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.monetize.MonetizeActivityRecord
import ig.milio.android.data.model.monetize.MonetizeDetailForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.monetize.ClaimPointResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityDetailResponse
import ig.milio.android.data.network.responses.monetize.MonetizeActivityResponse
import ig.milio.android.data.network.responses.monetize.MonetizeStatisticResponse
import ig.milio.android.data.network.responses.monetize.MonetizeTotalPointResponse
import ig.milio.android.data.network.responses.wallet.WalletResponse
import ig.milio.android.databinding.ActivityMonetizeBinding
import ig.milio.android.ui.adapter.monetize.MonetizeAdapter
import ig.milio.android.ui.milio.dialog.monetize.MonetizeDetailDialog
import ig.milio.android.ui.milio.monetize.monetizes.MonetizeMoreActivity
import ig.milio.android.ui.miliowallet.main.WalletMainActivity
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.tool.ScanQrCodeUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.invisible
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Uses the Kodein-injected factory and the view binding, loading helpers, access token and user id
 * that BaseActivity supplies.
 */
class MonetizeActivity : BaseActivity<ActivityMonetizeBinding, MonetizeViewModel>(),
    KodeinAware {

    /**
     * Handed to BaseActivity through getViewModelProviderFactory, which builds the
     * MonetizeViewModel class named by getViewModel.
     */
    private val mFactory: MonetizeViewModelFactory by instance()

    /**
     * Passed as the screen name with every trackClickEvent call in this class.
     */
    private val TAG = "MonetizeActivity"

    /**
     * Built in initRecyclerView over mItems, so it must exist before any list response calls
     * notifyDataSetChanged.
     */
    lateinit var mMonetizeAdapter: MonetizeAdapter
    /**
     * Shared backing list for the adapter; only the activity response listener changes it, always
     * clearing it before refilling.
     */
    val mItems = ArrayList<MonetizeActivityRecord>()
    /**
     * Stays 0 until a total-point response with status 1 sets it; claimPointAction refuses to
     * claim while it is not above 0.
     */
    private var mTotalPoint: Int = 0
    /**
     * Order matters: onItemSelected turns the spinner position into one of these strings and then
     * into the day count sent to the server.
     */
    private val mTermItems = arrayOf("Last 7 Days", "Last 30 Days", "Last 90 Days")

    // Coin animation
    private var mSizeForVibrationEffect = 0
    /**
     * Index of the next coin to launch, advanced by moveCoin's delayed callback and reset by
     * checkStatusLoop once it reaches 6.
     */
    private var mSizeLoop: Int = 0
    private lateinit var mAnimationShake: Animation

    /**
     * When true, getTotalPoint skips showLoading; onRefresh sets it and this class never sets it
     * back to false.
     */
    private var isRefresh : Boolean = false

    override fun getLayoutView(): Int = R.layout.activity_monetize

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getViewModel(): Class<MonetizeViewModel> = MonetizeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before getTotalPoint, because that call's listener chain ends in
        // mMonetizeAdapter.notifyDataSetChanged on a lateinit field.
        initRecyclerView()

        // draw chart
        lineChartItem(null, true)
        mViewBinding.lineChart.invalidate()

        getTotalPoint()
        termDropDown()

        // All four buttons share one listener that dispatches on the clicked view's id.
        mViewBinding.btnSendPointToWallet.setOnSingleClickListener(mClickListener)
        mViewBinding.btnViewMore.setOnSingleClickListener(mClickListener)
        mViewBinding.btnBack.setOnSingleClickListener(mClickListener)
        mViewBinding.btnWallet.setOnSingleClickListener(mClickListener)

        // listener for swipe to refresh
        mNewsFeedListenerUtils.changeSwipeColor(this, mViewBinding.srlMonetizeActivity)
        // A swipe reruns the total-point chain; both total-point callbacks stop the refresh
        // indicator.
        mViewBinding.srlMonetizeActivity.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun initRecyclerView() {

        mMonetizeAdapter =
            MonetizeAdapter(
                mItems,
                mMonetizeAdapterListener,
                object : NoDataViewHolder.NoDataViewHolderListener {
                    // Restarts from the total point, whose listener reloads the activity list
                    // afterwards.
                    override fun onTryAgain() {
                        showLoading()
                        getTotalPoint()
                    }
                }
            )

        mViewBinding.rvMonetizeActivity.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvMonetizeActivity.adapter = mMonetizeAdapter
    }


    /**
     * Reapplies the axis and style settings on every call, sums the points of all records, and
     * sets either the placeholder or the real line. For records with points 3, 0 and 5 the sum is
     * 8 and the entries are (0,3), (1,0) and (2,5). Callers invalidate the chart afterwards to
     * redraw it.
     */
    fun lineChartItem(data: MonetizeStatisticResponse?, isNoResponse: Boolean) {

        var totalPointPerUnit = 0

        val xAxis = mViewBinding.lineChart.xAxis
        xAxis.granularity = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)

        mViewBinding.lineChart.legend.isEnabled = false

        mViewBinding.lineChart.description.isEnabled = false
        mViewBinding.lineChart.isScaleEnabled = false

        // On this path data, its records list and each record's points must be non-null, or the !!
        // operators throw.
        if (!isNoResponse) {
            // Get total point per unit
            for (i in 0 until data?.data?.records!!.size) {
                totalPointPerUnit += data.data?.records!![i].points!!
            }
        }


        mViewBinding.lineChart.description.text = "Total point per unit : $totalPointPerUnit"

        mViewBinding.lineChart.xAxis.setDrawGridLines(false)
        mViewBinding.lineChart.axisRight.isEnabled = false

        // Hide Label
        mViewBinding.lineChart.xAxis.setDrawLabels(false)

        // Replacing the data resets the line on each call, so a new term's statistics replace the
        // previous line.
        mViewBinding.lineChart.data =
            if (isNoResponse) generateNoDataLine() else generateDataLine(data)

    }

    /**
     * One entry at (0,0) gives an empty-looking line, used at start-up and when the statistics
     * status is not 1.
     */
    private fun generateNoDataLine(): LineData {
        val values1 = ArrayList<Entry>()

        values1.add(Entry(0.toFloat(), 0.toFloat()))

        val d = LineDataSet(values1, "Data Monetize Per Week")
        d.lineWidth = 1.toFloat()
        d.highLightColor = Color.rgb(255, 0, 0)
        d.color = Color.rgb(252, 132, 41)
        d.setDrawCircles(false)
        d.setDrawValues(false)
        d.lineWidth = 2f
        d.valueTextSize = 10f


        val sets = ArrayList<ILineDataSet>()

        sets.add(d)

        return LineData(sets)
    }

    /**
     * Uses the record index as x and the record's points as y, in the order the server returns
     * them.
     */
    private fun generateDataLine(data: MonetizeStatisticResponse?): LineData {

        val values = ArrayList<Entry>()
        var i = 0
        // Runs i from 0 to size - 1; an empty records list yields a data set with no entries.
        while (i <= (data?.data?.records!!.size - 1)) {
            val x = i
            val y = data.data?.records!![i].points!!
            values.add(Entry(x.toFloat(), y.toFloat()))
            i += 1
        }

        val d = LineDataSet(values, "Monetize Per Week")
        d.lineWidth = 1.toFloat()
        d.highLightColor = Color.rgb(255, 0, 0)
        d.color = Color.rgb(252, 132, 41)
        d.setDrawCircles(false)
        d.setDrawValues(false)
        d.lineWidth = 2f
        d.valueTextSize = 10f


        val sets = ArrayList<ILineDataSet>()

        sets.add(d)

        return LineData(sets)
    }

    private fun getTotalPoint() {
        // A swipe refresh already shows its own indicator, so the full-screen loading is shown
        // only for a non-refresh load.
        if (!isRefresh) showLoading()

        lifecycleScope.launch {
            // The listener continues the chain: it updates the balance and then requests the
            // activity list.
            mViewModel.queryMonetizeTotalPoint(mAccessToken, mMonetizeTotalPointResponseListener)
        }
    }

    private fun termDropDown() {
        val mAdapter: ArrayAdapter<String> = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, mTermItems
        )
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mViewBinding.optionTimeMonetize.adapter = mAdapter
        mViewBinding.optionTimeMonetize.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // not used
                }

                // p2 is the selected position in mTermItems; for example position 1 matches "Last
                // 30 Days" and queries with "30".
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    when {
                        mTermItems[p2] == "Last 7 Days" -> {
                            queryMonetizeStatistic("7")
                        }
                        mTermItems[p2] == "Last 30 Days" -> {
                            queryMonetizeStatistic("30")
                        }
                        mTermItems[p2] == "Last 90 Days" -> {
                            queryMonetizeStatistic("90")
                        }
                    }
                }
            }
    }

    private fun queryMonetizeStatistic(term: String) {
        // onResponseError below is empty, so a failed query leaves the chart as it was drawn last.
        lifecycleScope.launch {
            mViewModel.queryMonetizeStatistic(
                mAccessToken,
                term,
                mUserId,
                object : ServiceResponseListener<MonetizeStatisticResponse> {
                    override fun onResponseSuccess(successResponse: MonetizeStatisticResponse) {
                        // Any status other than 1 draws the zero placeholder instead of the
                        // returned records.
                        if (successResponse.status == 1) {
                            lineChartItem(successResponse, false)
                            mViewBinding.lineChart.invalidate()
                        } else {
                            lineChartItem(successResponse, true)
                            mViewBinding.lineChart.invalidate()
                        }
                    }

                    override fun onResponseError(message: String) {

                    }
                })
        }
    }

    private val mClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            // The claim path manages its own button re-enabling through dialogs and response
            // listeners.
            mViewBinding.btnSendPointToWallet.id -> {
                claimPointAction()
            }

            mViewBinding.btnViewMore.id -> {
                trackClickEvent("onViewMoreMonetizeActivitiesClicked", TAG)
                startNewActivity(MonetizeMoreActivity::class.java)
            }

            mViewBinding.btnBack.id -> finish()

            mViewBinding.btnWallet.id -> {
                trackClickEvent("onViewWalletActivityClicked", TAG)
                startNewActivity(WalletMainActivity::class.java)
            }
        }
    }

    private fun claimPointAction() {
        // Blocks further taps until a dialog button or one of the wallet or claim listeners sets
        // it back to true.
        mViewBinding.btnSendPointToWallet.isClickable = false
        if (mTotalPoint > 0) {
            val confirmDialog = BaseDialog()
                .newInstance(
                    "Do you want to transfer all points to your wallet?",
                    resources.getString(R.string.yes),
                    resources.getString(R.string.no)
                )

            confirmDialog.registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    trackClickEvent("onClaimPointClicked", TAG)
                    showLoading()

                    // The cached profile flag decides the path: true claims at once, otherwise the
                    // wallet query below decides whether a claim can run. A null profile or flag
                    // makes the !! throw.
                    if (myProfileSharePreference.myProfile?.walletExist?.toBoolean()!!) {
                        // transfer the points to the existing wallet
                        claimPoint()
                    } else {
                        // check whether the user has a wallet before claiming
                        lifecycleScope.launch {
                            mViewModel.queryWallet(mAccessToken, mWalletResponseListener)
                        }
                    }
                }

                override fun onNegativeClick() {
                    mViewBinding.btnSendPointToWallet.isClickable = true
                }
            })

            // The null tag means the dialog is added without a fragment tag.
            confirmDialog.show(supportFragmentManager, null)
        } else {
            // Reached when the balance is 0, including before the first total-point response has
            // arrived.
            val dialog = BaseDialog().newInstance(
                "Cannot claim your point",
                resources.getString(R.string.ok)
            )
            dialog.registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    mViewBinding.btnSendPointToWallet.isClickable = true
                }
            })

            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Called from the confirm dialog when the wallet is known to exist, and from the wallet
     * listener once a currency_id 1 wallet is found.
     */
    fun claimPoint() {
        lifecycleScope.launch {
            mViewModel.claimPoint(mAccessToken, mUserId, mClaimPointResponseListener)
        }
    }

    /**
     * The counter reset makes the first finished coin play the sound and hide c5, whatever earlier
     * runs left in it.
     */
    private fun startAnimateCoin() {
        mSizeForVibrationEffect = 0
        show(mViewBinding.motionCoin)

        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake_view)
        // The shake keeps going until the fifth coin lands, when the no_animate animation replaces
        // it.
        mViewBinding.btnWallet.startAnimation(mAnimationShake)

        checkStatusLoop()
    }

    /**
     * Runs the coin animation for indices 0 to 5, one coin every 100 ms. Indices 4 and 5 both
     * resolve to c1 in motionCoin. After index 5 the counter becomes 0, so a later run in
     * this activity starts from c5 again.
     */
    private fun checkStatusLoop() {
        if (mSizeLoop < 6) {
            moveCoin(motionCoin(mSizeLoop))
        } else {
            // reset the loop counter
            mSizeLoop = 0

            // Invisible for coin that stack on wallet
            Handler().postDelayed({
                invisible(mViewBinding.motionCoin)
            }, 3000)
        }
    }

    /**
     * Moves one coin toward the wallet using measured sizes, which are 0 before layout. For
     * example, with a wallet layout 200 px wide and a coin container 300 by 80 px, the corner is
     * 100, x is 150 and y is 100 - 40 = 60. The coin then shrinks to half size and moves by (50,
     * 60) over 1000 ms.
     */
    private fun moveCoin(view: View) {
        val getDistanceYCorner: Int = mViewBinding.layoutBtnWallet.measuredWidth / 2
        val x = (mViewBinding.motionCoin.measuredWidth / 2).toFloat()
        val y = getDistanceYCorner.toFloat() - (mViewBinding.motionCoin.measuredHeight / 2).toFloat()

        // Schedules the next coin 100 ms later, before this animation finishes, so up to six coins
        // are in flight at once.
        Handler().postDelayed({
            mSizeLoop += 1
            checkStatusLoop()
        }, 100)

        view.animate()
            .scaleX(0.5f)
            .scaleY(0.5f)
            .translationY(y)
            .translationX(x - getDistanceYCorner)
            .setDuration(1000)
            .withEndAction {
                // Every coin animates for the same 1000 ms, so coins finish in launch order and
                // the finished count matches the launch index.
                hide(motionCoin(mSizeForVibrationEffect))

                // sound animation & Sound only run once
                if (mSizeForVibrationEffect == 0) {
                    val mp: MediaPlayer = MediaPlayer.create(this, R.raw.sound_coin)
                    // Releases the player once the sound ends, so each run creates and frees its
                    // own instance.
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                }

                // monitoring status all animation
                mSizeForVibrationEffect += 1

                // Fires when the fifth coin lands; the sixth, which is c1 again, is still moving.
                if (mSizeForVibrationEffect == 5) {
                    // vibrate phone
                    ScanQrCodeUtil.vibratePhone(this, 50)

                    // no animation button wallet
                    mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.no_animate)
                    mViewBinding.btnWallet.startAnimation(mAnimationShake)
                }
            }
    }

    /**
     * Maps indices 0 to 3 to c5 through c2 and any other value, including 4, 5 and negatives, to
     * c1.
     */
    private fun motionCoin(indexId: Int): View {
        return when (indexId) {
            0 -> {
                mViewBinding.motionCoin.findViewById(R.id.c5)
            }

            1 -> {
                mViewBinding.motionCoin.findViewById(R.id.c4)
            }

            2 -> {
                mViewBinding.motionCoin.findViewById(R.id.c3)
            }

            3 -> {
                mViewBinding.motionCoin.findViewById(R.id.c2)
            }

            else -> {
                mViewBinding.motionCoin.findViewById(R.id.c1)
            }
        }
    }

    // handle click item
    private val mMonetizeAdapterListener =
        object : MonetizeAdapter.MonetizeAdapterListener {
            // Looks up the clicked record's detail by the user id and the record's _id, and opens
            // a dialog with the result.
            override fun onItemClicked(records: MonetizeActivityRecord) {
                trackClickEvent("onViewMonetizeActivityDetailClicked", TAG)
                showLoading()
                lifecycleScope.launch {
                    mViewModel.queryMonetizeActivityDetail(
                        mAccessToken,
                        MonetizeDetailForm(mUserId, records._id),
                        object : ServiceResponseListener<MonetizeActivityDetailResponse> {
                            override fun onResponseSuccess(successResponse: MonetizeActivityDetailResponse) {
                                hideLoading()
                                // A status other than 1 closes the loading and shows nothing.
                                if (successResponse.status == 1)
                                    MonetizeDetailDialog(successResponse)
                                        .show(supportFragmentManager, "")
                            }

                            override fun onResponseError(message: String) {
                                hideLoading()
                            }

                        })
                }
            }
        }

    // handle for swipe to refresh
    private fun onRefresh() {
        // Sets the refresh flag before the chain starts, so getTotalPoint skips the full-screen
        // loading.
        isRefresh = true
        getTotalPoint()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the wallet or View more screens tracks the
        // screen again.
        trackScreen("Monetize Activity")
    }

    private val mWalletResponseListener = object : ServiceResponseListener<WalletResponse> {
        // Handles the wallet lookup started from the confirm dialog when the cached flag is false.
        override fun onResponseSuccess(successResponse: WalletResponse) {
            hideLoading()

            if (successResponse.status_code == 200) {
                // claimPoint runs once for each currency_id 1 entry, so duplicate entries start
                // more than one claim request.
                for (spay in successResponse.payload) {
                    if (spay.currency_id == 1) {
                        // update walletExist to shared preference
                        myProfileSharePreference.setWalletExist(true)

                        // run for step confirm claim point and send point to wallet
                        claimPoint()
                    }

                }

                // With no currency_id 1 wallet, the user is sent to the wallet page instead of claiming.
                if (successResponse.payload.none { it.currency_id == 1 }) {
                    mViewBinding.btnSendPointToWallet.isClickable = true

                    // Directly wallet page
                    startNewActivity(WalletMainActivity::class.java)
                }
            } else {
                // A status code other than 200 re-enables the button and shows no message.
                mViewBinding.btnSendPointToWallet.isClickable = true
            }
        }

        override fun onResponseError(message: String) {
            hideLoading()
            mViewBinding.btnSendPointToWallet.isClickable = true
            toast(this@MonetizeActivity, message)
        }

    }

    // response of MonetizeActivity
    private val mMonetizeActivityResponseListener =
        object : ServiceResponseListener<MonetizeActivityResponse> {
            // Fills the list shown under the chart; it is requested only by the total-point
            // listener.
            override fun onResponseSuccess(successResponse: MonetizeActivityResponse) {
                hideLoading()
                // Cleared first, so a refresh replaces the rows instead of appending to them.
                mItems.clear()
                if (successResponse.status == 1) {
                    show(mViewBinding.layoutHeader)
                    // Null records leave the list empty and do not change the View more button.
                    successResponse.data.records?.let {
                        mItems.addAll(it)
                        when {
                            // A full page of 10, the page size that the total-point listener
                            // requests, shows the View more button.
                            it.size >= 10 -> {
                                show(mViewBinding.btnViewMore)
                            }

                            else -> {
                                hide(mViewBinding.btnViewMore)
                            }
                        }
                    }
                } else {
                    // A single record of type MONETIZE_NO_DATA makes the adapter show its no-data
                    // row.
                    hide(mViewBinding.layoutHeader)
                    // compatible for no data view
                    mItems.add(
                        MonetizeActivityRecord(
                            "", "", 0, 0, "", "MONETIZE_NO_DATA"
                        )
                    )
                }

                // Runs on both branches, so the adapter always redraws after mItems changes.
                mMonetizeAdapter.notifyDataSetChanged()
            }

            override fun onResponseError(message: String) {
                hideLoading()
            }

        }

    // response of Monetize Total Point
    private val mMonetizeTotalPointResponseListener =
        object : ServiceResponseListener<MonetizeTotalPointResponse> {
            // Leaves the loading indicator up; the activity listener that runs next hides it.
            override fun onResponseSuccess(successResponse: MonetizeTotalPointResponse) {
                mViewBinding.srlMonetizeActivity.isRefreshing = false
                when (successResponse.status) {
                    1 -> {
                        // Only status 1 updates mTotalPoint; the else branch keeps the previous
                        // value.
                        mTotalPoint = successResponse.data.totalSettlementPoint
                        show(mViewBinding.btnSendPointToWallet)
                        hide(mViewBinding.optionTimeMonetize)

                        // Renders the number and "MP" on two lines, for example "250" above "MP".
                        mViewBinding.totalPoint.text =
                            Html.fromHtml("${successResponse.data.totalSettlementPoint}<br />MP")
                    }

                    else -> {
                        hide(mViewBinding.btnSendPointToWallet)
                        hide(mViewBinding.optionTimeMonetize)
                    }
                }

                // Requests page 1 with 10 items whatever the status was, so the list reloads even
                // when the balance could not be read.
                lifecycleScope.launch {
                    mViewModel.queryMonetizeActivity(
                        mAccessToken, 1, 10,
                        false, mMonetizeActivityResponseListener
                    )
                }
            }

            // On error the activity list is not requested, so the rows from the last load remain.
            override fun onResponseError(message: String) {
                // Hide when error
                hideLoading()
                mViewBinding.srlMonetizeActivity.isRefreshing = false
            }

        }

    // claim point response
    private val mClaimPointResponseListener = object : ServiceResponseListener<ClaimPointResponse> {
        override fun onResponseSuccess(successResponse: ClaimPointResponse) {
            // Re-enabled first, so the button works again whatever the result of the claim.
            mViewBinding.btnSendPointToWallet.isClickable = true

            hideLoading()

            if (successResponse.status == 1) {
                startAnimateCoin()

                // run for get total point dashboard to zero
                onRefresh()

                toast(
                    this@MonetizeActivity,
                    "You have successfully transfer your earning points to your Milio Wallet"
                )
            } else {
                // The English description comes from the response message; if it is null, toString
                // gives the text "null".
                BaseDialog().newInstance(
                    successResponse.message.description?.en.toString(),
                    resources.getString(R.string.ok)
                )
                    .show(supportFragmentManager, null)
            }
        }

        override fun onResponseError(message: String) {
            // Closes the loading with no message, unlike the wallet error path, which shows a
            // toast.
            mViewBinding.btnSendPointToWallet.isClickable = true

            hideLoading()
        }

    }
}
