package ig.milio.android.ui.milio.forgotpassword

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityForgotPasswordBinding
import ig.milio.android.ui.milio.forgotpassword.fragment.EmailFragment
import ig.milio.android.ui.milio.forgotpassword.fragment.NewPasswordFragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Forgot password activity
 *
 * @constructor Create empty Forgot password activity
 */
class ForgotPasswordActivity : BaseActivity<ActivityForgotPasswordBinding, ForgotPasswordViewModel>(), KodeinAware {

    override val kodein: Kodein by kodein()
    /**
     * Resolved lazily from the Kodein container, so it is available only after kodein can reach
     * the application.
     */
    private val mFactory: ForgotPasswordViewModelFactory by instance()

    /**
     * Both fragments are created once per activity instance, so mEmail written on
     * mNewPasswordFragment reaches the exact instance that gets shown.
     */
    private val mEmailFragment = EmailFragment()
    private val mNewPasswordFragment = NewPasswordFragment()

    /**
     * The base activity uses this factory to build the class returned by getViewModel.
     */
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add email fragment to container
        supportFragmentManager.beginTransaction().add(R.id.fpFragmentContainer, mEmailFragment).commit()
        // Set listener from email fragment
        mEmailFragment.mEmailFragmentListener = object : EmailFragment.EmailFragmentListener {
            override fun onForgotPasswordNext(email: String) {
                // Replace email fragment and add new password fragment
                mNewPasswordFragment.mEmail = email
                // mEmail must be set before the replace so the new password fragment has the
                // address when it appears.
                replaceFragment(R.id.fpFragmentContainer, mNewPasswordFragment)
            }
        }
        // Already have an account, go back to Login Activity
        mViewBinding.layoutHaveAccount.setOnClickListener {
            // Finishing just pops this activity, returning to whatever screen launched it.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set Analytic Screen Name
        trackScreen("Forgot Password Activity")
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_forgot_password;
    }

    override fun getViewModel(): Class<ForgotPasswordViewModel> {
        return ForgotPasswordViewModel::class.java
    }
}
