/*
 * Collects an email address for registration, checks its format on the device, then asks the
 * server whether the address can be used before handing it on. The Next button drives the flow: it
 * hides the keyboard, runs the view model's format check, shows the loading indicator, and
 * launches checkEmailExists in the fragment's lifecycle scope with mCheckEmailExistsListener as
 * the callback. That listener hides the loading indicator in both outcomes. On success it passes
 * the trimmed address to mEmailRegisterFragmentListener, which the host sets.
 */
package ig.milio.android.ui.milio.register.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.CheckEmailExistsResponse
import ig.milio.android.databinding.FragmentEmailRegisterBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class EmailRegisterFragment : BaseFragment<FragmentEmailRegisterBinding, RegisterViewModel>(), KodeinAware {
    /**
     * Kodein supplies mFactory, and getViewModelProviderFactory returns it so the base class
     * builds RegisterViewModel through it.
     */
    private val mFactory: RegisterViewModelFactory by instance()
    /**
     * The host sets this. While it is still null, the safe call below drops a confirmed address
     * and nothing moves on.
     */
    internal var mEmailRegisterFragmentListener: EmailRegisterFragmentListener? = null

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Next Button
        mBinding.emailFragmentNext.setOnSingleClickListener {
            // context is null once the fragment is detached, and then the keyboard is left as it
            // is.
            context?.let { SoftKeyboardUtils.hideSoftKeyboard(it) }

            // The address is checked on the server only after it passes the local format check.
            if (mViewModel.formEmailValidate(mBinding.etYourEmailAddress)) {
                // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled if
                // the fragment is destroyed before the check returns.
                lifecycleScope.launch {
                    showLoading()
                    mViewModel.checkEmailExists(
                        mBinding.etYourEmailAddress.text.toString().trim(),
                        mCheckEmailExistsListener
                    )
                }
            }
        }
    }

    /**
     * status 1 means the address is free to register; otherwise the server's message is shown on
     * the field.
     */
    private val mCheckEmailExistsListener = object : ServiceResponseListener<CheckEmailExistsResponse> {
        override fun onResponseSuccess(response: CheckEmailExistsResponse) {
            hideLoading()
            if (response.status == 1) {
                // The address is read from the field again at this point and trimmed the same way
                // as the request.
                mEmailRegisterFragmentListener?.onEmailRegisterFragmentNext(
                    mBinding.etYourEmailAddress.text.toString().trim()
                )
            } else {
                // The server's English message is shown as an error on the email field, so the
                // user can change the address there.
                mViewModel.showEditTextInputError(
                    mBinding.etYourEmailAddress,
                    response.message.description?.en.toString()
                )
            }
        }

        override fun onResponseError(errorMessage: String) {
            // A transport failure shows as a toast rather than on the field.
            hideLoading()
            toast(errorMessage)
        }
    }

    override fun onResume() {
        super.onResume()

        // The screen name is reported each time the fragment comes to the front.
        trackScreen("Email Register Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_email_register

    override fun getViewModel(): Class<RegisterViewModel> = RegisterViewModel::class.java

    /**
     * The host implements this and receives the trimmed address once the server reports it free.
     */
    interface EmailRegisterFragmentListener {
        fun onEmailRegisterFragmentNext(email: String)
    }
}
