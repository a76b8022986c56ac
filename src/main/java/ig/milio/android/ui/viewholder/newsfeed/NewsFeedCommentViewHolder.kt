/*
 * Binds one comment row: the writer's avatar, badge and name, the caption with clickable links, an
 * optional sticker or image, the reply count, and a time line that depends on the comment's
 * sending status. The comment bubble switches between three arrangements depending on whether the
 * comment has media and a caption. Every tap and long-press goes to NewsFeedAdapterListener with
 * the comment, and positions are read from adapterPosition at tap time. Rows are recycled, so each
 * branch sets visibility, padding, background and click listeners in both directions.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.util.autolinktextview.AutoLinkTextView
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.converter.convertDpToPixel
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import java.util.ArrayList

/**
 * A comment under a post (same layout as the comment row of the reply screen). While the comment
 * is being sent its time reads "Posting..."; if sending failed, a tap on it retries. The writer of
 * a comment can long-press it to edit or delete it.
 */
class NewsFeedCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivCommentProfilePic = itemView.findViewById<CircleImageView>(R.id.ivCommentProfilePic)
    private val ivCommentOfficialAccount = itemView.findViewById<ImageView>(R.id.ivCommentOfficialAccount)
    private val layoutComment = itemView.findViewById<LinearLayout>(R.id.layoutComment)
    private val layoutCommentUserAndCaption = itemView.findViewById<LinearLayout>(R.id.layoutCommentUserAndCaption)
    private val tvCommentFullName = itemView.findViewById<TextView>(R.id.tvCommentFullName)
    private val tvCommentText = itemView.findViewById<AutoLinkTextView>(R.id.tvCommentText)
    private val tvSeeMoreCommentText = itemView.findViewById<TextView>(R.id.tvSeeMoreCommentText)
    private val ivCommentMedia = itemView.findViewById<ImageView>(R.id.ivCommentMedia)
    private val tvCommentTime = itemView.findViewById<TextView>(R.id.tvCommentTime)
    private val tvReplyComment = itemView.findViewById<TextView>(R.id.tvReplyComment)

    fun onBind(context: Context, items: ArrayList<NewsFeedRecordsObject>, listener: NewsFeedAdapter.NewsFeedAdapterListener, userId: String) {
        // Read once to index items. A record without a comment returns early without touching any
        // view, so the row keeps what a previous bind showed.
        val position = adapterPosition
        val comment = items[position].comment ?: return

        // With no user, the avatar, badge and name are not updated.
        comment.user?.let {
            Glide.with(context).load(it.profilePic).placeholder(R.color.placeholder_bg).into(ivCommentProfilePic)
            if (it.officialAccount) ivCommentOfficialAccount.show() else ivCommentOfficialAccount.hide()
            tvCommentFullName.text = "${it.firstname} ${it.lastname}"
        }

        NewsFeedBindingUtil.displayPostOrShareCaption(context, comment.caption, tvCommentText, tvSeeMoreCommentText)
        tvCommentText.onAutoLinkClick {
            listener.onHashTagItemClicked(it.originalText, it.mode.modeName)
        }

        // A sticker takes precedence over an image. Example: sticker "s" and image "i" shows "s";
        // both empty gives a text-only comment.
        val media = if (comment.sticker.isNotEmpty()) comment.sticker else comment.image
        if (media.isNotEmpty()) {
            // Media without a caption removes the bubble from the name-and-caption block and hides
            // the text. With a caption, the bubble moves onto that inner block, so the media sits
            // below it outside the bubble.
            if (comment.caption.isEmpty()) {
                layoutCommentUserAndCaption.setPadding(0, 0, 0, 0)
                layoutCommentUserAndCaption.setBackgroundResource(0)
                tvCommentText.hide()
            } else {
                layoutCommentUserAndCaption.setPadding(
                    convertDpToPixel(context, 10F), convertDpToPixel(context, 6F), convertDpToPixel(context, 10F), 0
                )
                layoutCommentUserAndCaption.setBackgroundResource(R.drawable.background_comment_radius)
                tvCommentText.show()
            }
            // Whenever there is media, the outer layout never carries the bubble, whatever the
            // caption.
            layoutComment.setPadding(0, 0, 0, 0)
            layoutComment.setBackgroundResource(0)
            ivCommentMedia.show()
            Glide.with(context).load(media).placeholder(R.color.placeholder_bg).into(ivCommentMedia)
        } else {
            // Text-only: the inner block is flattened, and the outer layoutComment carries the
            // bubble with 10dp side and 6dp top padding.
            ivCommentMedia.hide()
            layoutCommentUserAndCaption.setPadding(0, 0, 0, 0)
            layoutCommentUserAndCaption.setBackgroundResource(0)
            tvCommentText.show()
            layoutComment.setPadding(
                convertDpToPixel(context, 10F), convertDpToPixel(context, 6F), convertDpToPixel(context, 10F), 0
            )
            layoutComment.setBackgroundResource(R.drawable.background_comment_radius)
        }

        // Example: countReply 3 gives "Reply (3)"; 0 or below gives "Reply".
        tvReplyComment.text = if (comment.countReply > 0) "Reply (${comment.countReply})" else "Reply"

        // Any status other than the two named ones, including null, is shown as posted with its
        // creation time.
        when (comment.status) {
            "COMMENT_STATUS_POSTING" -> {
                tvCommentTime.text = "Posting..."
                // Cleared so that a recycled row from a failed comment does not keep the retry
                // tap.
                tvCommentTime.setOnClickListener(null)
                tvReplyComment.hide()
            }
            "COMMENT_STATUS_ERROR" -> {
                tvCommentTime.text = "Failed to post. Tap to retry."
                // adapterPosition is read at tap time, not at bind, so the retry gets the row's
                // position at that moment.
                tvCommentTime.setOnClickListener { listener.onCommentRetryClicked(comment, adapterPosition) }
                tvReplyComment.hide()
            }
            else -> {
                tvCommentTime.text = DateTimeConvertUtil.getCreatedTime(comment.createdAt, true)
                tvCommentTime.setOnClickListener(null)
                tvReplyComment.show()
            }
        }

        // Taps on the avatar or name do nothing when the user or its _id is null.
        ivCommentProfilePic.setOnClickListener {
            comment.user?._id?.let { NewsFeedBindingUtil.intentToProfile(context, it) }
        }
        tvCommentFullName.setOnClickListener {
            comment.user?._id?.let { NewsFeedBindingUtil.intentToProfile(context, it) }
        }
        ivCommentMedia.setOnClickListener {
            listener.onCommentClickViewMedia(comment)
        }
        tvReplyComment.setOnClickListener {
            listener.onReplyCommentClicked(comment, adapterPosition)
        }
        // The long-press is consumed (true) only for the viewer's own comments that are not being
        // posted; failed ones still reach onCommentLongClicked. Any other case returns false,
        // leaving the event unconsumed.
        layoutComment.setOnLongClickListener {
            if (comment.user?._id == userId && comment.status != "COMMENT_STATUS_POSTING") {
                listener.onCommentLongClicked(comment, adapterPosition)
                true
            } else false
        }
    }
}
