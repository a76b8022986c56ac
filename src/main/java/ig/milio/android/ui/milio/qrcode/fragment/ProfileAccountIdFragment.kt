/*
 * Shows a QR code built from profileId and, only when that id is the signed-in user's (mUserId),
 * offers a button to scan other codes. A scanned id arrives from one of two places: the camera
 * scanner's result in onActivityResult, or a "SCAN_QR_CODE_FROM_IMAGE" broadcast. Both paths go
 * through scanProfile, which stores the id, shows loading and queries that profile through the
 * view model. The response listener clears loading and opens ScanUserDialog with friend and follow
 * flags derived from the reply. The receiver is registered in onActivityCreated and unregistered
 * in onDestroy.
 */
package ig.milio.android.ui.milio.qrcode.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.zxing.integration.android.IntentIntegrator
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.databinding.FragmentQrCodeLayoutBinding
import ig.milio.android.ui.milio.dialog.scanuser.ScanUserDialog
import ig.milio.android.util.tool.ScanQrCodeUtil
import ig.milio.android.util.view.generateQrCode
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ProfileAccountIdFragment(): BaseFragment<FragmentQrCodeLayoutBinding, ProfileQrCodeViewModel>(), KodeinAware {

    /** The id goes in the arguments, so the page that the system makes again after a rotation keeps it. */
    constructor(profileId: String) : this() {
        arguments = Bundle().apply { putString("profileId", profileId) }
    }

    /**
     * requireArguments() throws if the no-argument constructor was used without arguments, and a
     * missing key becomes the text "null" through toString().
     */
    private val profileId by lazy { requireArguments().getString("profileId").toString() }
    private val mFactory: ProfileQrCodeViewModelFactory by instance()

    private val TAG: String                                    = "AccountIdFragment"

    private var mScanProfileId: String                         = ""
    private var isFollow: Boolean = false
    private var mFriendStatus: Int                             = 0

    override fun getFragmentView(): Int  = R.layout.fragment_qr_code_layout

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory =  mFactory

    override fun getViewModel(): Class<ProfileQrCodeViewModel> = ProfileQrCodeViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Viewing someone else's code hides the scan area, so only the owner can start a scan from
        // here.
        if (profileId != mUserId) {
            hide(mBinding.layoutScanQR)
        } else {
            show(mBinding.layoutScanQR)
        }

        mBinding.tvProfileQrCode.text    = activity?.resources?.getString(R.string.qr_scan_qr)
        generateQrCode(profileId, mBinding.ivProfileQrCode)
        mBinding.btnScanQrCode.setOnSingleClickListener {
            trackClickEvent("onScanQrCodeClicked", TAG)
            ScanQrCodeUtil.scanQrCodeCustomInFragment(this)
        }

        activity?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(it, mProfileAccountBroadcast, IntentFilter("SCAN_QR_CODE_FROM_IMAGE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // -1 is Activity.RESULT_OK; any other result code, such as a cancelled scanner, is ignored
        // without a message.
        when(resultCode) {
            -1 -> {
                val result   = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

                result?.let {
                    // Null contents means the scanner finished without reading a code.
                    if (it.contents == null) {
                        toast("Scan operation has been canceled")

                    } else {
                        scanProfile(result.contents)
                    }
                }

            }
        }
    }

    private val mProfileResponseListener = object : ServiceResponseListener<MyProfileResponse> {
        override fun onResponseSuccess(response: MyProfileResponse) {
            hideLoading()

            // Any status other than 1 is treated as an unknown id.
            if (response.status == 1) {
                // Own profile counts as a friend; otherwise a pending or accepted request does
                mFriendStatus  = if(response.data._id == mUserId) 1 else if ((response.data.friendStatus?.status == "request") or (response.data.friendStatus?.status == "accept")) 1 else 0
                // A null follow status gives false, because null compared with "FOLLOWING" is
                // false; only exactly "FOLLOWING" gives true.
                isFollow= response.data.followStatus?.status.let { it == "FOLLOWING" }
                // The dialog receives the scanned id stored by scanProfile as well as the fetched
                // profile data.
                ScanUserDialog(mFriendStatus, isFollow, mScanProfileId, response.data).show(requireActivity().supportFragmentManager, TAG)

            } else {
                toast(activity?.resources?.getString(R.string.qr_invalid_id).toString())
            }
        }

        // The loading indicator is cleared and the error message is shown.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(errorMessage)
        }

    }

    private fun scanProfile(profileId: String) {
        // A 500 ms vibration confirms the scan before the network call starts.
        ScanQrCodeUtil.vibratePhone(requireContext(), 500L)
        mScanProfileId = profileId

        showLoading()

        // The coroutine is cancelled when the fragment's lifecycle ends, so a slow query after the
        // fragment is gone never reaches the listener through this launch.
        lifecycleScope.launch { mViewModel.queryProfile(mAccessToken, mScanProfileId, mProfileResponseListener) }
    }

    private val mProfileAccountBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "SCAN_QR_CODE_FROM_IMAGE" -> {
                    // A broadcast without a "data" extra is still queried, with the text "null" as
                    // the id.
                    scanProfile(intent?.extras?.getString("data").toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Account ID Fragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onActivityCreated, and uses the same receiver
        // instance.
        activity?.unregisterReceiver(mProfileAccountBroadcast)
    }
}
