/*
 * Builds ShareViewModel from the held context and repository; create ignores modelClass and casts,
 * so it suits only requests for ShareViewModel.
 */
package ig.milio.android.ui.milio.share

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.ShareRepository

class ShareViewModelFactory(
    private val context: Context,
    private val repository: ShareRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return  ShareViewModel(context, repository) as T
    }
}
