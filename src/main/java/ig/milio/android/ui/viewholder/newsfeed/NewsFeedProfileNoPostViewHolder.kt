package ig.milio.android.ui.viewholder.newsfeed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The row under a profile that has no post yet; its layout says so.
 */
class NewsFeedProfileNoPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
