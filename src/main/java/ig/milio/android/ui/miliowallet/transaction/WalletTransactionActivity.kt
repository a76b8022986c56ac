/*
 * Shows the details of one wallet transaction that arrives as a parcelable in the launching
 * intent. If the intent marks the launch as coming from a notification, the record is fetched
 * again by currency and id through the view model, and the listener rebuilds a record from the
 * response before binding it. Otherwise the passed record is bound straight away. bindData fills
 * the text fields and then asks the view model for the other party's public profile, whose
 * listener fills in the name once it arrives. Both network calls run in lifecycleScope coroutines
 * and report back through listener callbacks.
 */
package ig.milio.android.ui.miliowallet.transaction

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.wallet.TransactionByIdForm
import ig.milio.android.data.model.wallet.TransactionPayloadRecord
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PublicProfileResponse
import ig.milio.android.data.network.responses.wallet.TransactionByIdResponse
import ig.milio.android.databinding.ActivityWalletTransactionBinding
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.view.getCurrencyShortcut
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class WalletTransactionActivity : BaseActivity<ActivityWalletTransactionBinding, WalletTransactionViewModel>(),
    KodeinAware {

    /**
     * Resolved through Kodein property delegation and handed to the base class by
     * getViewModelProviderFactory.
     */
    private val mFactory by instance<WalletTransactionViewModelFactory>()

    /**
     * Assigned only in onCreate from the "data" extra, so reading it before that point throws.
     */
    private lateinit var mItem: TransactionPayloadRecord
    /**
     * When true, mItem supplies only the currency_id and id used to fetch a fresh copy of the
     * record.
     */
    private var isFromNotification: Boolean = false

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun getToolbarView(): Toolbar {
        return mViewBinding.transactionToolbar
    }

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.tran_detail_page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {

            // The "data" extra is required, because the !! throws if it is absent.
            mItem = intent.getParcelableExtra<TransactionPayloadRecord>("data")!!
            isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        }

        if (isFromNotification) {
            showLoading()
            lifecycleScope.launch {
                mViewModel.queryTransactionById(
                    mAccessToken,
                    TransactionByIdForm(mItem.currency_id, mItem.id),
                    TransactionByIdListener()
                )
            }
        } else {
            bindData(mItem)
        }
    }

    /**
     * Copies the payload into a TransactionPayloadRecord in constructor order, so transaction_id
     * lands in the id slot that bindData shows as the transaction number. Only status_code 200
     * binds anything. Any other code just hides the loader and leaves the fields empty.
     */
    private inner class TransactionByIdListener : ServiceResponseListener<TransactionByIdResponse> {

        override fun onResponseSuccess(response: TransactionByIdResponse) {
            hideLoading()

            if (response.status_code == 200) {

                val item = TransactionPayloadRecord(
                    response.payload.transaction_id,
                    response.payload.amount,
                    response.payload.note,
                    response.payload.currency_id,
                    response.payload.sender_id,
                    response.payload.receiver_id,
                    response.payload.uuid,
                    response.payload.datetime,
                    response.payload.transaction_type
                )

                bindData(item)
            }
        }

        /**
         * Nothing is bound on error. The loader is cleared and the message is shown as a toast.
         */
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(this@WalletTransactionActivity, errorMessage)
        }
    }

    /**
     * Fills the number, date and type fields, chooses which party's profile to look up, shows or
     * hides the note, and formats the signed, coloured amount.
     */
    fun bindData(item: TransactionPayloadRecord) {

        mViewBinding.tvTranNo.text = item.id
        mViewBinding.tvTranDateTime.text =
            DateTimeConvertUtil.transactionDateConverter(item.datetime)
        // capitalize uppercases only the first character, so "receive" becomes "Receive".
        mViewBinding.tvTranFunction.text = item.transaction_type.capitalize()

        // For "receive" the label switches to "From" and the sender is looked up. Every other type
        // keeps the layout's label and looks up the receiver. Either way, the name reaches
        // tvTranReceiver through mUserProfileResponseListener.
        when (item.transaction_type) {
            "receive" -> {
                mViewBinding.lblTranReceiver.text = "From"

                lifecycleScope.launch {
                    mViewModel.queryUserPublicProfile(
                        item.sender_id,
                        mUserProfileResponseListener
                    )
                }
            }
            else -> {

                lifecycleScope.launch {
                    mViewModel.queryUserPublicProfile(
                        item.receiver_id,
                        mUserProfileResponseListener
                    )
                }
            }
        }

        // An empty note hides the whole container instead of showing a blank row.
        if (item.note.isNotEmpty()) {
            mViewBinding.tvTranNote.text = item.note
        } else {
            hide(mViewBinding.noteContainer)
        }

        // Amounts in currency id 1 are printed with "%.0f", which rounds to a whole number, so
        // 1500.6 shows as "1501". Other currencies print the amount's own string form, so 12.5
        // stays "12.5".
        if (item.currency_id == 1) {
            // Only "transfer" counts as outgoing and gets a minus sign in the primary colour.
            // Every other type gets a plus sign in orange, for example "- 1501" followed by the
            // currency shortcut.
            when (item.transaction_type) {
                "transfer" -> {

                    mViewBinding.tvTranAmount.text =
                        "- ${String.format("%.0f", item.amount)} ${getCurrencyShortcut(item.currency_id)}"

                    mViewBinding.tvTranAmount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )

                }
                else -> {

                    mViewBinding.tvTranAmount.text =
                        "+ ${String.format("%.0f", item.amount)} ${getCurrencyShortcut(item.currency_id)}"

                    mViewBinding.tvTranAmount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorOrange
                        )
                    )
                }
            }
        } else {

            // Follows the same sign and colour rule as the branch above, but keeps the decimals.
            when (item.transaction_type) {
                "transfer" -> {
                    mViewBinding.tvTranAmount.text =
                        "- ${item.amount} ${getCurrencyShortcut(item.currency_id)}"

                    mViewBinding.tvTranAmount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                }
                else -> {

                    mViewBinding.tvTranAmount.text =
                        "+ ${item.amount} ${getCurrencyShortcut(item.currency_id)}"

                    mViewBinding.tvTranAmount.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorOrange
                        )
                    )
                }
            }
        }
    }

    /**
     * Shared by both lookup branches in bindData. A property initializer runs when the activity is
     * constructed, so this listener exists before onCreate calls bindData. Only status 1 writes
     * "firstname lastname" into the field.
     */
    private val mUserProfileResponseListener = object : ServiceResponseListener<PublicProfileResponse> {
        override fun onResponseSuccess(response: PublicProfileResponse) {

            if (response.status == 1) {

                mViewBinding.tvTranReceiver.text =
                    "${response.data.firstname} ${response.data.lastname}"
            }
        }

        // Profile errors are ignored, so the name field keeps whatever the layout shows.
        override fun onResponseError(errorMessage: String) {

        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and passes this screen name to the base class's trackScreen.
        trackScreen("Wallet Transaction Detail Activity")
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_wallet_transaction
    }

    override fun getViewModel(): Class<WalletTransactionViewModel> {
        return WalletTransactionViewModel::class.java
    }
}
