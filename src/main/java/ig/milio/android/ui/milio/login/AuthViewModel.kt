/*
 * Handles the login screen's logic: it passes email and Facebook sign-in requests straight to
 * AuthRepository with the caller's listener, checks the login form before a request is sent, and
 * toggles whether the password field shows its text. Form checks report problems by setting errors
 * on the EditText views or by showing a toast through the held Context.
 */
package ig.milio.android.ui.milio.login

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

import ig.milio.android.R
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.auth.LoginForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.LoginResponse
import ig.milio.android.data.repositories.AuthRepository
import ig.milio.android.util.ConnectivityUtil

class AuthViewModel(private val repository: AuthRepository, private val context: Context) : BaseViewModel(context) {

    // Email Login
    suspend fun emailAuthenticate(loginForm: LoginForm, listener: ServiceResponseListener<LoginResponse>) {
        // Nothing is added here; results reach the caller's listener exactly as the repository
        // delivers them.
        repository.emailAuthenticate(loginForm, listener)
    }

    // Facebook Login
    suspend fun facebookAuthenticate(fbAccessToken: String, listener: ServiceResponseListener<LoginResponse>) {
        repository.facebookAuthenticate(fbAccessToken, listener = listener)
    }

    // Login Form Validate
    fun formValidate(tvLoginEmail: EditText, tvLoginPassword: EditText) : Boolean {
        // Checks run in a fixed order and stop at the first failure, so only one error shows at a
        // time; text is trimmed, so a field holding only spaces counts as empty.
        if (tvLoginEmail.text.toString().trim().isEmpty()) {
            tvLoginEmail.error = context.resources.getString(R.string.login_activity_email_empty)
            tvLoginEmail.requestFocus()
            return false
        }
        if (!isEmailValid(tvLoginEmail.text.toString().trim())) {
            tvLoginEmail.error = context.resources.getString(R.string.login_activity_email_invalid)
            tvLoginEmail.requestFocus()
            return false
        }
        if (tvLoginPassword.text.toString().trim().isEmpty()) {
            tvLoginPassword.error = context.resources.getString(R.string.login_activity_password_empty)
            tvLoginPassword.requestFocus()
            return false
        }
        // Connectivity is checked last, so field errors still appear offline; this failure uses a
        // toast because no field is at fault.
        if (!ConnectivityUtil.isConnected(context)) {
            toastText(context.resources.getString(R.string.no_internet_connection))
            return false
        }
        return true
    }

    // Hide or Show Password
    internal fun hideShowPassword(tvLoginPassword: EditText, showPassword: Boolean) {
        if (showPassword) {
            // HideReturnsTransformationMethod shows the characters in plain text, while
            // PasswordTransformationMethod masks them.
            tvLoginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            tvLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }
}
