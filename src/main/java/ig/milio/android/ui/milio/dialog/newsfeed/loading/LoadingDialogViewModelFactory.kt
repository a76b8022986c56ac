/*
 * Builds the loading dialog's view model from a context and repository supplied by dependency
 * injection.
 */
package ig.milio.android.ui.milio.dialog.newsfeed.loading

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.CommonRepository

class LoadingDialogViewModelFactory(
    private val context: Context,
    private val repository: CommonRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LoadingDialogViewModel(context, repository) as T
    }
}
