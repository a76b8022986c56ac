/*
 * Runs the wallet transfer screen. It reads the user's wallets and the preselected currency from
 * the launching intent, loads saved receivers from Realm, and wires three buttons through one
 * click listener. A send tap validates the form and stores the trimmed account ID and note in
 * public fields. It then queries the receiver's public profile; a found profile is shown in
 * BaseTransactionDialog, and confirming it hands the activity to WalletTransferConfirmAction.
 * Several helper objects (the wallet, template and transfer listeners and the confirm action)
 * receive this activity as a constructor argument and work with its public fields and methods.
 */
package ig.milio.android.ui.miliowallet.transfer

import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.profile.PublicProfileData
import ig.milio.android.data.model.realm.AccountTemplateRealm
import ig.milio.android.data.model.wallet.AccountTemplate
import ig.milio.android.data.model.wallet.AccountTemplateData
import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PublicProfileResponse
import ig.milio.android.databinding.ActivityWalletTransferBinding
import ig.milio.android.ui.miliowallet.dialog.AccountTemplateBottomDialog
import ig.milio.android.ui.miliowallet.dialog.BaseBottomSheetDialog
import ig.milio.android.ui.miliowallet.dialog.BaseTransactionDialog
import ig.milio.android.util.converter.convertJSONStringToObject
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.getDataFromRealm
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Sends an amount of one wallet currency to another account ID. The receiver's public profile is
 * looked up and confirmed in BaseTransactionDialog before the transfer is made; receivers paid
 * before are kept as account templates (Realm) for quick picking.
 */
class WalletTransferActivity : BaseActivity<ActivityWalletTransferBinding, WalletTransferViewModel>(), KodeinAware {

    /**
     * Used as the fragment tag for every dialog shown here and as the source name passed to
     * trackClickEvent.
     */
    private val TAG = "WalletTransferActivity"
    /**
     * Resolved lazily through Kodein's instance() delegate and returned by
     * getViewModelProviderFactory, from which the base class builds mViewModel.
     */
    private val mFactory: WalletTransferViewModelFactory by instance()

    /**
     * The form values the helpers in this package read when the transfer is confirmed.
     */
    var amount: Double = 0.0
    /**
     * Defaults to 1, the same fallback getDataIntent uses when the intent has no "currencyId";
     * currency 1 is the one that takes whole amounts only.
     */
    var currencyId: Int = 1
    var currencyShortCut: String = ""
    /**
     * Set from the trimmed account ID field on each send tap, before the profile query;
     * addProfileToTemplateList stores this value, not an ID taken from the profile.
     */
    var accountId: String = ""
    var note: String = ""
    /**
     * Assigned only when the profile query answers with status 1, before the confirm dialog opens;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mProfileData: PublicProfileData
    /**
     * Starts with the templates read from Realm in onCreate; this same list instance is handed to
     * AccountTemplateBottomDialog.
     */
    val mAccountTemplates = ArrayList<AccountTemplateData>()
    /**
     * Built at construction with a reference to this activity, so it exists before any transfer
     * starts.
     */
    val mTransferResponseListener = TransferResponseListener(this)

    /**
     * Filled only from the "data" intent extra; when that extra is missing it stays empty and is
     * passed empty to the wallet picker.
     */
    private val mWalletList = ArrayList<WalletPayload>()

    override fun getLayoutView(): Int = R.layout.activity_wallet_transfer

    override fun getViewModel(): Class<WalletTransferViewModel> = WalletTransferViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getToolbarView() = mViewBinding.transferToolbar

    override fun getToolbarTitle(): String = "Transfer"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getDataIntent()
        loadAccountTemplates()

