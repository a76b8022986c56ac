/*
 * Helpers for the media preview screen that read one media item of a news-feed record, taking it
 * from the record's own media list when that list exists and otherwise from its post's media list.
 * The photo lookup and the option-button check branch in the same order, so both agree on which
 * positions count as images. The save dialog downloads the chosen link through DownloadImageHelper
 * and polls its status on a timer.
 */
package ig.milio.android.ui.milio.mediapreview.mediahelper

import android.os.AsyncTask
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.milio.dialog.mediapreview.OptionSaveImageDialog
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.tool.DownloadImageHelper
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.onComplete

object MediaPreviewHelper {

    /**
     * Returns an empty string for non-image items. The position must be valid for whichever list
     * is used, and when media is null both post and post.media must be non-null, or the !! throws.
     * Example: media null and post.media[2].type "video" gives "".
     */
    fun getPhotoFromNewsFeed(newsFeedRecordsObject: NewsFeedRecordsObject, position: Int): String {
        // Prefer the media's access URL and fall back to its thumbnail
        return when {
            // A non-null media list decides alone, so post is never consulted, even for non-image
            // items.
            newsFeedRecordsObject.media != null -> {
                if (newsFeedRecordsObject.media!![position].type == "image") {
                    // access_url must be non-null even when the thumbnail ends up being returned.
                    if (newsFeedRecordsObject.media!![position].access_url!!.isNotEmpty()) return newsFeedRecordsObject.media!![position].access_url!!
                    else return newsFeedRecordsObject.media!![position].thumbnail!!
                }
                ""
            }
            newsFeedRecordsObject.post!!.media!![position].type == "image" -> {
                if (newsFeedRecordsObject.post!!.media!![position].access_url!!.isNotEmpty()) return newsFeedRecordsObject.post!!.media!![position].access_url!!
                else return newsFeedRecordsObject.post!!.media!![position].thumbnail!!
            }
            else -> ""
        }
    }

    fun validateButtonOption(newsFeedRecordsObject: NewsFeedRecordsObject, position: Int, button: View) {
        // The option button is only shown for images
        when {
            newsFeedRecordsObject.media != null -> {
                if (newsFeedRecordsObject.media!![position].type == "image") {
                    button.show()
                } else button.hide()
            }
            newsFeedRecordsObject.post!!.media!![position].type == "image" -> {
                button.show()
            }
            else -> button.hide()
        }
    }

    fun showDialogSavePhoto(activity: AppCompatActivity, linkPhoto: String) {
        // The timer is shared with the polling task so the task can cancel it once the download is
        // finished.
        val timer by lazy { Timer() }
        val helper = DownloadImageHelper(activity)
        OptionSaveImageDialog.getInstance().apply {
            mListener = object : OptionSaveImageDialog.SavePhotoListener {
                override fun onSavePhoto() {
                    // Without a connection, only a toast is shown and no download starts.
                    if (ConnectivityUtil.isConnected(activity)) {
                        // The helper belongs to this dialog, so a second tap calls execute on the
                        // same AsyncTask again. It then throws IllegalStateException, which this
                        // empty catch swallows.
                        try {
                            helper.execute(linkPhoto)
                            helper.doAsyncResult {
                                // Poll every second until the download has finished
                                val task: TimerTask = object : TimerTask() {
                                    override fun run() {
                                        onComplete {
                                            // Status reaches FINISHED only after the download's
                                            // background work and result delivery complete.
                                            if (it!!.status == AsyncTask.Status.FINISHED) {
                                                activity.toast("Saved")
                                                timer.cancel()
                                            }
                                        }
                                    }
                                }
                                timer.schedule(task, 0, 1000)
                            }
                        } catch (e: Exception) {
                        }
                    } else activity.toast("No network")
                }
            }
        }.show(activity.supportFragmentManager, "")
    }
}
