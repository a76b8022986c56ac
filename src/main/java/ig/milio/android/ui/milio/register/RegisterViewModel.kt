/*
 * Runs the sign-up steps' input checks and network calls. Each validator reads EditText fields and
 * tests its rules in a fixed order. At the first rule that fails, it passes a string resource to
 * showEditTextInputError and returns false, so a call shows at most one error. The suspend methods
 * pass forms, emails and tokens unchanged to RegisterRepository, and each result comes back
 * through the ServiceResponseListener given. The view model keeps no state of its own, so
 * validators and network calls can run in any order.
 */
package ig.milio.android.ui.milio.register

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

import ig.milio.android.R
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.auth.RegisterForm
import ig.milio.android.data.model.auth.VerifyForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.CheckEmailExistsResponse
import ig.milio.android.data.network.responses.LoginResponse
import ig.milio.android.data.network.responses.RegisterResponse
import ig.milio.android.data.network.responses.ResendVerifyCodeResponse
import ig.milio.android.data.network.responses.VerifyRegisterResponse
import ig.milio.android.data.repositories.RegisterRepository

class RegisterViewModel(
    private val repository: RegisterRepository,
    private val context: Context
) : BaseViewModel(context) {

    /**
     * Tests the first name, then the last name, each after trimming. The empty test comes before
     * the length test so each case gets its own message: " J " trims to "J", which has length 1
     * and fails with the less-than-two message.
     */
    fun formValidate(etFirstName: EditText, etLastName: EditText): Boolean {
        if (etFirstName.text.toString().trim().isEmpty()) {
            showEditTextInputError(
                etFirstName,
                getStringResource(R.string.register_name_fragment_first_name_empty)
            )
            return false
        }
        if (etFirstName.text.toString().trim().count() < 2) {
            showEditTextInputError(
                etFirstName,
                getStringResource(R.string.register_name_fragment_first_name_less_then_two)
            )
            return false
        }
        if (etLastName.text.toString().trim().isEmpty()) {
            showEditTextInputError(
                etLastName,
                getStringResource(R.string.register_name_fragment_last_name_empty)
            )
            return false
        }
        if (etLastName.text.toString().trim().count() < 2) {
            showEditTextInputError(
                etLastName,
                getStringResource(R.string.register_name_fragment_last_name_less_then_two)
            )
            return false
        }
        return true
    }

    /**
     * Forwards to the repository unchanged. The outcome arrives through listener, and the return
     * value is whatever repository.register returns.
     */
    suspend fun register(
        mRegisterForm: RegisterForm,
        listener: ServiceResponseListener<RegisterResponse>
    ) = repository.register(
        mRegisterForm = mRegisterForm,
        listener = listener
    )

    /**
     * An empty field gets its own message before isEmailValid runs, so the format check never sees
     * blank input. The trimmed text is what gets checked.
     */
    fun formEmailValidate(etYourEmailAddress: EditText): Boolean {
        if (etYourEmailAddress.text.toString().trim().isEmpty()) {
            showEditTextInputError(
                etYourEmailAddress,
                getStringResource(R.string.register_email_fragment_error_email)
            )
            return false
        }
        if (!isEmailValid(etYourEmailAddress.text.toString().trim())) {
            showEditTextInputError(
                etYourEmailAddress,
                getStringResource(R.string.register_email_fragment_invalid_email)
            )
            return false
        }
        return true
    }

    /**
     * Forwards the address as given, so any trimming must happen before this call. The answer
     * comes through listener.
     */
    suspend fun checkEmailExists(
        emailAddress: String,
        listener: ServiceResponseListener<CheckEmailExistsResponse>
    ) = repository.checkEmailExists(
        emailAddress = emailAddress,
        listener = listener
    )

    /**
     * Rules run in this order: new password empty, new password shorter than 6 after trimming,
     * repeat empty, then mismatch, and the mismatch error goes on the repeat field. Both values
     * are compared trimmed, so "secret1 " and "secret1" count as equal.
     */
    fun formPasswordValidate(etNewPassword: EditText, etRepeatNewPassword: EditText): Boolean {
        if (etNewPassword.text.toString().trim().isEmpty()) {
            showEditTextInputError(
                etNewPassword,
                getStringResource(R.string.register_password_fragment_error_password)
            )
            return false
        }
        if (etNewPassword.text.toString().trim().count() < 6) {
            showEditTextInputError(
                etNewPassword,
                getStringResource(R.string.register_password_fragment_error_digit_password)
            )
            return false
        }
        if (etRepeatNewPassword.text.toString().trim().isEmpty()) {
            showEditTextInputError(
                etRepeatNewPassword,
                getStringResource(R.string.register_password_fragment_error_repeat_password)
            )
            return false
        }
        if (etNewPassword.text.toString().trim() != etRepeatNewPassword.text.toString().trim()) {
            showEditTextInputError(
                etRepeatNewPassword,
                getStringResource(R.string.register_password_fragment_error_match_password)
            )
            return false
        }
        return true
    }

    /**
     * Sets the same transformation on both fields so they always show or hide together.
     * HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks it.
     */
    fun hideShowPassword(
        editText1: EditText,
        editText2: EditText,
        showPassword: Boolean
    ) {
        if (showPassword) {
            editText1.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editText2.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText1.transformationMethod = PasswordTransformationMethod.getInstance()
            editText2.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    fun formReferralCodeValidate(editText: EditText): Boolean {
        // The text is checked without trimming, so only a field with no characters at all fails.
        if (editText.text.toString().isEmpty()) {
            showEditTextInputError(
                editText,
                getStringResource(R.string.register_referral_code_fragment_error_referral_code)
            )
            return false
        }
        return true
    }

    /**
     * Sends the address to the repository, which reports through listener.
     */
    suspend fun resendVerifyCode(
        emailAddress: String,
        listener: ServiceResponseListener<ResendVerifyCodeResponse>
    ) = repository.resendVerifyCode(
        emailAddress = emailAddress,
        listener = listener
    )

    /**
     * Passes the whole VerifyForm through. Nothing in this method checks the code, so
     * formVerifyCodeValidate is the place for that.
     */
    suspend fun verifyRegister(
        verifyForm: VerifyForm,
        listener: ServiceResponseListener<VerifyRegisterResponse>
    ) = repository.verifyRegister(
        verifyForm = verifyForm,
        listener = listener
    )

    /**
     * Needs at least 5 characters after trimming, with no upper bound and no digit check. The
     * too-short message reuses a string from the forgot-password screen.
     */
    fun formVerifyCodeValidate(etVerifyCode: EditText): Boolean {
        if (etVerifyCode.text.toString().trim().isEmpty()) {
            showEditTextInputError(
                etVerifyCode,
                getStringResource(R.string.register_verify_code_fragment_error_verify_code)
            )
            return false
        }
        if (etVerifyCode.text.toString().trim().count() < 5) {
            showEditTextInputError(
                etVerifyCode,
                getStringResource(R.string.forgot_password_activity_verify_code_digit)
            )
            return false
        }
        return true
    }

    /**
     * Passes the token and referral code to repository.authFacebook. The result type is
     * LoginResponse rather than RegisterResponse.
     */
    suspend fun facebookAuthenticate(
        mFacebookToken: String,
        referralCode: String,
        listener: ServiceResponseListener<LoginResponse>
    ) = repository.authFacebook(
        mFacebookToken = mFacebookToken,
        referralCode = referralCode,
        listener = listener
    )

}
