/*
 * Shows the gallery's dialogs: an info alert asking for one more image, and a loading dialog.
 * showLoadingDialog and dismissLoadingDialog are linked only by the fragment tag "LOADING", so
 * both must use the same tag.
 */
package ig.milio.android.ui.milio.postmedia.activitygallery

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import ig.milio.android.R
import ig.milio.android.base.BaseAlertDialog
import ig.milio.android.ui.milio.dialog.containerpost.LoadingDialog

object GalleryAlert {

    fun alertConfirmSelected(activity: AppCompatActivity) {
        BaseAlertDialog.alertAnyInfo(activity,
                activity.applicationContext.getString(R.string.suggestion),
                activity.applicationContext.getString(R.string.please_select_at_least_one_more_image),
                activity.applicationContext.getString(R.string.ok),
                null)
    }

    fun showLoadingDialog(activity: AppCompatActivity) {
        // Cannot be cancelled, so it stays up until dismissLoadingDialog finds it by tag.
        LoadingDialog.getInstance().apply {
            isCancelable = false
            setTitleLoading(activity.getString(R.string.loading))
            show(activity.supportFragmentManager, "LOADING")
        }
    }

    fun dismissLoadingDialog(activity: AppCompatActivity) {
        // If no fragment has the tag, nothing happens. A fragment with this tag must be a
        // DialogFragment, otherwise the cast throws.
        val loadingDialog = activity.supportFragmentManager.findFragmentByTag("LOADING")
        loadingDialog?.let {
            (it as DialogFragment).dismiss()
        }
    }
}
