/*
 * Runs a two-step forgot-password flow in one container: the email fragment is shown first, and
 * its listener swaps in the new-password fragment with the entered email. That email is kept in
 * mForgotEmail and saved in the instance-state bundle. Fragment lifecycle callbacks, registered
 * before super.onCreate, pass the saved email and the email listener to fragments that the
 * FragmentManager recreates, since those are not the instances held in these fields.
 */
package ig.milio.android.ui.milio.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
    private val mFactory: ForgotPasswordViewModelFactory by instance()

    private val mEmailFragment = EmailFragment()
    private val mNewPasswordFragment = NewPasswordFragment()
    private var mForgotEmail: String? = null

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because restored fragments are attached inside it, and the
        // callbacks need the email by then.
        mForgotEmail = savedInstanceState?.getString(KEY_FORGOT_EMAIL)
        // Hand the listener and email to fragments that are restored after recreation
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val email = mForgotEmail
                // Stays null until the user passes the email step, so a restored fragment is left
                // untouched in that case.
                if (f is NewPasswordFragment && email != null) f.mEmail = email
            }

            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Copies the listener set on mEmailFragment below, so a restored EmailFragment
                // still reports to this activity.
                if (f is EmailFragment) f.mEmailFragmentListener = mEmailFragment.mEmailFragmentListener
            }
        }, false)
        super.onCreate(savedInstanceState)
        // Add email fragment to container
        if (savedInstanceState == null) {
            // Only on first creation, because after recreation the FragmentManager restores the
            // fragment and adding another would stack two in the container.
            supportFragmentManager.beginTransaction().add(R.id.fpFragmentContainer, mEmailFragment).commit()
        }
        // Set listener from email fragment
        mEmailFragment.mEmailFragmentListener = object : EmailFragment.EmailFragmentListener {
            override fun onForgotPasswordNext(email: String) {
                // Replace email fragment and add new password fragment
                mNewPasswordFragment.mEmail = email
                // Kept here so onSaveInstanceState can persist it for the callbacks above.
                mForgotEmail = email
                replaceFragment(R.id.fpFragmentContainer, mNewPasswordFragment)
            }
        }
        // Already have an account, go back to Login Activity
        mViewBinding.layoutHaveAccount.setOnClickListener {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FORGOT_EMAIL, mForgotEmail)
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

    companion object {
        private const val KEY_FORGOT_EMAIL = "forgot_password_email"
    }
}
