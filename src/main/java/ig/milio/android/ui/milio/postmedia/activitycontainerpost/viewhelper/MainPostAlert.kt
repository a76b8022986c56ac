/*
 * Thin wrappers over the activity's supportFragmentManager for the post screen's two dialogs.
 * Showing, dismissing and checking the loading dialog all find it only by its fragment tag. The
 * privacy dialog writes its pick straight into the given button.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost.viewhelper

import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import ig.milio.android.R
import ig.milio.android.ui.milio.dialog.containerpost.LoadingDialog
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.ui.milio.postmedia.dialogprivacy.PrivacyDialog

object MainPostAlert {

    private const val LOADING = "LOADING"

    /**
     * Shown under the tag that dismissLoadingDialog and isLoading look up. Only
     * dismissLoadingDialog closes it.
     */
    fun showLoadingDialog(activity: AppCompatActivity) {
        LoadingDialog.getInstance().apply {
            // Back presses and outside taps do not close it.
            isCancelable = false
            setTitleLoading(activity.getString(R.string.loading))
        }.show(activity.supportFragmentManager, LOADING)
    }

    /**
     * With no dialog under the tag this does nothing; dismissAllowingStateLoss also works after
     * the activity has saved its state.
     */
    fun dismissLoadingDialog(activity: AppCompatActivity) {
        (activity.supportFragmentManager.findFragmentByTag(LOADING) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    fun isLoading(activity: AppCompatActivity): Boolean {
        // show() commits the fragment asynchronously, so right after showLoadingDialog this can
        // still return false.
        return activity.supportFragmentManager.findFragmentByTag(LOADING) != null
    }

    /**
     * The button shows the label of the privacy ("Public", "Friends", "Only me"); a pick writes the
     * new label and re-checks the Post button.
     */
    fun showPrivacyDialog(activity: MainPostActivity, button: TextView) {
        PrivacyDialog.getInstance().apply {
            checkExistPostPrivacy(button.text.toString())
            registerCallback(object : PrivacyDialog.PrivacyDialogListener {
                override fun onPrivacyClicked(privacy: String) {
                    button.text = MainPostModule.generatePrivacyIdToCorrect(privacy)
                    activity.checkDataThatFoundToValidateForButtonPost()
                }
            })
        }.show(activity.supportFragmentManager, "PRIVACY_DIALOG")
    }
}
