package ig.milio.android.ui.milio.forgotpassword

import android.content.Context
import android.widget.EditText
import ig.milio.android.R
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.auth.ForgotPasswordForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ForgotPasswordResponse
import ig.milio.android.data.repositories.ForgotPasswordRepository
import ig.milio.android.util.ConnectivityUtil

/**
 * Forgot password view model
 *
 * @property repository
 * @property context
 * @constructor Create empty Forgot password view model
 */
class ForgotPasswordViewModel(private val repository: ForgotPasswordRepository, private val context: Context) :
    BaseViewModel(context) {

    companion object {
        /**
         * Compared against the trimmed length, so "  abc12 " counts as 5 characters and is
         * rejected.
         */
        private const val MINIMUM_PASSWORD_DIGIT: Int = 6
    }

    /**
     * Form validate
     *
     * @param isEmail
     * @param editText1 email field, or new password field when [isEmail] is false
     * @param editText2 confirm new password field
     * @param editText3 verification code field
     * @return
     */
    fun formValidate(
        isEmail: Boolean,
        editText1: EditText? = null,
        editText2: EditText? = null,
        editText3: EditText? = null
    ): Boolean {
        // Checks run field by field and stop at the first failure, so only one error is shown at a
        // time.
        if (isEmail) {
            // A null field is skipped, not treated as invalid; with every field null only the
            // connectivity check decides.
            if (editText1 != null) {
                if (editText1.text.toString().trim().isEmpty()) {
                    showEditTextInputError(editText1, getStringResource(R.string.login_activity_email_empty))
                    return false
                } else if (!isEmailValid(editText1.text.toString().trim())) {
                    showEditTextInputError(editText1, getStringResource(R.string.login_activity_email_invalid))
                    return false
                }
            }
        } else {
            if (editText1 != null) {
                //New password validation
                if (editText1.text.toString().trim().isEmpty()) {
                    showEditTextInputError(
                        editText1,
                        getStringResource(R.string.forgot_password_activity_new_password_empty)
                    )
                    return false
                } else if (editText1.text.toString().trim().length < MINIMUM_PASSWORD_DIGIT) {
                    showEditTextInputError(
                        editText1,
                        getStringResource(R.string.forgot_password_activity_new_password_not_six_digits)
                    )
                    return false
                }
            }
            if (editText2 != null) {
                //Confirm password validation
                if (editText2.text.toString().trim().isEmpty()) {
                    showEditTextInputError(
                        editText2,
                        getStringResource(R.string.forgot_password_activity_confirm_new_password_empty)
                    )
                    return false
                } else if (editText2.text.toString().trim() != editText1?.text.toString().trim()) {
                    showEditTextInputError(
                        editText2,
                        getStringResource(R.string.forgot_password_activity_confirm_new_password_not_match)
                    )
                    return false
                }
            }
            if (editText3 != null) {
                //Verification code validation
                if (editText3.text.toString().trim().isEmpty()) {
                    showEditTextInputError(
                        editText3,
                        context.resources.getString(R.string.forgot_password_activity_verify_code_empty)
                    )
                    return false
                } else if (editText3.text.toString().trim().length < 5 || editText3.text.toString().trim().toIntOrNull() == null) {
                    // The code is sent as an Int, so a longer one is refused here too.
                    showEditTextInputError(
                        editText3,
                        context.resources.getString(R.string.forgot_password_activity_verify_code_digit)
                    )
                    return false
                }
            }
        }

        // At the end, if each field is validated then check Internet Connection availability
        // If no internet connection then show a toast to user and return false
        if (!ConnectivityUtil.isConnected(context)) {
            toastText(context.resources.getString(R.string.no_internet_connection))
            return false
        }
        return true
    }

    /**
     * Send email
     *
     * @param email
     * @param listener
     */
    suspend fun sendEmail(email: String, listener: ServiceResponseListener<ForgotPasswordResponse>) {
        // Result is reported through listener rather than returned.
        repository.sendEmail(email, listener)
    }

    /**
     * Forgot password
     *
     * @param forgotPasswordForm
     * @param listener
     */
    suspend fun forgotPassword(
        forgotPasswordForm: ForgotPasswordForm,
        listener: ServiceResponseListener<ForgotPasswordResponse>
    ) {
        // Result is reported through listener, the same as for sendEmail.
        repository.forgotPassword(forgotPasswordForm, listener)
    }
}
