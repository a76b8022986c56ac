/*
 * Holds an email and a verification code, both mutable and nullable; here the code is a String,
 * while ForgotPasswordForm uses an Int.
 */
package ig.milio.android.data.model.auth

data class VerifyForm (
    var email: String? = null,
    var verifyCode: String? = null,
)
