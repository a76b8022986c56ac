/*
 * Builds AlertViewModel instances for ViewModelProvider, giving each one the context and
 * repository held by the factory.
 */
package ig.milio.android.ui.milio.alert

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.AlertRepository

@Suppress("UNCHECKED_CAST")
class AlertViewModelFactory(
    private val context: Context,
    private val repository: AlertRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so every request returns an AlertViewModel under the
        // unchecked cast.
        return AlertViewModel(context, repository) as T
    }
}
