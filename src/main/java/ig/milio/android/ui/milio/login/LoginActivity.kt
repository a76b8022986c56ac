/*
 * Runs the login screen, where an email/password form and a Facebook sign-in both call
 * AuthViewModel and report back through the shared responseCallback. A success status opens a
 * privacy policy dialog, and the token is stored and MainActivity opened only after the user
 * accepts it. Server message codes 751 and 781 send the user to RegisterActivity with different
 * extras. Facebook results reach the callback only because onActivityResult passes them to the
 * CallbackManager created in onCreate. mFacebookToken carries the Facebook token from the login
 * callback to the 781 branch.
 */
package ig.milio.android.ui.milio.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.auth.LoginForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.LoginResponse
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.databinding.ActivityLoginBinding
import ig.milio.android.base.BaseDialog
import ig.milio.android.ui.milio.dialog.privacypolicy.PrivacyPolicyDialog
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.register.RegisterActivity
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class LoginActivity : BaseActivity<ActivityLoginBinding, AuthViewModel>(), KodeinAware {

    val TAG = "LoginActivity"

    override val kodein by kodein()
    private val factory: AuthViewModelFactory by instance()
    private val preference: UserTokenSharePreference by instance()

    /**
     * Created in onCreate before registerCallback uses it, and fed by onActivityResult, so it must
     * exist before any activity result arrives.
     */
    private lateinit var mCallbackManager: CallbackManager
    /**
     * Starts as an empty string, becomes null if a Facebook result has no access token, and is
     * sent as "fbToken" in the 781 branch. The email path never resets it.
     */
    var mFacebookToken: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCallbackManager = CallbackManager.Factory.create()

        mViewBinding.btnLoginWithEmail.setOnSingleClickListener {
            lifecycleScope.launch {
                // Only a form that passes validation is tracked, shows loading and is sent, with
                // email and password trimmed.
                if (mViewModel.formValidate(mViewBinding.tvLoginEmail, mViewBinding.tvLoginPassword)) {
                    trackClickEvent("onLoginWithEmailClicked", TAG)
                    showLoading()
                    mViewModel.emailAuthenticate(
                        LoginForm(
                            mViewBinding.tvLoginEmail.text.toString().trim(),
                            mViewBinding.tvLoginPassword.text.toString().trim()
                        ),
                        responseCallback
                    )
                }
            }
        }

        mViewBinding.btnLoginWithFacebook.setOnSingleClickListener {
            trackClickEvent("onLoginOrSignUpWithFacebookClicked", TAG)
            // The custom button checks connectivity and then clicks loginWithFacebookButton, whose
            // registered callback below receives the outcome. Both fields are then cleared so
            // typed credentials do not linger.
            if (ConnectivityUtil.isConnected(this)) {
                mViewBinding.loginWithFacebookButton.performClick()
                mViewBinding.tvLoginEmail.setText("")
                mViewBinding.tvLoginPassword.setText("")
                mViewBinding.tvLoginEmail.requestFocus()
            } else {
                toast(this, resources.getString(R.string.no_internet_connection))
            }
        }

        with(mViewBinding.loginWithFacebookButton) {
            setPermissions("email")
            registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // Logs out of the SDK session at once. The token is then read from result
                    // rather than from the manager's current session.
                    LoginManager.getInstance().logOut()
                    lifecycleScope.launch {
                        showLoading()
                        mFacebookToken = result.accessToken?.token
                        // A request is made only when the token is non-null, and it goes through
                        // the same responseCallback as email login.
                        mFacebookToken?.let { mViewModel.facebookAuthenticate(it, responseCallback) }
                    }
                }

                // Cancel and error are only logged. Loading is shown only inside onSuccess, so
                // there is nothing to hide here.
                override fun onCancel() {
                    Log.d(TAG, "onCancel")
                }

                override fun onError(error: FacebookException?) {
                    Log.d(TAG, "onError: " + error?.message)
                }

            })
        }

        mViewBinding.tvForgotPassword.setOnSingleClickListener {
            trackClickEvent("onForgotPasswordClicked", TAG)
            startNewActivity(ForgotPasswordActivity::class.java)
        }

        mViewBinding.btnSignUp.setOnSingleClickListener {
            trackClickEvent("onSignUpClicked", TAG)
            startNewActivity(RegisterActivity::class.java)
        }

        // The password field's visibility follows the checkbox state through the view model.
        mViewBinding.cbShowPassword.setOnCheckedChangeListener { _, isShow ->
            mViewModel.hideShowPassword(mViewBinding.tvLoginPassword, isShow)
        }

    }

    /**
     * Runs each time the screen becomes visible, for example on return from RegisterActivity, so
     * the form always reappears empty with the email field focused.
     */
    override fun onStart() {
        super.onStart()
        mViewBinding.tvLoginEmail.text.clear()
        mViewBinding.tvLoginPassword.text.clear()
        mViewBinding.tvLoginEmail.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the FacebookCallback registered in onCreate would never fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = factory
    override fun getLayoutView(): Int = R.layout.activity_login
    override fun getViewModel(): Class<AuthViewModel> = AuthViewModel::class.java

    override fun onResume() {
        super.onResume()
        trackScreen("Login Activity")
    }

    /**
     * Shared by the email and Facebook paths. Both outcomes hide the loading shown before the
     * request.
     */
    val responseCallback = object : ServiceResponseListener<LoginResponse> {

        override fun onResponseSuccess(response: LoginResponse) {
            hideLoading()
            // Status 1 counts as success, and response.data goes on to the privacy dialog. Any
            // other status is handled by the message code.
            if (response.status == 1) {
                showPrivacyDialog(response.data)
            } else {
                when (response.message?.code) {
                    // Shows the server's English description. OK opens RegisterActivity in verify
                    // mode with the trimmed text currently in the email field.
                    751 -> {
                        BaseDialog()
                            .newInstance(
                                response.message?.description?.en.toString(),
                                resources.getString(R.string.ok)
                            )
                            .also {
                                it.registerListener(object : BaseDialog.BaseDialogListener {
                                    override fun onPositiveClick() {
                                        trackClickEvent("onVerifyAccountClicked", TAG)
                                        startActivity(
                                            Intent(this@LoginActivity, RegisterActivity::class.java)
                                                .putExtra("ACTION_TAG", "IS_VERIFY_ACTION")
                                                .putExtra("email", mViewBinding.tvLoginEmail.text.toString().trim())
                                        )
                                    }
                                })
                            }
                            .show(supportFragmentManager, TAG)
                    }

                    // Opens RegisterActivity in referral-code mode with no dialog, passing the
                    // last Facebook token.
                    781 -> {
                        startActivity(
                            Intent(this@LoginActivity, RegisterActivity::class.java)
                                .putExtra("ACTION_TAG", "IS_REFERRAL_CODE_ACTION")
                                .putExtra("fbToken", mFacebookToken)
                        )
                    }

                    else -> {
                        // Any other code, including a null message, shows the description with a
                        // plain OK and no follow-up action.
                        BaseDialog()
                            .newInstance(
                                response.message?.description?.en.toString(),
                                resources.getString(R.string.ok)
                            )
                            .show(supportFragmentManager, TAG)
                    }
                }
            }
        }

        // Every transport error shows the same timeout toast, and errorMessage is not shown.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            toast(this@LoginActivity, resources.getString(R.string.connection_time_out))
        }
    }

    /**
     * The login data is saved only when the user accepts the policy. Declining saves nothing, and
     * the user stays on this screen.
     */
    fun showPrivacyDialog(data: LoginData?) {
        PrivacyPolicyDialog().also {
            it.registerListener(object : PrivacyPolicyDialog.PrivacyPolicyListener {
                override fun onPositiveClick() {
                    // The token is saved before MainActivity starts.
                    preference.setUserToken(data)
                    toast(this@LoginActivity, resources.getString(R.string.login_activity_success))
                    startNewActivity(MainActivity::class.java)
                    // finish removes the login screen from the back stack.
                    finish()
                }

                // Declining clears both fields and refocuses the email field, so the user must log
                // in again.
                override fun onNegativeClick() {
                    mViewBinding.tvLoginEmail.setText("")
                    mViewBinding.tvLoginPassword.setText("")
                    mViewBinding.tvLoginEmail.requestFocus()
                }
            })
        }.show(supportFragmentManager, TAG)
    }
}
