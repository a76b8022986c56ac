/*
 * Builds a ForgotPasswordForm from mEmail, the new password and the verification code, and submits
 * it through ForgotPasswordViewModel.forgotPassword once formValidate accepts the three fields.
 * The reply arrives in mForgotPasswordListener. Every success reply shows the server's message in
 * a BaseDialog, but only status 1 attaches a listener that finishes the activity when the positive
 * button is pressed. Errors appear as a toast, and the loading view is hidden first in each
 * callback.
 */
package ig.milio.android.ui.milio.forgotpassword.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.auth.ForgotPasswordForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ForgotPasswordResponse
import ig.milio.android.databinding.FragmentNewPasswordBinding
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModel
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModelFactory
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Second step of the password reset: the emailed code plus the new password are sent for
 * [mEmail], which the host sets before showing this fragment.
 */
class NewPasswordFragment : BaseFragment<FragmentNewPasswordBinding, ForgotPasswordViewModel>(), KodeinAware {

    private val mFactory: ForgotPasswordViewModelFactory by instance()
    /**
     * Empty until the host assigns the address from the first step; a form built before that
     * carries an empty email.
     */
    internal var mEmail: String = ""

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.btnForgotPasswordConfirm.setOnSingleClickListener {
            context?.let { SoftKeyboardUtils.hideSoftKeyboard(it) }

            if (mViewModel.formValidate(
                    false,
                    mBinding.etNewPassword,
                    mBinding.etConfirmNewPassword,
                    mBinding.etVerifyCode
                )
            ) {
                // Only the new password goes into the form, and the confirmation field is used by
                // validation alone. toInt throws NumberFormatException on text that is not a whole
                // number, so the code field has to hold digits only once validation passes.
                val form = ForgotPasswordForm(
                    mEmail,
                    mBinding.etNewPassword.text.toString().trim(),
                    mBinding.etVerifyCode.text.toString().trim().toInt()
                )
                lifecycleScope.launch {
                    showLoading()
                    mViewModel.forgotPassword(form, mForgotPasswordListener)
                }
            }
        }
    }

    /**
     * On success the user confirms the dialog and the reset screen closes, back to login.
     */
    private val mForgotPasswordListener = object : ServiceResponseListener<ForgotPasswordResponse> {
        override fun onResponseSuccess(response: ForgotPasswordResponse) {
            hideLoading()
            // The dialog is built for every success reply, so a status other than 1 still shows
            // the server message; with no listener registered, confirming it does not finish the
            // activity, and the user stays on this step.
            val baseDialog = BaseDialog().newInstance(
                response.message.description?.en.toString(),
                resources.getString(R.string.app_okay_button)
            )
            if (response.status == 1) {
                baseDialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        activity?.finish()
                    }
                })
            }
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            baseDialog.show(childFragmentManager, "NewPasswordFragment")
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(errorMessage)
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreen("New Password Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_new_password

    override fun getViewModel(): Class<ForgotPasswordViewModel> = ForgotPasswordViewModel::class.java
}
