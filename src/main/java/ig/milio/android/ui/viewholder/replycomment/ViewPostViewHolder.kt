/*
 * Binds the header row that names whose post the reply belongs to, in styled HTML, and forwards a
 * tap on it to the adapter listener.
 */
package ig.milio.android.ui.viewholder.replycomment

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.ui.adapter.replycomment.ReplyCommentAdapter
import ig.milio.android.util.view.setOnSingleClickListener

class ViewPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvViewPost = itemView.findViewById<TextView>(R.id.tvViewPost)

    internal fun onBind(
        items: ArrayList<ReplyComment>,
        listener: ReplyCommentAdapter.ReplyCommentAdapterListener
    ) {
        val comment = items[adapterPosition]

        // Compares nullable ids, so a missing user and a missing post owner also count as equal
        // and show the "your post" text.
        if (comment.user?._id == comment.ownerPost?._id) {
            tvViewPost.text =
                Html.fromHtml("Reply on your <b><font color='#FC8429'>post<font></b>")
        } else {
            // The owner's names are HTML-encoded so markup in a name shows as text; a null name
            // becomes the string "null" through toString().
            tvViewPost.text =
                Html.fromHtml("Reply on <b><font color='#FC8429'>${TextUtils.htmlEncode(comment.ownerPost?.firstname.toString())} ${TextUtils.htmlEncode(comment.ownerPost?.lastname.toString())}</font></b>'s <b><font color='#FC8429'>post</font></b>")
        }

        // The listener gets no arguments, so the row itself passes nothing about which post was
        // tapped.
        tvViewPost.setOnSingleClickListener {
            listener.onViewPostClicked()
        }
    }
}
