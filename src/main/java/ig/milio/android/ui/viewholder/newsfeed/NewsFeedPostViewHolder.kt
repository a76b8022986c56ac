/*
 * Binds a post row in a fixed order: header and privacy, caption, tagged friends, check-in, a
 * horizontal media list, then the owner menu and footer unless the row is a share view. The
 * caption, tagged-friend and footer steps are internal functions in the companion object, so
 * NewsFeedShareViewHolder can run the same code on its own views. All taps go to
 * NewsFeedAdapterListener, except the reaction and share counts, which start ReactionActivity
 * directly. Each optional part is shown or hidden on every bind, since a recycled row may have
 * shown the other state.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.UserTagFriends
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.reaction.ReactionActivity
import ig.milio.android.util.autolinktextview.AutoLinkTextView
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.newsfeed.checkReaction
import ig.milio.android.util.newsfeed.reactionClick
import ig.milio.android.util.newsfeed.showCheckInLayout
import ig.milio.android.util.newsfeed.showTotalCount
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

/**
 * A post of the news feed: header, caption with links, tagged friends, check-in, media and the
 * footer with reaction, comment and share. In a share view (the post shown inside the share
 * screen) the footer and the owner's menu are left out.
 */
class NewsFeedPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mMediaRecyclerView: RecyclerView = itemView.findViewById(R.id.rvPostMedia)
    private val mTvCountPost: TextView = itemView.findViewById(R.id.tvCountPostMedia)
    private val mTvCaption: AutoLinkTextView = itemView.findViewById(R.id.tvNewsFeedCaption)
    private val mTvSeeMore: TextView = itemView.findViewById(R.id.tvNewsFeedSeeMore)
    private val mTvTagFriend: TextView = itemView.findViewById(R.id.tvNewsFeedTagFriend)

    fun onBind(context: Context, items: ArrayList<NewsFeedRecordsObject>, listener: NewsFeedAdapter.NewsFeedAdapterListener, isShareView: Boolean, ownerId: String) {
        // Read once and passed to the media list, owner menu and footer, so their callbacks report
        // the position used by this bind.
        val position = adapterPosition
        val data = items[position]

        NewsFeedBindingUtil.bindNewsFeedHeader(context, itemView.findViewById(R.id.newsFeedLayoutPostHeader), data)
        // When privacyId is null, checkPostPrivacy is not called at all.
        data.privacyId?.let { NewsFeedBindingUtil.checkPostPrivacy(it, itemView) }

        bindCaption(context, data.caption, mTvCaption, mTvSeeMore, listener)
        // A null id becomes "" and a null total becomes 0; a total of 0 hides the tag line.
        bindTagFriends(data._id ?: "", data.totalTagUsers ?: 0, data.tagUsers, mTvTagFriend, listener)

        if (data.location != null) {
            itemView.findViewById<View>(R.id.newsFeedCheckInLayout).show()
            showCheckInLayout(context, itemView.findViewById(R.id.newsFeedCheckInLayout), data.media, data.location)
        } else {
            itemView.findViewById<View>(R.id.newsFeedCheckInLayout).hide()
        }

        // Null and empty media both hide the list and its counter. A new horizontal layout manager
        // is created on each bind.
        if (!data.media.isNullOrEmpty()) {
            mMediaRecyclerView.show()
            mTvCountPost.show()
            NewsFeedBindingUtil.displayMediaRecyclerView(
                context, data, data.media,
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                mMediaRecyclerView, mTvCountPost, listener, position
            )
        } else {
            mMediaRecyclerView.hide()
            mTvCountPost.hide()
        }

        // In a share view, isOwnPost and bindFooter are skipped entirely, not just hidden.
        if (isShareView) {
            itemView.findViewById<View>(R.id.layoutNewsFeedFooter).hide()
            itemView.findViewById<View>(R.id.newsFeedPostDivider).hide()
        } else {
            itemView.findViewById<View>(R.id.layoutNewsFeedFooter).show()
            itemView.findViewById<View>(R.id.newsFeedPostDivider).show()
            NewsFeedBindingUtil.isOwnPost(data, ownerId, position, listener, itemView)
            bindFooter(context, data, position, listener, itemView)
        }
    }

    companion object {
        internal fun bindCaption(context: Context, caption: String?, tvCaption: AutoLinkTextView, tvSeeMore: TextView, listener: NewsFeedAdapter.NewsFeedAdapterListener) {
            // Null and "" are treated alike: the caption and See more are both hidden.
            if (caption.isNullOrEmpty()) {
                tvCaption.hide()
                tvSeeMore.hide()
            } else {
                tvCaption.show()
                NewsFeedBindingUtil.displayPostOrShareCaption(context, caption, tvCaption, tvSeeMore)
                // Each link tap reports its matched text and the link mode's name to
                // onHashTagItemClicked.
                tvCaption.onAutoLinkClick {
                    listener.onHashTagItemClicked(it.originalText, it.mode.modeName)
                }
            }
        }

        /**
         * "with A", "with A and B" or "with A and 3 others"; a tap lists them all.
         */
        internal fun bindTagFriends(postId: String, total: Int, tagUsers: ArrayList<UserTagFriends>?, tvTagFriend: TextView, listener: NewsFeedAdapter.NewsFeedAdapterListener) {
            val first = tagUsers?.firstOrNull()
            // The line is hidden when the total is 0 or the list has no first entry, whatever the
            // other value says.
            if (total == 0 || first == null) {
                tvTagFriend.hide()
                return
            }
            tvTagFriend.show()
            // The total comes from the record, while names come from tagUsers, which may hold
            // fewer entries. Examples: total 1 gives "with A B"; total 2 with two entries gives
            // both names; total 2 with one entry falls through to "with A B and 1 others"; total 5
            // gives "with A B and 4 others".
            tvTagFriend.text = when {
                total == 1 -> "with ${first.firstname} ${first.lastname}"
                total == 2 && tagUsers.size > 1 -> "with ${first.firstname} ${first.lastname} and ${tagUsers[1].firstname} ${tagUsers[1].lastname}"
                else -> "with ${first.firstname} ${first.lastname} and ${total - 1} others"
            }
            tvTagFriend.setOnSingleClickListener {
                // postId is "" when the record had no id.
                listener.onClickViewTagFriend(postId)
            }
        }

        /**
         * Counts, the like button, comment and share; the like and share counts open who reacted or
         * shared.
         */
        internal fun bindFooter(context: Context, data: NewsFeedRecordsObject, position: Int, listener: NewsFeedAdapter.NewsFeedAdapterListener, itemView: View) {
            // A null liked flag and null like, comment and share counts default to false and 0.
            checkReaction(context, data.liked ?: false, itemView)
            showTotalCount(context, data.totalLikes ?: 0, data.totalComments ?: 0, data.totalShares ?: 0, itemView)
            reactionClick(context, data, itemView, listener)

            // The comment button and the comment count both call onCommentClicked with the same
            // record and position.
            itemView.findViewById<View>(R.id.btnCommentAction).setOnSingleClickListener {
                listener.onCommentClicked(data, position)
            }
            itemView.findViewById<View>(R.id.tvTotalComment).setOnSingleClickListener {
                listener.onCommentClicked(data, position)
            }
            // A post only its owner can see cannot be shared.
            if (data.privacyId == "only_me") {
                itemView.findViewById<View>(R.id.btnShareAction).hide()
            } else {
                itemView.findViewById<View>(R.id.btnShareAction).show()
                itemView.findViewById<View>(R.id.btnShareAction).setOnSingleClickListener {
                    listener.onShareClicked(data, position)
                }
            }
            // Both counts start ReactionActivity for the same postId, told apart only by the "tag"
            // extra.
            itemView.findViewById<View>(R.id.tvTotalReaction).setOnSingleClickListener {
                context.startActivity(
                    Intent(context, ReactionActivity::class.java).putExtra("tag", "REACTION").putExtra("postId", data._id)
                )
            }
            itemView.findViewById<View>(R.id.tvTotalShare).setOnSingleClickListener {
                context.startActivity(
                    Intent(context, ReactionActivity::class.java).putExtra("tag", "SHARE").putExtra("postId", data._id)
                )
            }
        }
    }
}
