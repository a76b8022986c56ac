package ig.milio.android.ui.milio.profilechanging

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProfileChangingViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always returns ProfileChangingViewModel whatever modelClass asks for; the cast is unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ProfileChangingViewModel(context) as T
    }
}
