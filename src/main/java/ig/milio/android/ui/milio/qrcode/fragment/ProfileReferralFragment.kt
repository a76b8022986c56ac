/*
 * Shows a referral code as text and as a QR image on the shared QR layout. The code is kept in the
 * fragment arguments and read lazily on first use. In onActivityCreated, a non-empty code fills
 * the text and QR views; an empty one hides the text and shows a no-data image instead.
 */
package ig.milio.android.ui.milio.qrcode.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentQrCodeLayoutBinding
import ig.milio.android.util.view.generateQrCode
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ProfileReferralFragment() :
    BaseFragment<FragmentQrCodeLayoutBinding, ProfileQrCodeViewModel>(), KodeinAware {

    /** The code goes in the arguments, so the page that the system makes again after a rotation keeps it. */
    constructor(referralCode: String) : this() {
        arguments = Bundle().apply { putString("referralCode", referralCode) }
    }

    /**
     * First read in onActivityCreated, after the constructor has put the arguments in place;
     * requireArguments throws if the fragment has no arguments.
     */
    private val referralCode by lazy { requireArguments().getString("referralCode").toString() }

    private val mFactory by instance<ProfileQrCodeViewModelFactory>()

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hidden in both branches below, because this page only displays a code and never scans
        // one.
        mBinding.layoutScanQR.hide()
        if (referralCode.isNotEmpty()) {
            mBinding.tvProfileQrCode.show()
            mBinding.tvProfileQrCode.text = referralCode
            referralCode.generateQrCode(mBinding.ivProfileQrCode)
        } else {
            mBinding.tvProfileQrCode.hide()
            mBinding.ivProfileQrCode.setImageResource(R.drawable.ic_no_data)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Account Referral Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_qr_code_layout

    override fun getViewModel(): Class<ProfileQrCodeViewModel> = ProfileQrCodeViewModel::class.java
}
