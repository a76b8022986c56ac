package ig.milio.android.ui.milio.profile.fragment.timeline

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.ProfileRepository

@Suppress("UNCHECKED_CAST")
class ProfileTimelineViewModelFactory(
    private val context: Context,
    private val repository: ProfileRepository,
    private val fragment: ProfileTimelineFragment
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always builds a ProfileTimelineViewModel regardless of modelClass; any other requested type
     * fails at the cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileTimelineViewModel(context, repository, fragment) as T
}
