/*
 * Creates RegisterViewModel with the stored repository and Context, so ViewModelProvider can build
 * a view model whose constructor takes arguments.
 */
package ig.milio.android.ui.milio.register

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.RegisterRepository

class RegisterViewModelFactory(
    private val repository: RegisterRepository,
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RegisterViewModel(repository, context) as T
    }
}
