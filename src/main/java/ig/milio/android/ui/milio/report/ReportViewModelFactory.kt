/*
 * Builds ReportViewModel instances for the view-model provider from one stored context and
 * CommonRepository.
 */
package ig.milio.android.ui.milio.report

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.CommonRepository

@Suppress("UNCHECKED_CAST")
class ReportViewModelFactory(
    private val context: Context,
    private val repository: CommonRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Always builds a ReportViewModel, whatever modelClass asks for; the cast is unchecked.
        return ReportViewModel(context, repository) as T
    }
}
