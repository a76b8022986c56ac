/*
 * Binds a news-feed row for a post that is still uploading or has failed to upload. The row shows
 * a preview thumbnail from the item's first media entry, then shows either a failed state with a
 * retry button or a processing state with a progress bar. The views are looked up once when the
 * holder is built. onBind reads the item at adapterPosition from the list it is given, so that
 * list must be the adapter's current data. Cancel is passed to the adapter listener, while retry
 * is sent as a broadcast with the action "RETRY_UPLOAD".
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import java.util.ArrayList

class NewsFeedProgressNewPostHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressBarPreview : ProgressBar= itemView.findViewById(R.id.progressBarPreview)
    private val imagePreviewProgress: ImageView= itemView.findViewById(R.id.ivPreview)
    private val progressStatus: TextView= itemView.findViewById(R.id.progressStatus)

    fun onBind(context: Context, items: ArrayList<NewsFeedRecordsObject>, listener: NewsFeedAdapter.NewsFeedAdapterListener) {
        val item = items[adapterPosition]

        // The preview is loaded only when media is non-null and has at least one entry, and only
        // that first entry's thumbnail is used.
        item.media?.let {
            if (it.size > 0) {
                imagePreviewProgress.show()
                Glide.with(context).load(it[0].thumbnail).into(imagePreviewProgress)
            }
        }

        // progressStatus holds the enum constant's name as a string, so the check compares against
        // UPLOAD_FAILED.name rather than the enum value.
        if (item.progressStatus== MainPostModule.StatusUpload.UPLOAD_FAILED.name){
            progressStatus.text= context.getString(R.string.upload_failed)
            itemView.findViewById<ImageButton>(R.id.ivOptionRetry).show()
            itemView.findViewById<ProgressBar>(R.id.progressBarPreview).hide()
            itemView.findViewById<ProgressBar>(R.id.progress_bar).hide()
        }else{
            progressStatus.text= context.getString(R.string.processing)
            itemView.findViewById<ImageButton>(R.id.ivOptionRetry).hide()
            // percentageUpload must be non-null here because !! throws otherwise. A value such as
            // 40 shows the determinate bar at 40, while 0 shows the indeterminate preview bar
            // instead.
            if (item.percentageUpload!! > 0) {
                progressBarPreview.hide()
                progressBar.show()
                progressBar.progress= item.percentageUpload!!
            }else{
                progressBarPreview.show()
                progressBar.hide()
            }
        }

        // Both click listeners are set again on every bind, so they use the context and listener
        // from the latest call.
        itemView.findViewById<ImageButton>(R.id.ivOptionCancel).setOnClickListener {
            listener.onClickCancelUpload()
        }
        itemView.findViewById<ImageButton>(R.id.ivOptionRetry).setOnClickListener {
            context.sendBroadcast(Intent().setAction("RETRY_UPLOAD"))
        }
    }
}
