/*
 * Binds a news-feed row for a post that is still uploading, or whose upload failed. onBind reads
 * the record at the adapter position and fills the header, check-in, media strip, reactions,
 * totals and privacy mostly through NewsFeedBindingUtil and the newsfeed helper functions. It then
 * shows the author's name and hands the upload percentage and status to setupProcessing.
 * isShareView hides the footer and divider and skips owner handling and the cancel/retry wiring.
 * setupProcessing decides between the failed state, with a retry button, and the in-progress
 * state, with a progress bar.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.newsfeed.showCheckInLayout
import ig.milio.android.util.newsfeed.checkReaction
import ig.milio.android.util.newsfeed.showTotalCount
import ig.milio.android.util.newsfeed.reactionClick
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show
import ig.milio.android.util.view.setOnSingleClickListener
import java.util.ArrayList

class NewsFeedProgressModifyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * Reassigned at the start of every onBind, so each bind hands a new horizontal manager to the
   * media list.
   */
  private lateinit var mLayoutManager: LinearLayoutManager
  private val mNewsFeedBindingUtil = NewsFeedBindingUtil
  private val mMediaRecyclerView: RecyclerView = itemView.findViewById(R.id.rvPostMedia)
  private val mTvCountPost: TextView = itemView.findViewById(R.id.tvCountPostMedia)

  fun onBind(context: Context, items: java.util.ArrayList<NewsFeedRecordsObject>, listener: NewsFeedAdapter.NewsFeedAdapterListener, isShareView: Boolean, ownerId: String) {
    // Horizontal layout manager for the media list
    mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val data = items[adapterPosition]

    // Visibility is set in both branches because holders are recycled; a share-view bind would
    // otherwise leave the footer hidden for a later normal row.
    if (isShareView) {
      itemView.findViewById<View>(R.id.layoutNewsFeedFooter).hide()
      itemView.findViewById<View>(R.id.newsFeedPostDivider).hide()
    } else {
      itemView.findViewById<View>(R.id.layoutNewsFeedFooter).show()
      itemView.findViewById<View>(R.id.newsFeedPostDivider).show()
    }

    mNewsFeedBindingUtil.bindNewsFeedHeader(context, itemView.findViewById(R.id.newsFeedLayoutPostHeader), data)

    // The check-in layout is shown only when a location exists; media is passed along with it.
    if (data.location != null) {
      itemView.findViewById<View>(R.id.newsFeedCheckInLayout).show()
      showCheckInLayout(context, itemView.findViewById<View>(R.id.newsFeedCheckInLayout), data.media, data.location)
    } else {
      itemView.findViewById<View>(R.id.newsFeedCheckInLayout).hide()
    }

    // adapterPosition is forwarded so listener callbacks from the media list can identify this
    // row.
    if (data.media != null) {
      mMediaRecyclerView.show()
      mTvCountPost.show()
      mNewsFeedBindingUtil.displayMediaRecyclerView(context, data, data.media, mLayoutManager, mMediaRecyclerView, mTvCountPost, listener, adapterPosition)
    } else {
      mMediaRecyclerView.hide()
      mTvCountPost.hide()
    }

    // When liked is null, checkReaction is not called, so this bind leaves the reaction views as
    // they were.
    data.liked?.let {
      checkReaction(context, it, itemView)
    }

    // A null total leaves its label as it was.
    showTotalCount(context, data.totalLikes, data.totalComments, data.totalShares, itemView)

    reactionClick(context, data, itemView, listener)

    // Owner-specific handling runs only outside share view, using ownerId to compare against the
    // post.
    if (!isShareView) {
     mNewsFeedBindingUtil.isOwnPost(data, ownerId, adapterPosition, listener, itemView)
    }
    data.privacyId?.let {
      mNewsFeedBindingUtil.checkPostPrivacy(it, itemView)
    }

    // Cancel and retry handlers are only set outside share view; handlers attached by an earlier
    // bind of a recycled holder stay in place otherwise.
    if (!isShareView) {
      itemView.findViewById<ImageButton>(R.id.ivOptionCancel).setOnSingleClickListener {
        listener.onClickCancelUpload()
      }

      // The broadcast carries only an action, so it reaches any receiver registered for
      // RETRY_UPDATE; this button's visibility is decided later in setupProcessing.
      itemView.findViewById<ImageButton>(R.id.ivOptionRetryPreview).setOnSingleClickListener {
        // Ask the pending upload to retry
        context.sendBroadcast(Intent().setAction("RETRY_UPDATE"))
      }
    }

    // First and last names are joined with one space; user must be non-null or this throws.
    showUserName(itemView.findViewById(R.id.newsFeedFullName), data.user!!.firstname + " " + data.user!!.lastname)

    // A null status becomes an empty string, which never matches UPLOAD_FAILED, so it renders as
    // processing; percentageUpload must be non-null.
    setupProcessing(context, data.percentageUpload!!.toInt(), data.progressStatus?:"")
  }

  private fun showUserName(tvFullName: TextView, txtFullName: String) {
    tvFullName.text = txtFullName
  }

  /**
   * Only a status equal to UPLOAD_FAILED's name shows retry, hides the bar and shows upload_failed
   * text; every other status shows the bar with processing text.
   */
  private fun setupProcessing(context: Context, percentage: Int, progressStatus: String) {
    val processingProgressBar = itemView.findViewById<View>(R.id.newsFeedViewProcessing).findViewById<ProgressBar>(R.id.processing)
    val progressStatusBar = itemView.findViewById<TextView>(R.id.progressStatusPreview)
    if (progressStatus == MainPostModule.StatusUpload.UPLOAD_FAILED.name) {
      itemView.findViewById<ImageButton>(R.id.ivOptionRetryPreview).show()
      processingProgressBar.hide()
      progressStatusBar.text = context.getString(R.string.upload_failed)
    } else {
      itemView.findViewById<ImageButton>(R.id.ivOptionRetryPreview).hide()
      processingProgressBar.show()
      progressStatusBar.text = context.getString(R.string.processing)
    }

    // API 24 and later animate the change via setProgress(int, boolean); older versions set it
    // directly; ProgressBar clamps the value to its range, and progress is set even while hidden.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      processingProgressBar.setProgress(percentage, true)
    }else {
      processingProgressBar.progress = percentage
    }
  }
}
