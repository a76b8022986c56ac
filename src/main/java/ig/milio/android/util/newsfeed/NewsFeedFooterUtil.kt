/*
 * Draws and handles the like, comment and share footer of a news feed item view. checkReaction and
 * reactionClick both rely on the private setReaction to switch the like label between its active
 * and inactive look. showTotalCount fills the three total labels with singular or plural text.
 * reactionClick changes the item's liked flag and totalLikes in place, updates the views, then
 * reports to the listener, so the item and the view stay in step across clicks.
 */
package ig.milio.android.util.newsfeed

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.util.converter.convertDpToPixel
import ig.milio.android.util.converter.prettyCount
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

/**
 * Always applies the inactive look first, then the active look only when liked, so the label never
 * keeps a previous active state.
 */
fun checkReaction(context: Context, liked: Boolean, itemView: View) {
    setReaction(context, false, itemView)
    if (liked) setReaction(context, true, itemView)
}

/**
 * True sets the active colour and ic_like_active as the left drawable, false restores colorLCS and
 * ic_like; the zeros mean no top, right or bottom drawable.
 */
private fun setReaction(context: Context, status: Boolean, itemView: View) {
    if (status) {
        itemView.findViewById<TextView>(R.id.tvReaction).setTextColor(ContextCompat.getColor(context, R.color.colorActiveLike))
        itemView.findViewById<TextView>(R.id.tvReaction).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_active, 0, 0, 0)
    } else {
        itemView.findViewById<TextView>(R.id.tvReaction).setTextColor(ContextCompat.getColor(context, R.color.colorLCS))
        itemView.findViewById<TextView>(R.id.tvReaction).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0)
    }
}

/**
 * Each total is handled on its own, and a null total leaves its label untouched. Above zero, the
 * label shows prettyCount text that is singular only for exactly 1, so 1 gives "like" and 2 gives
 * "likes"; zero or below hides it.
 */
fun showTotalCount(context: Context, totalReaction: Int?, totalComment: Int?, totalShare: Int?, itemView: View) {
    totalReaction?.let {
        if (it > 0) {
            itemView.findViewById<TextView>(R.id.tvTotalReaction).show()
            if (it > 1) itemView.findViewById<TextView>(R.id.tvTotalReaction).text = "${prettyCount(it)} likes"
            else itemView.findViewById<TextView>(R.id.tvTotalReaction).text = "${prettyCount(it)} like"
        } else itemView.findViewById<TextView>(R.id.tvTotalReaction).hide()
    }
    totalComment?.let {
        if (it > 0) {
            itemView.findViewById<TextView>(R.id.tvTotalComment).show()

            if (it > 1) itemView.findViewById<TextView>(R.id.tvTotalComment).text = "${prettyCount(it)} comments"
            else itemView.findViewById<TextView>(R.id.tvTotalComment).text = "${prettyCount(it)} comment"
        } else itemView.findViewById<TextView>(R.id.tvTotalComment).hide()
    }
    totalShare?.let {
        if (it > 0) {
            itemView.findViewById<TextView>(R.id.tvTotalShare).show()
            // Showing shares gives the comment label 14dp top and bottom padding with none on the
            // right, while hiding shares adds 20dp right padding instead.
            itemView.findViewById<TextView>(R.id.tvTotalComment).setPadding(0, convertDpToPixel(context, 14F), 0, convertDpToPixel(context, 14F))

            if (it > 1) itemView.findViewById<TextView>(R.id.tvTotalShare).text = "${prettyCount(it)} shares"
            else itemView.findViewById<TextView>(R.id.tvTotalShare).text = "${prettyCount(it)} share"
        } else {
            itemView.findViewById<TextView>(R.id.tvTotalShare).hide()
            itemView.findViewById<TextView>(R.id.tvTotalComment).setPadding(
                    0, convertDpToPixel(context, 14F), convertDpToPixel(context, 20F), convertDpToPixel(context, 14F))
        }
    }
    // A null comment or share total leaves the separator dot as it was. Otherwise the dot shows
    // only when comments and shares are both above zero.
    if (totalComment != null && totalShare != null) {
        if (totalComment > 0 && totalShare > 0) itemView.findViewById<View>(R.id.vDot).show() else itemView.findViewById<View>(R.id.vDot).hide()
    }
}

/**
 * The handler reads item.liked at click time, not at bind time, and the not-null assertion needs
 * liked to be set before any click.
 */
fun reactionClick(context: Context, item: NewsFeedRecordsObject, itemView: View, listener: NewsFeedAdapter.NewsFeedAdapterListener) {
    itemView.findViewById<RelativeLayout>(R.id.btnReactionAction).setOnClickListener {
        if (!item.liked!!) {
            item.liked = true
            itemView.findViewById<TextView>(R.id.tvTotalReaction).show()
            // A null totalLikes stays null after plus, so the label text below is skipped.
            item.totalLikes = item.totalLikes?.plus(1)
            setReaction(context, true, itemView)
            item.totalLikes?.let {
                // Counts of 1000 and above keep their current text
                if (it < 1000) {
                    // Uses the raw number rather than prettyCount, so 5 gives "5 likes".
                    if (it > 1) itemView.findViewById<TextView>(R.id.tvTotalReaction).text = "${item.totalLikes} likes"
                    else itemView.findViewById<TextView>(R.id.tvTotalReaction).text = "${item.totalLikes} like"
                }
            }
            // The listener is told only after the item and views already show the new like.
            listener.onReactionClicked(item, "REACTION_INSERT", "5ce21afecad40db1a86bf624")
        } else {
            item.liked = false
            // Example: a count of 1 becomes 0, which fails the check below and falls through to
            // the else branch.
            item.totalLikes = item.totalLikes?.minus(1)
            setReaction(context, false, itemView)

            item.totalLikes?.let {
                if (it > 0) {
                    itemView.findViewById<TextView>(R.id.tvTotalReaction).show()
                    if (it < 1000) {
                        if (it > 1) itemView.findViewById<TextView>(R.id.tvTotalReaction).text = "${item.totalLikes} likes"
                        else itemView.findViewById<TextView>(R.id.tvTotalReaction).text = "${item.totalLikes} like"
                    }
                } else {
                    // Reached when totalLikes is zero or below. Zero hides the like label, and the
                    // comment and share labels are reset from the item's own totals, where a null
                    // total is not 0 and so shows.
                    if (item.totalLikes == 0) itemView.findViewById<TextView>(R.id.tvTotalReaction).hide() else itemView.findViewById<TextView>(R.id.tvTotalReaction).show()
                    if (item.totalComments == 0) itemView.findViewById<TextView>(R.id.tvTotalComment).hide() else itemView.findViewById<TextView>(R.id.tvTotalComment).show()
                    if (item.totalShares == 0) itemView.findViewById<TextView>(R.id.tvTotalShare).hide() else itemView.findViewById<TextView>(R.id.tvTotalShare).show()
                }
            }
            // Sends the same id string as the insert call, with only the action name changed.
            listener.onReactionClicked(item, "REACTION_REMOVE", "5ce21afecad40db1a86bf624")
        }
    }
}
