/*
 * Lets the user pick a currency from the wallets passed in by the launching screen and create a
 * new wallet for it. onCreate reads the available list from the intent, turns it into
 * WalletPayload items for a bottom-sheet picker, and wires both buttons to one click listener.
 * Picking an item stores its currency id and shows its shortcut on the choose button. The create
 * button validates that choice, asks for confirmation, then calls the view model in
 * lifecycleScope. mResponseListener hides the loading indicator and, on a 200 status, broadcasts
 * actionUpdateWallet and shows the server message, whose positive button finishes the activity.
 */
package ig.milio.android.ui.miliowallet.newwallet

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.wallet.AvailableWalletPayload
import ig.milio.android.data.model.wallet.CreateWalletForm
import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.CreateNewWalletResponse
import ig.milio.android.databinding.ActivityWalletNewBinding
import ig.milio.android.ui.miliowallet.dialog.BaseBottomSheetDialog
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class WalletNewActivity : BaseActivity<ActivityWalletNewBinding, WalletNewViewModel>(), KodeinAware {

    private val mFactory: WalletNewViewModelFactory by instance()

    /**
     * Null until a wallet is chosen in the bottom sheet; the create flow does nothing while it is
     * null.
     */
    private var currencyId : Int? = null
    /**
     * Raw list taken from the intent; availableWallet below holds the same currencies reshaped
     * into WalletPayload for the picker.
     */
    private var available: ArrayList<AvailableWalletPayload> = ArrayList()
    private var availableWallet: ArrayList<WalletPayload> = ArrayList()

    /**
     * Shared by both buttons and dispatched on view id; onCreate attaches it through
     * setOnSingleClickListener.
     */
    private val mClickListener = View.OnClickListener { button ->
        when (button?.id) {
            mViewBinding.btnCreate.id -> {
                // Passes once the choose button shows any text, which onWalletItemClicked sets to
                // the picked currency shortcut.
                if (mViewModel.formValidate(mViewBinding.btnChooseWallet)) {
                    // The selected currency is captured when the confirmation dialog is opened
                    currencyId?.let {
                        BaseDialog().newInstance(
                            resources.getString(R.string.newWallet_confirm_create),
                            resources.getString(R.string.yes),
                            resources.getString(R.string.no)
                        ).apply {
                            registerListener(object : BaseDialog.BaseDialogListener {
                                override fun onPositiveClick() {
                                    this@WalletNewActivity.trackClickEvent("onCreateNewWalletClicked", "WalletNewActivity")
                                    this@WalletNewActivity.showLoading()
                                    // The request runs in lifecycleScope, so it is cancelled if
                                    // the activity is destroyed; the loading indicator shown just
                                    // before is hidden only by mResponseListener.
                                    this@WalletNewActivity.lifecycleScope.launch {
                                        // The currency id is sent as a string inside
                                        // CreateWalletForm.
                                        mViewModel.createWallet(mAccessToken, CreateWalletForm(it.toString()), mResponseListener)
                                    }
                                }
                            })
                        }.also { dialog ->
                            dialog.show(supportFragmentManager, null)
                        }
                    }
                }
            }
            mViewBinding.btnChooseWallet.id -> {
                // The picker shows availableWallet; a new pick overwrites both the button text and
                // currencyId from any earlier choice.
                BaseBottomSheetDialog(
                    availableWallet,
                    object : BaseBottomSheetDialog.BaseBottomSheetDialogListener {
                        override fun onWalletItemClicked(wallet: WalletPayload) {
                            mViewBinding.btnChooseWallet.text = wallet.currency_shortcut
                            currencyId = wallet.currency_id
                        }
                    }
                ).apply {
                    show(supportFragmentManager, TAG)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            val bundle = it.extras
            // Reads the parcelable list stored in the intent extras under the key
            // available_wallet.
            available = bundle?.getParcelableArrayList<AvailableWalletPayload>("available_wallet") as ArrayList<AvailableWalletPayload>
        }
        // Must run after the list is read; it appends, so a second call would add every currency
        // twice.
        checkAvailableWallet()

        mViewBinding.btnCreate.setOnSingleClickListener(mClickListener)
        mViewBinding.btnChooseWallet.setOnSingleClickListener(mClickListener)
    }
    private fun checkAvailableWallet() {
        // An empty list leaves availableWallet empty, so the picker opens with no items.
        if(available.size > 0) {
            for (value in available) {
                availableWallet.add(
                    WalletPayload(currency_id = value.currency_id, currency_name = value.currency_name, currency_shortcut = value.currency_shortcut)
                )
            }
        }
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getViewModel(): Class<WalletNewViewModel> = WalletNewViewModel::class.java

    override fun getLayoutView(): Int = R.layout.activity_wallet_new

    override fun getToolbarView(): Toolbar = mViewBinding.newWalletToolbar

    override fun getToolbarTitle(): String = resources.getString(R.string.newWallet_page)

    override fun onResume() {
        super.onResume()
        trackScreen("Wallet New Activity")
    }

    /**
     * hideLoading runs on both outcomes, pairing with showLoading in the confirm handler; a
     * successful response with a status other than 200 shows nothing further.
     */
    private val mResponseListener = object : ServiceResponseListener<CreateNewWalletResponse> {
        override fun onResponseSuccess(result: CreateNewWalletResponse) {
            hideLoading()
            if (result.status_code == 200) {
                // Signals receivers of actionUpdateWallet to refresh; it is sent before the
                // dialog, so it goes out even if the dialog is never confirmed.
                sendBroadcast(Intent().setAction("actionUpdateWallet"))
                BaseDialog().newInstance(
                    result.message, resources.getString(R.string.app_okay_button)
                ).apply {
                    registerListener(object : BaseDialog.BaseDialogListener {
                        override fun onPositiveClick() {
                            // Confirming the result dialog ends the activity and returns to the
                            // previous screen.
                            finish()
                        }
                    })
                }.also { dialog ->
                    dialog.show(supportFragmentManager, null)
                }
            }
        }

        // Errors only stop the loading indicator; errorMessage is not shown to the user here.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
        }
    }

}
