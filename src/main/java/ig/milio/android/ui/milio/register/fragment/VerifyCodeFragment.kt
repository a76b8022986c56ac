/*
 * Takes the sign-up verification code and forwards the user's actions to a host listener. A resend
 * request goes straight through. A submitted code is first checked by RegisterViewModel against
 * the text field and is passed on trimmed only if it validates.
 */
package ig.milio.android.ui.milio.register.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentVerifyCodeBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class VerifyCodeFragment : BaseFragment<FragmentVerifyCodeBinding, RegisterViewModel>(),
    KodeinAware {

    private val mFactory: RegisterViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    /**
     * While this is null, both the resend and the submit taps do nothing.
     */
    internal var mVerifyCodeFragmentListener: VerifyCodeFragmentListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) = with(mBinding) {
        super.onActivityCreated(savedInstanceState)

        tvResendVerifyCode.setOnSingleClickListener {
            // Resend needs no input, so it skips validation entirely.
            mVerifyCodeFragmentListener?.onResendVerifyCode()
        }

        btnVerifyCode.setOnSingleClickListener {
            context?.let { SoftKeyboardUtils.hideSoftKeyboard(it) }
            // The keyboard is hidden before validation, even if validation fails; the code is
            // trimmed before it is handed over.
            if (mViewModel.formVerifyCodeValidate(etVerifyCode)) {
                mVerifyCodeFragmentListener?.onVerifySignUp(mBinding.etVerifyCode.text.toString().trim())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Verify Code Fragment")
    }

    override fun getFragmentView() = R.layout.fragment_verify_code
    override fun getViewModel() = RegisterViewModel::class.java

    interface VerifyCodeFragmentListener {
        fun onVerifySignUp(verifyCode: String)
        fun onResendVerifyCode()
    }
}
