/*
 * Runs a multi-step sign-up screen in which a chain of fragments fills one shared RegisterForm,
 * then registers it through the view model and moves on to a verify-code step. Intent extras pick
 * the entry step. A verify action opens the code step for a given email and requests a fresh code,
 * any other extras start a Facebook sign-up at the referral step, and no extras start at the name
 * step. Each network call is launched in lifecycleScope after showLoading. Its listener hides
 * loading and reacts to response.status, where 1 means success and anything else shows the
 * server's English message.
 */
package ig.milio.android.ui.milio.register

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.auth.RegisterForm
import ig.milio.android.data.model.auth.VerifyForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.LoginResponse
import ig.milio.android.data.network.responses.RegisterResponse
import ig.milio.android.data.network.responses.ResendVerifyCodeResponse
import ig.milio.android.data.network.responses.VerifyRegisterResponse
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.databinding.ActivityForgotPasswordBinding
import ig.milio.android.ui.milio.dialog.privacypolicy.PrivacyPolicyDialog
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.register.fragment.DobFragment
import ig.milio.android.ui.milio.register.fragment.EmailRegisterFragment
import ig.milio.android.ui.milio.register.fragment.GenderFragment
import ig.milio.android.ui.milio.register.fragment.NameFragment
import ig.milio.android.ui.milio.register.fragment.PasswordFragment
import ig.milio.android.ui.milio.register.fragment.ReferralCodeFragment
import ig.milio.android.ui.milio.register.fragment.VerifyCodeFragment
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Hosts every sign-up step in fpFragmentContainer; the view model is built by BaseActivity from
 * the class and factory returned by the overrides below.
 */
