/*
 * Deletes a news-feed entry once the user confirms. It shows loading, logs a click event and calls
 * the repository's remove call that matches the item type, inside the activity's lifecycle scope.
 * On a status-1 reply it broadcasts the removal so receivers can drop the entry, and it may close
 * the host activity. Every reply path hides loading.
 */
package ig.milio.android.util.newsfeed

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.RemovePostForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.newsfeed.RemovePostResponse
import kotlinx.coroutines.launch

class NewsFeedDeleteDialogListener(
    private val utils: NewsFeedListenerUtils,
    private val item: NewsFeedRecordsObject,
    private val tag: String,
    private val activity: AppCompatActivity,
    private val isAlertActivity: Boolean
) : BaseDialog.BaseDialogListener {
    /**
     * Runs the whole delete flow. The showLoading here is matched by the hideLoading call in
     * whichever response callback fires.
     */
    override fun onPositiveClick() {
        utils.showLoading()
        // Only the exact type "post" goes to removePost. Any other value, including null, counts
        // as a shared post: for example, type "share" takes the else branch and calls
        // removeSharePost.
        if (item.type == "post") {
            utils.trackClickEvent("onDeletePostClicked", tag)
            // Launching in lifecycleScope ties the request to the activity, so the coroutine is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launch {
                utils.repository.removePost(
                    utils.tokenPref.userToken.access_token.toString(),
                    RemovePostForm(
                        item._id,
                        utils.tokenPref.userToken._id.toString()
                    ),
                    object : ServiceResponseListener<RemovePostResponse> {
                        override fun onResponseSuccess(response: RemovePostResponse) {
                            utils.hideLoading()
                            // Only status 1 counts as deleted. Any other status just hides
                            // loading, with no broadcast and no finish.
                            if (response.status == 1)  {
                                // Receivers of DELETE_ITEM get the whole item, so the item must
                                // implement Parcelable or this cast throws ClassCastException.
                                activity.sendBroadcast(
                                    Intent()
                                        .setAction("DELETE_ITEM")
                                        .putExtra("data", item as Parcelable)
                                )
                                // The activity closes only after a confirmed delete, so a failed
                                // or rejected delete leaves it open.
                                if (isAlertActivity) activity.finish()
                            }
                        }

                        // The error text is dropped: the user gets no message, and only the
                        // loading indicator is removed.
                        override fun onResponseError(errorMessage: String) {
                            utils.hideLoading()
                        }
                    })
            }
        } else {
            utils.trackClickEvent("onDeleteSharePostClicked", tag)
            activity.lifecycleScope.launch {
                utils.repository.removeSharePost(
                    utils.tokenPref.userToken.access_token.toString(),
                    RemovePostForm(
                        item._id,
                        utils.tokenPref.userToken._id.toString()
                    ),
                    object : ServiceResponseListener<RemovePostResponse> {
                        override fun onResponseSuccess(response: RemovePostResponse) {
                            utils.hideLoading()
                            if (response.status == 1)  {
                                // Shared posts reach receivers by id alone, under the shareId
                                // extra, unlike the full item sent for plain posts.
                                activity.sendBroadcast(
                                    Intent()
                                        .setAction("DELETE_ITEM_SHARE")
                                        .putExtra("shareId", item._id)
                                )
                                if (isAlertActivity) activity.finish()
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            utils.hideLoading()
                        }
                    })
            }
        }
    }
}
