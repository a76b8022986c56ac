/*
 * Handles the three choices of a news-feed item's option dialog: edit opens an editor screen,
 * delete asks for confirmation first, and report shows a loading dialog. All three act on the
 * item, position and flags given at construction. The same tag serves as the click-tracking source
 * and as the fragment tag of any dialog shown.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedOptionDialog
import ig.milio.android.ui.milio.dialog.newsfeed.loading.LoadingDialog
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.share.ShareActivity

class ShowOptionMenuListener(
    private val item: NewsFeedRecordsObject,
    private val utils: NewsFeedListenerUtils,
    private val tag: String,
    private val activity: AppCompatActivity,
    private val position: Int,
    private val isAlertActivity: Boolean
) : NewsFeedOptionDialog.NewsFeedOptionListener {

    override fun onEdit() {
        // Only type "post" opens MainPostActivity with the item under "ITEM_NEWS_FEED". Any other
        // type, null included, opens ShareActivity with the item, its list position and isEdit set
        // to true. Each branch logs its own tracking event before starting the screen.
        if (item.type == "post") {
            utils.trackClickEvent("onEditPostClicked", tag)
            val intent = Intent(activity, MainPostActivity::class.java)
            intent.putExtra("ITEM_NEWS_FEED", item)
            activity.startActivity(intent)
        } else {
            utils.trackClickEvent("onEditSharePostClicked", tag)
            activity.startActivity(Intent(activity, ShareActivity::class.java)
                .putExtra("data", item)
                .putExtra("position", position)
                .putExtra("isEdit",true)
            )
        }
    }

    override fun onDelete() {
        val deleteQuestionDialog = BaseDialog().newInstance(
            activity.resources.getString(R.string.nf_option_delete_post_question),
            activity.resources.getString(R.string.nf_option_delete_confirm),
            activity.resources.getString(R.string.nf_option_delete_cancel)
        )
        // The listener is registered before show, so the confirm or cancel answer reaches
        // NewsFeedDeleteDialogListener, which also gets isAlertActivity.
        deleteQuestionDialog.registerListener(NewsFeedDeleteDialogListener(utils, item, tag, activity, isAlertActivity))
        deleteQuestionDialog.show(activity.supportFragmentManager, tag)
    }

    override fun onReport() {
        // The access token is read when report is tapped, not at construction, so it is the one
        // stored at that moment.
        val loadingDialog = LoadingDialog(utils.tokenPref.userToken.access_token.toString(), NewsFeedReportLoadingListener(activity, tag, utils, item))
        loadingDialog.show(activity.supportFragmentManager, tag)
    }
}
