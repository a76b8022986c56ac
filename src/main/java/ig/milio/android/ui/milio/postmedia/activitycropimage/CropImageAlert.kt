/*
 * Shows and hides a loading dialog that the user cannot cancel, on the given activity. Both calls
 * use the same fragment tag, so dismiss finds the dialog that show added.
 */
package ig.milio.android.ui.milio.postmedia.activitycropimage

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import ig.milio.android.R
import ig.milio.android.ui.milio.dialog.containerpost.LoadingDialog

object CropImageAlert {

    fun showPleaseWaitDialog(activity: AppCompatActivity) {
        LoadingDialog.getInstance().apply {
            setTitleLoading(activity.getString(R.string.please_wait))
            setCancelable(false)
        }.show(activity.supportFragmentManager, "PLEASE_WAIT_DIALOG")
    }

    fun dismissPleaseWaitDialog(activity: AppCompatActivity) {
        val fragment = activity.supportFragmentManager.findFragmentByTag("PLEASE_WAIT_DIALOG")
        // Nothing happens when no fragment has that tag, so calling dismiss with no dialog showing
        // is a no-op.
        if (fragment != null) {
            (fragment as DialogFragment).dismissAllowingStateLoss()
        }
    }

}
