/*
 * Supplies AlertDetailViewModel to ViewModelProvider, passing along the stored context and
 * repository.
 */
package ig.milio.android.ui.milio.alertdetail

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.AlertRepository

@Suppress("UNCHECKED_CAST")
class AlertDetailViewModelFactory (
    private val context: Context,
    private val repository: AlertRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so every request yields an AlertDetailViewModel cast to T.
        return AlertDetailViewModel(context, repository) as T
    }
}
