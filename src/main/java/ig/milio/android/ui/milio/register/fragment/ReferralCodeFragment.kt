/*
 * Collects a referral code during sign-up and passes it to a host listener once RegisterViewModel
 * accepts it. The code can be typed, scanned with the camera, or delivered by a
 * "SCAN_QR_CODE_FROM_IMAGE" broadcast. Camera results arrive in onActivityResult and broadcast
 * results arrive in the receiver; both go through scanReferralCode, which vibrates and fills the
 * text field. The user still has to tap completeSignUp to submit. The receiver is registered on
 * the host activity in onActivityCreated and removed in onDestroy, so those two steps must stay
 * paired.
 */
package ig.milio.android.ui.milio.register.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentReferralCodeBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.tool.ScanQrCodeUtil
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ReferralCodeFragment : BaseFragment<FragmentReferralCodeBinding, RegisterViewModel>(),
    KodeinAware {

    /**
     * Resolved lazily by Kodein on first access and returned as the factory that the base class
     * asks for.
     */
    private val mFactory: RegisterViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    /**
     * Set by the host; while it is null, a code that passes validation goes nowhere.
     */
    internal var mReferralCodeFragmentListener: ReferralCodeFragmentListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?): Unit = with(mBinding) {
        super.onActivityCreated(savedInstanceState)

        icScan.setOnSingleClickListener { ScanQrCodeUtil.scanQrCodeCustomInFragment(this@ReferralCodeFragment) }

        completeSignUp.setOnSingleClickListener {
            context?.let { SoftKeyboardUtils.hideSoftKeyboard(it) }

            // The keyboard is hidden whether or not validation passes; only a valid form reaches
            // the listener.
            if (mViewModel.formReferralCodeValidate(etReferralCode)) {
                // The text is trimmed, so " AB12 " is reported as "AB12".
                mReferralCodeFragmentListener?.onReferralCodeFragmentNext(
                    mBinding.etReferralCode.text.toString().trim()
                )
            }
        }

        // The receiver is registered on the activity, not on the fragment, so it outlives the view
        // unless onDestroy unregisters it.
        activity?.registerReceiver(
            mReferralCodeBroadcast,
            IntentFilter("SCAN_QR_CODE_FROM_IMAGE")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for request codes that zxing did not start, so
        // unrelated results fall through silently.
        if (resultCode == Activity.RESULT_OK) {
            val result: IntentResult? = IntentIntegrator.parseActivityResult(
                requestCode,
                resultCode,
                data
            )
            if (result != null) {
                // A null payload here is treated as a cancelled scan.
                if (result.contents == null) {
                    toast("Scan operation has been canceled")
                } else {
                    val referralCode = result.contents
                    scanReferralCode(referralCode)
                }
            }
        }
    }

    private fun scanReferralCode(referralCode: String) {
        // requireContext throws if the fragment is detached when a scan or broadcast arrives.
        val applicationContext = requireContext()
        ScanQrCodeUtil.vibratePhone(applicationContext, 500)

        // This only fills the field; submission still waits for completeSignUp.
        mBinding.etReferralCode.setText(referralCode)
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Referral Code Fragment")
    }

    private val mReferralCodeBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "SCAN_QR_CODE_FROM_IMAGE") {
                scanReferralCode(intent.extras?.getString("data").toString())
            }
        }
    }

    /**
     * super.onDestroy runs first and returns Unit, and apply then runs the unregister step.
     */
    override fun onDestroy() = super.onDestroy().apply {
        activity?.unregisterReceiver(mReferralCodeBroadcast)
    }

    override fun getFragmentView() = R.layout.fragment_referral_code
    override fun getViewModel() = RegisterViewModel::class.java

    interface ReferralCodeFragmentListener {
        fun onReferralCodeFragmentNext(referralCode: String)
    }
}
