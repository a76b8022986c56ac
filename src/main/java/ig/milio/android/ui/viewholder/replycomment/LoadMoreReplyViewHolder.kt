package ig.milio.android.ui.viewholder.replycomment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.ui.adapter.replycomment.ReplyCommentAdapter
import ig.milio.android.util.view.setOnSingleClickListener

/**
 * "View previous replies": a tap loads the next page of older replies.
 */
class LoadMoreReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(listener: ReplyCommentAdapter.ReplyCommentAdapterListener) {
        itemView.setOnSingleClickListener {
            listener.onLoadMoreReply()
        }
    }
}
