/*
 * Builds PMPViewModel from a Context and a CommonRepository. It ignores modelClass and casts the
 * result without a check, so it should only be asked for PMPViewModel.
 */
package ig.milio.android.ui.milio.mediapreview.professionalpreview

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.CommonRepository

class PMPViewModelFactory(
    private val mContext: Context,
    private val repository: CommonRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return PMPViewModel(mContext, repository) as T
    }
}
