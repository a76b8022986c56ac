/*
 * Binds one media entry of a news feed post into a RecyclerView row. onBind picks the layout from
 * the entry's type. A link entry fills the card's text views and opens a web view on click. Image
 * entries and all other types go through executeMediaToView, which sets the aspect ratio from the
 * post's width code and hands the thumbnail to showImageWithGlide. Only those image and other
 * types reach the final click listener, which asks the adapter listener for a media preview.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.webview.WebViewActivity
import ig.milio.android.util.media.AspectRatioImageView
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class NewsFeedMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val postImage = itemView.findViewById<AspectRatioImageView>(R.id.item_new_feed_child_post_image)
    private val postImageLink = itemView.findViewById<ImageView>(R.id.item_new_feed_child_post_image_link)
    private val arrayItem = arrayListOf<String>()

    fun onBind(
        context: Context,
        item: NewsFeedRecordsObject,
        items: ArrayList<NewsFeedRecordMedia>?,
        position: Int,
        newsFeedAdapterListener: NewsFeedAdapter.NewsFeedAdapterListener,
        newsFeedAdapterPosition: Int
    ) {
        // position indexes this post's media list, so a null list gives null media, and null media
        // falls into the else branch below.
        val media = items?.get(position)

        when (media?.type) {
            "link" -> run {
                val linkParts = media.access_url!!.split("/")

                itemView.findViewById<TextView>(R.id.tvPostMediaLinkUrl).showTextView(linkParts[2])
                itemView.findViewById<TextView>(R.id.tvPostMediaLinkTitle).showTextView(media.title!!)
                itemView.findViewById<TextView>(R.id.tvPostMediaLinkDescription).showTextView(media.description!!)

                itemView.findViewById<LinearLayout>(R.id.frameLayoutMediaLink).show()
                itemView.findViewById<AspectRatioImageView>(R.id.item_new_feed_child_post_image).hide()
                itemView.findViewById<AppCompatImageView>(R.id.btnVideoPlayer).hide()
                // This is the same view as postImage, and its height is set to 300 pixels while it
                // is hidden.
                itemView.findViewById<AspectRatioImageView>(R.id.item_new_feed_child_post_image).layoutParams.height = 300

                val mediaImage = media.thumbnail!!
                val imageView = postImageLink
                // A link's thumbnail goes into the separate link image view, not into postImage.
                showImageWithGlide(imageView, mediaImage, media)

                itemView.setOnSingleClickListener {
                    context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("data", media.access_url))
                }

                // run is inline, so this return leaves onBind itself and skips the preview
                // listener at the end, while the web view listener set just above stays in place.
                return
            }

            "INSERT_PROGRESS_MODIFY" -> run {
                itemView.findViewById<AppCompatImageView>(R.id.btnVideoPlayer).hide()

                // Only the play button is hidden here, and the rest of the row keeps its earlier
                // state; returning early also means no preview listener is set.
                return
            }
            "image" -> run {
                itemView.findViewById<LinearLayout>(R.id.frameLayoutMediaLink).hide()
                itemView.findViewById<AspectRatioImageView>(R.id.item_new_feed_child_post_image).show()
                itemView.findViewById<AppCompatImageView>(R.id.btnVideoPlayer).hide()

                executeMediaToView(item, media)
            }
            else -> run {
                itemView.findViewById<LinearLayout>(R.id.frameLayoutMediaLink).hide()
                itemView.findViewById<AspectRatioImageView>(R.id.item_new_feed_child_post_image).show()
                // Any type other than link, the progress marker and image, including a null type,
                // shows the play button over the image.
                itemView.findViewById<AppCompatImageView>(R.id.btnVideoPlayer).show()

                executeMediaToView(item, media)
            }
        }

        itemView.setOnSingleClickListener {
            // newsFeedAdapterPosition is passed through unchanged, while position is the index
            // used on items above.
            newsFeedAdapterListener.onShowPreviewMedia(position, arrayItem, item, newsFeedAdapterPosition)
        }
    }

    // Sizes the image view from the aspect ratio code of the post (or of the shared original post)
    private fun executeMediaToView(item: NewsFeedRecordsObject, media: NewsFeedRecordMedia?) {
        // A share reads its width code from the shared post and needs item.post to be non-null;
        // any other item type returns without loading an image.
        val width = when (item.type) {
            "post", "INSERT_PROGRESS_MODIFY" -> item.aspectRatio?.width
            "share" -> item.post!!.aspectRatio?.width
            else -> return
        }
        // Width codes map to ratios this way: 1 and 0 give 1.0, 4 gives 1.5 and 6 gives 0.6666667;
        // any other value, null included, leaves the view without a new image.
        if (width == 1) {
            postImage.setAspectRatio(1.0f)
            val mediaImage = media?.thumbnail
            showImageWithGlide(postImage, mediaImage, media)
        } else if (width == 4) {
            postImage.setAspectRatio(1.5f)
            val mediaImage = media?.thumbnail
            showImageWithGlide(postImage, mediaImage, media)
        } else if (width == 6) {
            postImage.setAspectRatio(0.6666667f)
            val mediaImage = media?.thumbnail
            showImageWithGlide(postImage, mediaImage, media)
        } else if (width == 0) {
            postImage.setAspectRatio(1.0f)
            val mediaImage = media?.thumbnail
            showImageWithGlide(postImage, mediaImage, media)
        }
    }

    // A null or empty image string falls back to the media's access url
    private fun autoChooseMedia(mediaImage: String?, media: NewsFeedRecordMedia?): String {
        // When access_url is null as well, toString turns it into the text "null".
        return if (!mediaImage.isNullOrEmpty()) mediaImage else media?.access_url.toString()
    }

    private fun showImageWithGlide(imageView: ImageView, mediaImage: String?, media: NewsFeedRecordMedia?) {
        // The 60000 ms timeout is set as the default options of the request manager used for this
        // load.
        val options = object : RequestOptions() {}.timeout(60000)
        // Both callbacks hide the row's progress bar, and returning false lets Glide still set the
        // loaded image or the error color.
        Glide.with(imageView).setDefaultRequestOptions(options).load(autoChooseMedia(mediaImage, media)).centerCrop().addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
                return false
            }
        }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.color.placeholder_bg).into(imageView)
    }

    private fun TextView.showTextView(content: String) {
        // Text that is blank after trimming hides the view; any other text is parsed as HTML in
        // legacy mode.
        if (content.trim() != "") {
            show()
            text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            hide()
        }
    }
}
