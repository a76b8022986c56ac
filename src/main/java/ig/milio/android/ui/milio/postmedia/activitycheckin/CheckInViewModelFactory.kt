/*
 * Supplies CheckInViewModel instances to ViewModelProvider, injecting the repository and context
 * it holds.
 */
package ig.milio.android.ui.milio.postmedia.activitycheckin

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.CheckInRepository

class CheckInViewModelFactory(
    val repository: CheckInRepository,
    private val mContext: Context
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and a CheckInViewModel is always constructed, so this factory only
        // serves that type.
        return CheckInViewModel(repository, mContext) as T
    }
}
