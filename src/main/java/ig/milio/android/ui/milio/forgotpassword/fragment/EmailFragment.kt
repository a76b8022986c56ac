/*
 * Validates the entered address, sends it through ForgotPasswordViewModel.sendEmail inside
 * lifecycleScope, and handles the reply in mSendEmailListener. showLoading runs before the
 * request, and both listener callbacks call hideLoading first, so the loading view closes whether
 * the reply succeeds, carries another status, or fails. The host must set mEmailFragmentListener;
 * while it is null, a status-1 reply changes nothing on screen.
 */
package ig.milio.android.ui.milio.forgotpassword.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ForgotPasswordResponse
import ig.milio.android.databinding.FragmentEmailBinding
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModel
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModelFactory
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * First step of the password reset: asks the server to email a verification code, then hands the
 * address to the host through [mEmailFragmentListener].
 */
class EmailFragment : BaseFragment<FragmentEmailBinding, ForgotPasswordViewModel>(), KodeinAware {

    private val mFactory: ForgotPasswordViewModelFactory by instance()
    internal var mEmailFragmentListener: EmailFragmentListener? = null

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.btnForgotPasswordNext.setOnSingleClickListener {
            context?.let { SoftKeyboardUtils.hideSoftKeyboard(it) }

            if (mViewModel.formValidate(true, mBinding.etForgotPasswordEmail)) {
                // Trimmed, so spaces around the address are not sent to the server.
                val email = mBinding.etForgotPasswordEmail.text.toString().trim()
                lifecycleScope.launch {
                    showLoading()
                    mViewModel.sendEmail(email, mSendEmailListener)
                }
            }
        }
    }

    /**
     * Only status 1 moves on to the new-password step; otherwise the server's message is shown.
     */
    private val mSendEmailListener = object : ServiceResponseListener<ForgotPasswordResponse> {
        override fun onResponseSuccess(response: ForgotPasswordResponse) {
            hideLoading()
            if (response.status == 1) {
                // The address handed on is read from the field again and trimmed the same way as
                // the one that was sent.
                mEmailFragmentListener?.onForgotPasswordNext(mBinding.etForgotPasswordEmail.text.toString().trim())
            } else {
                // If the English description is missing, toString yields the text "null".
                toast(response.message.description?.en.toString())
            }
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(errorMessage)
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreen("Email Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_email

    override fun getViewModel(): Class<ForgotPasswordViewModel> = ForgotPasswordViewModel::class.java

    interface EmailFragmentListener {
        fun onForgotPasswordNext(email: String)
    }
}
