/*
 * Backs the settings screen by passing name and password changes to SettingRepository and by
 * checking the edit-text fields before they are sent. The two suspend methods pass the caller's
 * token, form and listener straight through and return whatever the repository returns. The two
 * validators check their rules in a fixed order and stop at the first failure. On a failure they
 * flag that field with a message and return false; true means every rule passed.
 */
package ig.milio.android.ui.milio.setting

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import ig.milio.android.R
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.setting.ChangePasswordForm
import ig.milio.android.data.model.setting.SettingForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ChangePasswordResponse
import ig.milio.android.data.network.responses.SettingResponse
import ig.milio.android.data.repositories.SettingRepository

class SettingViewModel(
    private val context: Context,
    private val repository: SettingRepository
) : BaseViewModel(context) {

    /**
     * Runs no validation of its own, so checking the form with formNameValidate beforehand is left
     * to the caller.
     */
    suspend fun changeName(
        token: String,
        settingForm: SettingForm,
        listener: ServiceResponseListener<SettingResponse>
    ) = repository.changeName(token, settingForm, listener)

    suspend fun updatePassword(
        token: String,
        changePasswordForm: ChangePasswordForm,
        listener: ServiceResponseListener<ChangePasswordResponse>) =
        repository.updatePassword(token, changePasswordForm, listener)

    /**
     * Lengths are measured after trimming, and the last name is only looked at once the first name
     * passes both rules; for example, a first name of " A " trims to "A", fails the two-character
     * rule, and returns false without touching txtLastName.
     */
    fun formNameValidate(txtFirstName : AppCompatEditText, txtLastName : AppCompatEditText): Boolean {
        when {
            txtFirstName.text.toString().trim().isEmpty() -> {
                showEditTextInputError(
                    txtFirstName,
                    getStringResource(R.string.register_name_fragment_first_name_empty)
                )
                return false
            }
            // Reached only for non-empty trimmed text, so this catches exactly one character.
            txtFirstName.text.toString().trim().length < 2 -> {
                showEditTextInputError(
                    txtFirstName,
                    getStringResource(R.string.register_name_fragment_first_name_less_then_two)
                )
                return false
            }
            txtLastName.text.toString().trim().isEmpty() -> {
                showEditTextInputError(
                    txtLastName,
                    getStringResource(R.string.register_name_fragment_last_name_empty)
                )
                return false
            }
            txtLastName.text.toString().trim().length < 2 -> {
                showEditTextInputError(
                    txtLastName,
                    getStringResource(R.string.register_name_fragment_last_name_less_then_two)
                )
                return false
            }
            else ->
                return true
        }
    }

    /**
     * The old password is only required to be non-empty. The new password needs at least 6 trimmed
     * characters and must equal the retyped one, so a new password of "abc12" (5 characters) fails
     * before the retype field is checked.
     */
    fun formPasswordValidate(
        txtOldPassword : AppCompatEditText,
        txtNewPassword : AppCompatEditText,
        txtRetypeNewPassword : AppCompatEditText
    ) : Boolean {
        when {
            txtOldPassword.text.toString().trim().isEmpty() -> {
                showEditTextInputError(
                    txtOldPassword,
                    getStringResource(R.string.register_password_fragment_error_old_password)
                )
                return false
            }
            txtNewPassword.text.toString().trim().isEmpty() -> {
                showEditTextInputError(
                    txtNewPassword,
                    getStringResource(R.string.register_password_fragment_error_password)
                )
                return false
            }
            txtNewPassword.text.toString().trim().length < 6 -> {
                showEditTextInputError(
                    txtNewPassword,
                    getStringResource(R.string.register_password_fragment_error_digit_password)
                )
                return false
            }
            txtRetypeNewPassword.text.toString().trim().isEmpty() -> {
                showEditTextInputError(
                    txtRetypeNewPassword,
                    getStringResource(R.string.register_password_fragment_error_repeat_password)
                )
                return false
            }
            // Both sides are trimmed, so "secret1 " and "secret1" count as a match; the error is
            // shown on the retype field, not on the new password.
            txtNewPassword.text.toString().trim() != txtRetypeNewPassword.text.toString().trim() -> {
                showEditTextInputError(
                    txtRetypeNewPassword,
                    getStringResource(R.string.register_password_fragment_error_match_password)
                )
                return false
            }
            else -> return true
        }
    }
}
