package ig.milio.android.ui.milio.profile

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProfileActViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always returns ProfileActViewModel whatever modelClass asks for; the cast is unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ProfileActViewModel(context) as T
    }
}
