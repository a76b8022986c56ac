package ig.milio.android.ui.milio.mediapreview.simplepreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class SMPModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always returns SMPViewModel whatever modelClass asks for; the cast is unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SMPViewModel() as T
    }
}
