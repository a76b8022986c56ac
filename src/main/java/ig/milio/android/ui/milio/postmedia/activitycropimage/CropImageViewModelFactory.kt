package ig.milio.android.ui.milio.postmedia.activitycropimage

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CropImageViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always returns CropImageViewModel whatever modelClass asks for; the cast is unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return CropImageViewModel(context) as T
    }
}