class RegisterActivity : BaseActivity<ActivityForgotPasswordBinding, RegisterViewModel>(),
    KodeinAware {

    internal val TAG = "RegisterActivity"
    private val mFactory: RegisterViewModelFactory by instance()
    internal val preference: UserTokenSharePreference by instance()

    /**
     * True only on the Facebook path, where the referral step calls facebookAuthenticate with the
     * stored token instead of register.
     */
    internal var isReferralFragment = false
    /**
     * True only when opened with the verify action; the verify-code callbacks then take the email
     * from the intent instead of the form.
     */
    private var isVerifyFragment = false

    /**
     * Each step fragment is created once with the activity, so its listener set in onCreate stays
     * attached when the step is shown again.
     */
    private val mNameFragment = NameFragment()
    private val mGenderFragment = GenderFragment()
    private val mDobFragment = DobFragment()
    private val mEmailRegisterFragment = EmailRegisterFragment()
    private val mPasswordFragment = PasswordFragment()
    private val mReferralCodeFragment = ReferralCodeFragment()
    internal val mVerifyCodeFragment = VerifyCodeFragment()

    /**
     * Filled one field per step; register sends it after the referral step.
     */
    internal var mRegisterForm = RegisterForm()

    /**
     * Set only on the verify path from the "email" extra.
     */
    private var mEmailAddress: String? = ""
    /**
     * Set only on the Facebook path from the "fbToken" extra.
     */
    internal var mFacebookToken: String? = ""

    private var mTag: String? = ""

    override fun getLayoutView(): Int {
        return R.layout.activity_forgot_password
    }

    override fun getViewModel(): Class<RegisterViewModel> {
        return RegisterViewModel::class.java
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        receiveIntentData()

        // Closes the sign-up screen and returns to the screen that started it.
        mViewBinding.tvLogin.setOnClickListener {
            finish()
        }

        // Step order is name, gender, date of birth, email, password, referral code; each listener
        // stores its value in the form and then shows the next step.
        mNameFragment.mNameFragmentListener = object : NameFragment.NameFragmentListener {
            override fun onNameFragmentNext(firstName: String, lastName: String) {
                mRegisterForm.firstname = firstName
                mRegisterForm.lastname = lastName
                replaceFragment(R.id.fpFragmentContainer, mGenderFragment)
            }

        }

        mGenderFragment.mGenderFragmentListener = object : GenderFragment.GenderFragmentListener {
            override fun onGenderFragmentNext(gender: String) {
                mRegisterForm.gender = gender
                replaceFragment(R.id.fpFragmentContainer, mDobFragment)
            }
        }

        mDobFragment.mDobFragmentListener = object : DobFragment.DobFragmentListener {
            override fun onDobFragmentNext(dob: String) {
                mRegisterForm.dob = dob
                replaceFragment(R.id.fpFragmentContainer, mEmailRegisterFragment)
            }
        }

        mEmailRegisterFragment.mEmailRegisterFragmentListener = object : EmailRegisterFragment.EmailRegisterFragmentListener {
            override fun onEmailRegisterFragmentNext(email: String) {
                mRegisterForm.email = email
                replaceFragment(R.id.fpFragmentContainer, mPasswordFragment)
            }
        }

        mPasswordFragment.mPasswordFragmentListener = object : PasswordFragment.PasswordFragmentListener {
            override fun onPasswordFragmentNext(password: String) {
                mRegisterForm.password = password
                replaceFragment(R.id.fpFragmentContainer, mReferralCodeFragment)
            }
        }

        // Last collecting step; the code is stored as given, empty included.
        mReferralCodeFragment.mReferralCodeFragmentListener = object : ReferralCodeFragment.ReferralCodeFragmentListener {
            override fun onReferralCodeFragmentNext(referralCode: String) {
                mRegisterForm.referralCode = referralCode

                // The request runs in lifecycleScope, so it is tied to this activity's lifecycle;
                // the matching listener hides the loading indicator on both success and error.
                lifecycleScope.launch {
                    showLoading()

                    // Facebook sign-ups finish here; otherwise the collected form is registered
                    if (isReferralFragment) {
                        mViewModel.facebookAuthenticate(mFacebookToken.toString(), referralCode, mServiceResponseListener)
                    } else {
                        mViewModel.register(mRegisterForm, mRegisterResponseListener)
                    }
                }
            }
        }

        // The verify-code step serves both the normal sign-up and the verify-action entry, so each
        // callback first chooses which email to use.
        mVerifyCodeFragment.mVerifyCodeFragmentListener = object : VerifyCodeFragment.VerifyCodeFragmentListener {
            override fun onResendVerifyCode() {
                trackClickEvent("onResendVerifyCodeClicked", TAG)

                // Normal sign-up uses the email collected by the form; if it is null or empty no
                // request is made and nothing is shown.
                if (!isVerifyFragment) {
                    mRegisterForm.email?.let {
                        if (it.isNotEmpty()) {
                            resendVerifyCode(mRegisterForm.email!!)
                        }
                    }
                } else {
                    if (mEmailAddress?.isNotEmpty()!!) {
                        resendVerifyCode(mEmailAddress.toString())
                    }
                }
            }

            // Same email choice as for resending, then the typed code is sent with that email in a
            // VerifyForm.
            override fun onVerifySignUp(verifyCode: String) {
                trackClickEvent("onVerifySignUpClicked", TAG)

                if (!isVerifyFragment) {
                    mRegisterForm.email?.let {
                        if (it.isNotEmpty()) {
                            verifyRegister(VerifyForm(it, verifyCode))
                        }
                    }
                } else {
                    if (mEmailAddress?.isNotEmpty()!!) {
                        verifyRegister(VerifyForm(mEmailAddress, verifyCode))
                    }
                }
            }

        }

    }

    /**
     * Chooses and shows the first step from the intent extras, and also starts the code resend on
     * the verify path.
     */
    private fun receiveIntentData() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val isRestored = supportFragmentManager.findFragmentById(R.id.fpFragmentContainer) != null
        // A restored step has lost its listener and the form, so sign-up starts again at the
        // entry step, which replaces it.
        if (isRestored) supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (intent.extras != null) {
            // Only this exact ACTION_TAG value selects the verify path; any other extras,
            // including a missing tag, fall through to the Facebook path.
            if (intent.getStringExtra("ACTION_TAG") == "IS_VERIFY_ACTION") {
                mTag = intent.extras?.getString("ACTION_TAG")
                mEmailAddress = intent.extras?.getString("email")
                // A new code is requested only on a fresh launch, so recreating the activity does
                // not send another code.
                if (!isRestored) resendVerifyCode(mEmailAddress.toString())
                isVerifyFragment = true
                // replace without the back stack, so a restored step is dropped; later steps use
                // replaceFragment.
                fragmentTransaction.replace(R.id.fpFragmentContainer, mVerifyCodeFragment)

            } else {
                // The Facebook path skips the personal-detail steps and goes straight to the
                // referral step.
                mTag = intent.extras?.getString("ACTION_TAG")
                mFacebookToken = intent.extras?.getString("fbToken")
                isReferralFragment = true
                fragmentTransaction.replace(R.id.fpFragmentContainer, mReferralCodeFragment)
            }
        } else {
            fragmentTransaction.replace(R.id.fpFragmentContainer, mNameFragment)
        }
        // One commit covers whichever single fragment was placed above.
        fragmentTransaction.commit()
    }

    /**
     * Shows loading and asks the view model to resend the code; mResendVerifyCodeListener reports
     * the outcome.
     */
    private fun resendVerifyCode(email: String) {
        lifecycleScope.launch {
            showLoading()

            mViewModel.resendVerifyCode(email, mResendVerifyCodeListener)
        }
    }

    /**
     * Result of the Facebook sign-up. On status 1 the user must accept the privacy policy before
     * the token is saved and the main screen opens; declining closes this screen without saving.
     */
    private val mServiceResponseListener = object  : ServiceResponseListener<LoginResponse> {
        override fun onResponseSuccess(response: LoginResponse) {
            hideLoading()

            if (response.status == 1) {
                val privacyPolicyDialog = PrivacyPolicyDialog()
                privacyPolicyDialog.registerListener(object : PrivacyPolicyDialog.PrivacyPolicyListener {
                    override fun onNegativeClick() {
                        finish()
                    }

                    override fun onPositiveClick() {
                        // The token is stored only after acceptance, so a declined policy leaves
                        // no saved session.
                        preference.setUserToken(response.data)

                        val successMessage = resources.getString(R.string.login_activity_success)
                        toast(this@RegisterActivity, successMessage)
                        startNewActivity(MainActivity::class.java)
                        finish()
                    }

                })
                privacyPolicyDialog.show(supportFragmentManager, TAG)

            } else {
                // Any status other than 1 shows the server's English description in a dialog and
                // leaves the user on the referral step.
                val baseDialog = BaseDialog().newInstance(
                    response.message?.description?.en.toString(),
                    resources.getString(R.string.app_okay_button)
                )
                baseDialog.show(supportFragmentManager, TAG)
            }
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(this@RegisterActivity, errorMessage)
        }

    }

    /**
     * Result of the normal registration. On status 1 a dialog says a code was sent, and the
     * verify-code step appears only after the user presses OK.
     */
    private val mRegisterResponseListener = object : ServiceResponseListener<RegisterResponse> {
        override fun onResponseSuccess(response: RegisterResponse) {
            hideLoading()

            if (response.status == 1) {
                val baseDialog = BaseDialog().newInstance(
                    resources.getString(R.string.register_dialog_send_verify_code),
                    resources.getString(R.string.app_okay_button)
                )
                baseDialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {

                        replaceFragment(R.id.fpFragmentContainer, mVerifyCodeFragment)
                    }
                })
                baseDialog.show(supportFragmentManager, TAG)
            } else {
                // A failed registration only toasts the message, so the user stays on the referral
                // step and can submit again.
                toast(this@RegisterActivity, response.message?.description?.en.toString())
            }

        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(this@RegisterActivity, errorMessage)
        }

    }

    /**
     * Result of a resend request. Both outcomes are reported by toast and do not change the
     * current step.
     */
    private val mResendVerifyCodeListener = object : ServiceResponseListener<ResendVerifyCodeResponse> {
        override fun onResponseSuccess(response: ResendVerifyCodeResponse) {
            hideLoading()

            if (response.status == 1) {
                toast(this@RegisterActivity, resources.getString(R.string.register_dialog_send_verify_code))
            } else {
                toast(this@RegisterActivity, response.message?.description?.en.toString())
            }

        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(this@RegisterActivity, errorMessage)
        }

    }

    /**
     * Shows loading and sends the email and code for verification; mVerifyRegisterListener handles
     * the reply.
     */
    private fun verifyRegister(verifyForm: VerifyForm) {
        lifecycleScope.launch {
            showLoading()

            mViewModel.verifyRegister(verifyForm, mVerifyRegisterListener)
        }
    }

    /**
     * Result of code verification. On success the screen closes once the user confirms the dialog,
     * and on failure the message is shown and the code step stays open for another try.
     */
    private val mVerifyRegisterListener = object : ServiceResponseListener<VerifyRegisterResponse> {
        override fun onResponseSuccess(response: VerifyRegisterResponse) {
            hideLoading()

            if (response.status == 1) {
                // Success is shown both as a toast and in the dialog that follows.
                toast(this@RegisterActivity, resources.getString(R.string.register_dialog_verify_account_success))

                val baseDialog = BaseDialog().newInstance(
                    resources.getString(R.string.register_dialog_verify_account_success),
                    resources.getString(R.string.app_okay_button)
                )
                baseDialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        finish()
                    }
                })
                baseDialog.show(supportFragmentManager, TAG)
            } else {
                val baseDialog = BaseDialog().newInstance(
                    response.message?.description?.en.toString(),
                    resources.getString(R.string.app_okay_button)
                )
                baseDialog.show(supportFragmentManager, TAG)
            }

        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(this@RegisterActivity, errorMessage)
        }

    }

    /**
     * Records a screen view each time the activity comes to the foreground, not only when it is
     * created.
     */
    override fun onResume() {
        super.onResume()

        trackScreen("Register Activity")
    }

}
