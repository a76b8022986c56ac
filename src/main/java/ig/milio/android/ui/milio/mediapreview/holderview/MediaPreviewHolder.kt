package ig.milio.android.ui.milio.mediapreview.holderview

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.ui.milio.mediapreview.adapter.interface_.CallBackMPAdapter
import ig.milio.android.ui.milio.mediapreview.controllermedia.ExtensionChecker.isVideo
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

/**
 * A full-screen photo, or the first frame of a video with a play button that asks the screen to
 * open the player. A tap on the media toggles the views drawn over it.
 */
class MediaPreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivMediaPreview: ImageView = itemView.findViewById(R.id.ivMediaPreview)
    private val btnPlayVideo: ImageView = itemView.findViewById(R.id.btnPlayVideo)

    fun onBind(context: Context, data: ContentMedia, callBackMPAdapter: CallBackMPAdapter) {
        val thumbnail = if (data.thumbnailVideo.isNullOrEmpty()) data.media else data.thumbnailVideo
        Glide.with(context)
            .load(thumbnail)
            .placeholder(R.color.placeholder_bg)
            .into(ivMediaPreview)

        if (data.media.isVideo()) {
            btnPlayVideo.show()
        } else {
            btnPlayVideo.hide()
        }

        ivMediaPreview.setOnClickListener {
            callBackMPAdapter.onToggleClickPreview()
        }
        btnPlayVideo.setOnClickListener {
            callBackMPAdapter.onClickPlayVideo()
        }
    }
}
