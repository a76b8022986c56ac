/*
 * Holds the user id and the old and new password values for a password change.
 */
package ig.milio.android.data.model.setting

data class ChangePasswordForm (
    var userId: String = "",
    var newPassword: String = "",
    var oldPassword: String = ""
)
