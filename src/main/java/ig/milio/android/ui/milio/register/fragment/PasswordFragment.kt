/*
 * Collects a new password, entered twice, during registration and forwards it to a host-supplied
 * listener. A checkbox asks the view model to show or mask both password fields together. The Next
 * button passes both fields to formPasswordValidate, and only on success does
 * mPasswordFragmentListener receive the first field's text, trimmed.
 */
package ig.milio.android.ui.milio.register.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentPasswordBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class PasswordFragment: BaseFragment<FragmentPasswordBinding, RegisterViewModel>(), KodeinAware {
    private val mFactory: RegisterViewModelFactory by instance()
    internal var mPasswordFragmentListener: PasswordFragmentListener? = null

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Show and hide password
        mBinding.cbShowPassword.setOnCheckedChangeListener { _, isChecked ->

            mViewModel.hideShowPassword(
                mBinding.etNewPassword,
                mBinding.etRepeatNewPassword,
                isChecked
            )
        }

        // Next Button
        mBinding.passwordFragmentNext.setOnSingleClickListener {

            // Unlike requireContext, the safe call skips hiding the keyboard instead of throwing
            // when the fragment has no context.
            context?.let { SoftKeyboardUtils.hideSoftKeyboard(it) }

            if (mViewModel.formPasswordValidate(
                    mBinding.etNewPassword,
                    mBinding.etRepeatNewPassword)
            ) {

                // Only the first field's value is sent; the repeated entry is used solely for
                // validation. Because of trimming, leading or trailing spaces typed into the
                // password are dropped.
                mPasswordFragmentListener?.onPasswordFragmentNext(mBinding.etNewPassword.text.toString().trim())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreen("Password Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_password

    override fun getViewModel(): Class<RegisterViewModel>   = RegisterViewModel::class.java

    interface PasswordFragmentListener {
        fun onPasswordFragmentNext(password: String)
    }
}
