package ig.milio.android.ui.milio.forgotpassword

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.ForgotPasswordRepository

/**
 * Forgot password view model factory
 *
 * @property repository
 * @property context
 * @constructor Create empty Forgot password view model factory
 */
class ForgotPasswordViewModelFactory(private val repository: ForgotPasswordRepository, private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Always returns a ForgotPasswordViewModel regardless of modelClass; the cast to T is
     * unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ForgotPasswordViewModel(repository, context) as T
    }
}
