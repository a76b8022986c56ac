/*
 * Builds AuthViewModel for ViewModelProvider from the repository and Context held by the factory.
 */
package ig.milio.android.ui.milio.login

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.AuthRepository

class AuthViewModelFactory(private val repository: AuthRepository, private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so request only AuthViewModel here; another type fails this
        // cast.
        return AuthViewModel(repository, context) as T
    }
}
