/*
 * Runs the wallet start screen. Tapping the get-started button opens a yes/no dialog, and "yes"
 * asks the view model to create a wallet. The result comes back through mResponseListener rather
 * than a return value. The button's clickability is the state shared between the click handler,
 * the dialog and the listener, which unlock it on every path except success. On success, this
 * screen gives way to WalletMainActivity.
 */
package ig.milio.android.ui.miliowallet.start

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.wallet.CreateWalletForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.CreateNewWalletResponse
import ig.milio.android.databinding.ActivityWalletStartBinding
import ig.milio.android.ui.miliowallet.main.WalletMainActivity
import ig.milio.android.util.view.setOnSingleClickListener
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class WalletStartActivity : BaseActivity<ActivityWalletStartBinding, WalletStartViewModel>(), KodeinAware{

    private val TAG = "WalletStartActivity"
    override fun getLayoutView() = R.layout.activity_wallet_start
    override fun getViewModel() = WalletStartViewModel::class.java
    /**
     * Resolved through Kodein and handed to the base class via getViewModelProviderFactory, so
     * mViewModel is built by WalletStartViewModelFactory.
     */
    private val mFactory : WalletStartViewModelFactory by instance()
    override fun getViewModelProviderFactory() = mFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.btnGetStarted.setOnSingleClickListener {
            // Blocked before the dialog opens so repeat taps cannot stack confirm dialogs;
            // re-enabled only on "no", on an error response or on a non-200 response.
            mViewBinding.btnGetStarted.isClickable=false
            val confirmDialog = BaseDialog().newInstance(resources.getString(R.string.newWallet_confirm_create),
                resources.getString(R.string.yes),resources.getString(R.string.no))
            confirmDialog.registerListener(object: BaseDialog.BaseDialogListener{
                override fun onPositiveClick() {
                    // The tap is tracked before the network call, so it is counted even when
                    // creation later fails.
                    trackClickEvent("onCreateFirstWalletClicked",TAG)
                    showLoading()
                    // createWallet is a suspend function and needs a coroutine; lifecycleScope
                    // cancels it if the activity is destroyed first.
                    lifecycleScope.launch {
                        mViewModel.createWallet(mAccessToken, CreateWalletForm(
                            "1"
                        ), mResponseListener)
                    }
                }

                override fun onNegativeClick() {
                    mViewBinding.btnGetStarted.isClickable=true
                }

            })
            confirmDialog.show(supportFragmentManager, TAG)
        }

    }

    override fun onResume() {
        super.onResume()
        trackScreen("Wallet Start Activity")
    }

    /**
     * As a property, this is initialised when the activity is constructed, before onCreate, so it
     * already exists by the time any click can pass it on.
     */
    private val mResponseListener: ServiceResponseListener<CreateNewWalletResponse> = object : ServiceResponseListener<CreateNewWalletResponse>{

        override fun onResponseSuccess(response: CreateNewWalletResponse) {
            hideLoading()
            // A response reaching onResponseSuccess still counts only with status 200; any other
            // code just unlocks the button without showing a message.
            if(response.status_code == 200){
                BaseDialog().newInstance(response.message, resources.getString(R.string.app_okay_button))
                    .apply {
                        registerListener(object : BaseDialog.BaseDialogListener{
                            override fun onPositiveClick() {
                                startNewActivity(WalletMainActivity::class.java)
                                // Finishing removes this screen from the back stack, so Back from
                                // the wallet main screen does not return here.
                                finish()
                            }
                        })
                    }.show(supportFragmentManager, TAG)
            } else {
                mViewBinding.btnGetStarted.isClickable=true
            }
        }

        override fun onResponseError(errorMessage: String) {
            // Loading is hidden on failure too, and the button is unlocked so the user can try
            // again.
            hideLoading()
            mViewBinding.btnGetStarted.isClickable=true
        }
    }
}
