/*
 * Binds one reply row of the reply list. The adapter passes its list, listener and the signed-in
 * user's id to onBind, which reads the reply at this holder's adapter position. onBind fills the
 * author header, the linked caption and an optional sticker or image, then picks which box carries
 * the rounded bubble. It sets the time line from the send status and wires taps and long presses
 * back to the adapter listener. The media and status branches each set the same views, because a
 * recycled holder keeps whatever the previous reply left on them.
 */
package ig.milio.android.ui.viewholder.replycomment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.ui.adapter.replycomment.ReplyCommentAdapter
import ig.milio.android.util.autolinktextview.AutoLinkTextView
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.converter.convertDpToPixel
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

/**
 * A reply under the comment of the reply screen (item_reply_comment_layout, the comment row's views
 * indented). While the reply is being sent its time reads "Posting..."; if sending failed, a tap
 * on it retries. The writer of a reply ([ownerId] is the signed-in user) can long-press it to edit
 * or delete it.
 */
class ReplyCommentDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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

    internal fun onBind(
        context: Context,
        items: ArrayList<ReplyComment>,
        listener: ReplyCommentAdapter.ReplyCommentAdapterListener,
        ownerId: String
    ) {
        // The retry and long-press callbacks below read adapterPosition again when tapped, so they
        // pass the row's place at that moment rather than this bind-time value.
        val position = adapterPosition
        val reply = items[position]

        // With a null user the picture, badge and name are left untouched, so they keep the
        // recycled row's values, and the profile click handlers below do nothing.
        reply.user?.let {
            Glide.with(context).load(it.profilePic).placeholder(R.color.placeholder_bg).into(ivCommentProfilePic)
            if (it.officialAccount) ivCommentOfficialAccount.show() else ivCommentOfficialAccount.hide()
            tvCommentFullName.text = "${it.firstname} ${it.lastname}"
        }

        // The helper adds the link modes before setting the text, as AutoLinkTextView requires,
        // and cuts captions longer than its short length behind a "see more".
        NewsFeedBindingUtil.displayPostOrShareCaption(context, reply.text, tvCommentText, tvSeeMoreCommentText)
        tvCommentText.onAutoLinkClick {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(context, it.originalText, it.mode.modeName, false, "ReplyCommentActivity")
        }

        // A sticker wins over an image when both are set; for example, an empty sticker and image
        // "x.jpg" give "x.jpg". An empty result means a text-only reply.
        val media = if (reply.sticker.isNotEmpty()) reply.sticker else reply.image
        if (media.isNotEmpty()) {
            // With media and no text, neither box gets the bubble, so the name and media show
            // bare. With text, the bubble sits on the inner user-and-caption box, so it wraps the
            // name and text but not the media below them.
            if (reply.text.isEmpty()) {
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
            // The outer layout loses its bubble whenever there is media, because the media sits
            // outside the bubble.
            layoutComment.setPadding(0, 0, 0, 0)
            layoutComment.setBackgroundResource(0)
            ivCommentMedia.show()
            Glide.with(context).load(media).placeholder(R.color.placeholder_bg).into(ivCommentMedia)
        } else {
            // For a text-only reply the bubble moves to the outer layoutComment, and the inner box
            // is cleared.
            ivCommentMedia.hide()
            layoutCommentUserAndCaption.setPadding(0, 0, 0, 0)
            layoutCommentUserAndCaption.setBackgroundResource(0)
            tvCommentText.show()
            layoutComment.setPadding(
                convertDpToPixel(context, 10F), convertDpToPixel(context, 6F), convertDpToPixel(context, 10F), 0
            )
            layoutComment.setBackgroundResource(R.drawable.background_comment_radius)
        }

        // Any status other than posting or error counts as sent and shows the created time.
        when (reply.status) {
            "COMMENT_STATUS_POSTING" -> {
                tvCommentTime.text = "Posting..."
                // The listener is cleared because a recycled row may still hold the retry listener
                // from an earlier failed reply.
                tvCommentTime.setOnClickListener(null)
                tvReplyComment.hide()
            }
            "COMMENT_STATUS_ERROR" -> {
                tvCommentTime.text = "Failed to post. Tap to retry."
                // The reply button stays hidden until the reply is sent, in both the posting and
                // error cases.
                tvCommentTime.setOnClickListener { listener.onRetryReplyCommentClicked(reply, adapterPosition) }
                tvReplyComment.hide()
            }
            else -> {
                tvCommentTime.text = DateTimeConvertUtil.getCreatedTime(reply.createdAt, true)
                tvCommentTime.setOnClickListener(null)
                tvReplyComment.show()
            }
        }

        ivCommentProfilePic.setOnClickListener {
            reply.user?._id?.let { NewsFeedBindingUtil.intentToProfile(context, it) }
        }
        tvCommentFullName.setOnClickListener {
            reply.user?._id?.let { NewsFeedBindingUtil.intentToProfile(context, it) }
        }
        ivCommentMedia.setOnClickListener {
            listener.onReplyCommentClickViewMedia(reply)
        }
        tvReplyComment.setOnClickListener {
            listener.onReplyClicked()
        }
        layoutComment.setOnLongClickListener {
            // Only the writer may long-press, and not while the reply is still posting. Returning
            // true consumes the long press; returning false lets it pass on.
            if (reply.user?._id == ownerId && reply.status != "COMMENT_STATUS_POSTING") {
                listener.onReplyCommentLongClicked(reply, adapterPosition)
                true
            } else false
        }
    }
}
