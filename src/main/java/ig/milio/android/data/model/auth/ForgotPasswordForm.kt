/*
 * Holds an email, a new password and an integer verification code; all three are required and can
 * be changed.
 */
package ig.milio.android.data.model.auth

data class ForgotPasswordForm(
    var email: String,
    var newpassword: String,
    var passwordVerifyCode: Int,
)
