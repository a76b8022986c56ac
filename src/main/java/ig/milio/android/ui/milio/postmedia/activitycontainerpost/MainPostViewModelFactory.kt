/*
 * Lets ViewModelProvider build MainPostViewModel with the repository, context and activity. create
 * ignores modelClass and always returns a MainPostViewModel cast to T, so asking for any other
 * type fails when the result is used.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.UploadMediaRepository

@Suppress("UNCHECKED_CAST")
class MainPostViewModelFactory(
    private val repositoryUpload: UploadMediaRepository,
    val context: Context,
    private val mActivity: MainPostActivity
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainPostViewModel(
            repositoryUpload,
            context,
            mActivity
        ) as T
    }
}