        // mOnClickListener is a property initialized at construction, so it already exists here
        // even though it is declared further down.
        mViewBinding.btnWallet.setOnSingleClickListener(mOnClickListener)
        mViewBinding.btnAccountTemplate.setOnSingleClickListener(mOnClickListener)
        mViewBinding.btnSendBalance.setOnSingleClickListener(mOnClickListener)
    }

    /**
     * "data" holds the user's wallets and "currencyId" the one shown on the wallet screen, which
     * is preselected here.
     */
    private fun getDataIntent() {
        intent.getParcelableArrayListExtra<WalletPayload>("data")?.let { mWalletList.addAll(it) }
        currencyId = intent.getIntExtra("currencyId", 1)
        // Only the first wallet whose currency_id matches is used. Example: currencyId 2 with
        // wallets of ids 1 and 2 labels the button with the id-2 wallet's shortcut. With no match,
        // currencyShortCut stays "" and the button keeps its layout text, while the input type is
        // still set from currencyId.
        mWalletList.firstOrNull { it.currency_id == currencyId }?.let { wallet ->
            currencyShortCut = wallet.currency_shortcut ?: ""
            mViewBinding.btnWallet.text = currencyShortCut
        }
        setInputType(currencyId)
    }

    private fun loadAccountTemplates() {
        // A null Realm result, a null data string or an empty string all leave the list empty.
        // Otherwise the stored JSON is parsed as one AccountTemplate and its items are appended.
        getDataFromRealm(createRealmInstance(), AccountTemplateRealm::class.java)?.data?.let {
            if (it.isNotEmpty()) {
                mAccountTemplates.addAll(convertJSONStringToObject(it, AccountTemplate::class.java).items)
            }
        }
    }

    private val mOnClickListener = View.OnClickListener {
        // Buttons are told apart by view id, so each wired button needs a distinct id.
        when (it.id) {
            mViewBinding.btnWallet.id ->
                BaseBottomSheetDialog(mWalletList, WalletItemClickListener(this)).show(supportFragmentManager, TAG)

            mViewBinding.btnAccountTemplate.id -> {
                // Receivers paid before; with none saved yet there is nothing to pick.
                if (mAccountTemplates.isNotEmpty()) {
                    AccountTemplateBottomDialog(mAccountTemplates, AccountTemplateClickListener(this)).show(supportFragmentManager, TAG)
                } else {
                    toast("No saved accounts yet")
                }
            }

            mViewBinding.btnSendBalance.id -> {
                SoftKeyboardUtils.hideSoftKeyboard(this)
                // amountValidate runs only when formValidate passes; nothing is read or queried
                // unless both return true.
                if (mViewModel.formValidate(mViewBinding.btnWallet, mViewBinding.etTransferAccountId, mViewBinding.etTransferAmount) &&
                    mViewModel.amountValidate(currencyId, mViewBinding.etTransferAmount)
                ) {
                    trackClickEvent("onSendBalanceClicked", TAG)
                    accountId = mViewBinding.etTransferAccountId.text.toString().trim()
                    note = mViewBinding.etTransferNote.text.toString().trim()
                    // This loading indicator is hidden in both callbacks of
                    // mPublicProfileListener.
                    showLoading()
                    lifecycleScope.launch {
                        mViewModel.queryPublicProfile(accountId, mPublicProfileListener)
                    }
                }
            }
        }
    }

    /**
     * The found receiver is shown for confirmation; confirming blocks the send button until the
     * transfer answers (TransferErrorDialogListener unblocks it).
     */
    private val mPublicProfileListener = object : ServiceResponseListener<PublicProfileResponse> {
        override fun onResponseSuccess(response: PublicProfileResponse) {
            hideLoading()
            // Status 1 means the account ID belongs to a profile. Any other status marks the ID
            // field with an error instead of opening the dialog.
            if (response.status == 1) {
                // Stored before the dialog opens so the confirm action can read it from the
                // activity.
                mProfileData = response.data
                BaseTransactionDialog(
                    mProfileData,
                    "Transfer",
                    "To",
                    "$amount $currencyShortCut",
                    true,
                    object : BaseTransactionDialog.BaseTransactionDialogListener {
                        override fun onConfirmButtonClicked() {
                            mViewBinding.btnSendBalance.isClickable = false
                            showLoading()
                            lifecycleScope.launch {
                                WalletTransferConfirmAction(this@WalletTransferActivity).confirm()
                            }
                        }
                    }
                ).show(supportFragmentManager, TAG)
            } else {
                mViewBinding.etTransferAccountId.error = "Account ID not found"
                mViewBinding.etTransferAccountId.requestFocus()
            }
        }

        // On this path only the loading is hidden and the message shown; the send button's
        // clickability is left as it was.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(errorMessage)
        }
    }

    /**
     * True when no saved template has this account ID yet.
     */
    fun compare(accountId: String): Boolean {
        // none returns true on an empty list, so with no saved templates every ID counts as new.
        // Example: with saved IDs "a1" and "b2", compare("c3") is true and compare("a1") is false.
        return mAccountTemplates.none { it.accountId == accountId }
    }

    /**
     * Appends to the in-memory list only and does no duplicate check (compare is that check).
     * fullName joins first and last name with one space, so "A" and "B" give "A B".
     */
    fun addProfileToTemplateList(profile: PublicProfileData) {
        mAccountTemplates.add(
            AccountTemplateData(
                fullName = profile.firstname + " " + profile.lastname,
                profilePic = profile.profilePic,
                accountId = accountId
            )
        )
    }

    /**
     * Currency 1 takes whole numbers only (see WalletTransferViewModel.amountValidate); the others
     * take decimals.
     */
    fun setInputType(currencyId: Int) {
        // Assigning inputType replaces all earlier flags, so switching from a decimal currency
        // back to currency 1 removes the decimal flag again.
        mViewBinding.etTransferAmount.inputType = if (currencyId == 1) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Wallet Transfer Activity")
    }
}
