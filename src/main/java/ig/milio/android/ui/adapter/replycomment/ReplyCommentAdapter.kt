/*
 * Lists a comment thread: the comment, its replies, a view-post row, a load-more row and status
 * rows, each chosen by the ReplyComment type string. Clicks go to ReplyCommentAdapterListener,
 * retries from status rows go to the separate NoDataViewHolderListener, and only reply rows
 * receive ownerId. The list comes from the caller and is not copied, so removeItem changes it in
 * place before notifying the view.
 */
package ig.milio.android.ui.adapter.replycomment

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.replycomment.CommentDataViewHolder
import ig.milio.android.ui.viewholder.replycomment.LoadMoreReplyViewHolder
import ig.milio.android.ui.viewholder.replycomment.ReplyCommentDataViewHolder
import ig.milio.android.ui.viewholder.replycomment.ViewPostViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class ReplyCommentAdapter(
    private val context: Context,
    private val items: ArrayList<ReplyComment>,
    private val listener: ReplyCommentAdapterListener,
    private val ownerId: String,
    private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids are used only for matching in the when blocks, so they only need to stay
     * distinct.
     */
    companion object {
        private const val COMMENT_TYPE = 1
        private const val REPLY_COMMENT_TYPE = 2
        private const val LOAD_MORE_REPLY = 3
        private const val CONNECT_TIME_OUT = 4
        private const val NO_INTERNET_CONNECTION = 5
        private const val TRY_AGAIN = 6
        private const val VIEW_POST = 7
    }

    interface ReplyCommentAdapterListener {
        fun onReplyCommentClickViewMedia(item: ReplyComment)

        fun onReplyCommentLongClicked(item: ReplyComment, position: Int)

        fun onReplyClicked()

        fun onLoadMoreReply()

        fun onViewPostClicked()

        fun onRetryReplyCommentClicked(item: ReplyComment, position: Int)
    }

    /**
     * "TRY_AGAIN" and "NO_DATA" both map to TRY_AGAIN. Any unlisted string falls through to a
     * reply row, so a reply item needs no particular type value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            "COMMENT_TYPE" -> COMMENT_TYPE
            "LOAD_MORE_REPLY" -> LOAD_MORE_REPLY
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET_CONNECTION
            "TRY_AGAIN", "NO_DATA" -> TRY_AGAIN
            "VIEW_POST_TYPE" -> VIEW_POST
            else -> REPLY_COMMENT_TYPE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            COMMENT_TYPE -> CommentDataViewHolder(
                parent.createLayoutViewHolder(
                    R.layout.item_comment_layout
                )
            )
            VIEW_POST -> ViewPostViewHolder(
                parent.createLayoutViewHolder(
                    R.layout.item_reply_comment_view_post_layout
                )
            )
            REPLY_COMMENT_TYPE -> ReplyCommentDataViewHolder(
                parent.createLayoutViewHolder(
                    R.layout.item_reply_comment_layout
                )
            )
            // Three status types share the no-data layout. The else branch below is reached only
            // by LOAD_MORE_REPLY, because every other view type is matched above it.
            CONNECT_TIME_OUT, NO_INTERNET_CONNECTION, TRY_AGAIN -> NoDataViewHolder(
                parent.createLayoutViewHolder(
                    R.layout.item_no_data_layout
                )
            )
            else -> LoadMoreReplyViewHolder(
                parent.createLayoutViewHolder(
                    R.layout.item_more_previous_reply_layout
                )
            )
        }
    }

    /**
     * Status rows receive their own type string and tryAgainListener. The other holders get the
     * whole list or only the listener, never the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentDataViewHolder -> {
                holder.onBind(context, items, listener)
            }
            is ViewPostViewHolder -> {
                holder.onBind(items, listener)
            }
            is ReplyCommentDataViewHolder -> {
                holder.onBind(context, items, listener, ownerId)
            }
            is LoadMoreReplyViewHolder -> {
                holder.onBind(listener)
            }
            is NoDataViewHolder -> {
                holder.onBind(items[position].type, tryAgainListener)
            }
        }
    }

    /**
     * Removes the item at the given position and updates the list.
     */
    internal fun removeItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside the list, and this
        // happens before any notification is sent.
        items.removeAt(position)

        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position)
        // Rebinds every row after the removed one so that holders pick up their shifted positions.
        // For example, removing position 1 from five items leaves four and rebinds from position 1
        // with a count of 3.
        notifyItemRangeChanged(position, items.size - position)
    }
}
