package ig.milio.android.ui.viewholder.newsfeed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Stands in for a post that is hidden while its edit uploads; the row shows nothing.
 */
class NewsFeedEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
