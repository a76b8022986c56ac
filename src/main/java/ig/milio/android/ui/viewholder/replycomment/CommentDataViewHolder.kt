/*
 * Binds one reply-comment row: author avatar, official badge, full name, caption, an optional
 * image or sticker, the creation time and the tap handlers. Whether media is attached decides
 * which layout carries the padded rounded bubble: the caption row alone, or the whole comment.
 * Taps on the avatar or name open the author's profile, and taps on the media or the reply label
 * go to the adapter listener. onBind reads items[adapterPosition], so it needs a holder bound to a
 * valid position.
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

class CommentDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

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
        listener: ReplyCommentAdapter.ReplyCommentAdapterListener
    ) {
        val comment = items[adapterPosition]
        // With a null user, the avatar, badge and name are not touched, so a recycled row keeps
        // the previous comment's values.
        comment.user?.let {
            Glide.with(context).load(it.profilePic).placeholder(R.color.placeholder_bg)
                .into(ivCommentProfilePic)
            if (it.officialAccount) {
                ivCommentOfficialAccount.show()
            } else {
                ivCommentOfficialAccount.hide()
            }

            tvCommentFullName.text = "${it.firstname} ${it.lastname}"
        }

        NewsFeedBindingUtil.displayPostOrShareCaption(
            context,
            comment.text,
            tvCommentText,
            tvSeeMoreCommentText
        )

        // Three layouts: media with text puts the bubble on the caption row only; media without
        // text shows no bubble and hides the caption; no media puts the bubble on the whole
        // comment.
        if (comment.image.isNotEmpty() || comment.sticker.isNotEmpty()) {

            if (comment.text.isEmpty()) {
                layoutCommentUserAndCaption.setPadding(0, 0, 0, 0)
                layoutCommentUserAndCaption.setBackgroundResource(0)
                tvCommentText.hide()
            } else {
                // Left, top and right padding of 10, 6 and 10 dp, converted to pixels, with none
                // at the bottom so the media sits directly under the bubble.
                layoutCommentUserAndCaption.setPadding(
                    convertDpToPixel(context, 10F),
                    convertDpToPixel(context, 6F),
                    convertDpToPixel(context, 10F),
                    0
                )
                layoutCommentUserAndCaption.setBackgroundResource(R.drawable.background_comment_radius)

                tvCommentText.show()
            }

            ivCommentMedia.show()

            // The outer layout loses its padding and bubble here, because the caption row carries
            // the bubble when there is media.
            layoutComment.setPadding(0, 0, 0, 0)
            layoutComment.setBackgroundResource(0)

            if (comment.image.isNotEmpty()) {
                Glide.with(context).load(comment.image).placeholder(R.color.placeholder_bg)
                    .into(ivCommentMedia)
            }

            // If both image and sticker are set, both loads target the same view, and the later
            // Glide request replaces the earlier one, so the sticker is shown.
            if (comment.sticker.isNotEmpty()) {
                Glide.with(context).load(comment.sticker).placeholder(R.color.placeholder_bg)
                    .into(ivCommentMedia)
            }
        } else {
            ivCommentMedia.hide()

            layoutCommentUserAndCaption.setPadding(0, 0, 0, 0)
            layoutCommentUserAndCaption.setBackgroundResource(0)
            tvCommentText.show()

            // Same 10/6/10/0 dp padding as the caption-row case, applied to the outer layout
            // instead.
            layoutComment.setPadding(
                convertDpToPixel(context, 10F),
                convertDpToPixel(context, 6F),
                convertDpToPixel(context, 10F),
                0
            )
            layoutComment.setBackgroundResource(R.drawable.background_comment_radius)
        }

        // Convert time
        tvCommentTime.text = DateTimeConvertUtil.getCreatedTime(comment.createdAt, true)

        // Passes the matched text and its mode name, with a fixed false flag and the
        // "ReplyCommentActivity" tag, to the shared link handler.
        tvCommentText.onAutoLinkClick {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(
                context,
                it.originalText,
                it.mode.modeName,
                false,
                "ReplyCommentActivity"
            )
        }

        // Show profile
        ivCommentProfilePic.setOnClickListener {
            // Each handler captures the comment from this bind and is replaced on the next bind; a
            // null user or id makes the tap do nothing.
            comment.user?._id?.let {
                NewsFeedBindingUtil.intentToProfile(context, it)
            }
        }

        tvCommentFullName.setOnClickListener {
            comment.user?._id?.let {
                NewsFeedBindingUtil.intentToProfile(context, it)
            }
        }

        // Sends the whole comment to the listener, so it can choose between the image and the
        // sticker.
        ivCommentMedia.setOnClickListener {
                listener.onReplyCommentClickViewMedia(comment)
        }

        tvReplyComment.setOnClickListener {
                listener.onReplyClicked()
        }
    }
}
