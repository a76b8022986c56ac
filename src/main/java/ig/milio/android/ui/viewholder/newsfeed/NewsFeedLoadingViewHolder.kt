/*
 * Holds the news feed's loading row; its onBind sets nothing, so the row shows its inflated layout
 * as is.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject

class NewsFeedLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun onBind(context: Context, items: ArrayList<NewsFeedRecordsObject>, position: Int) {
    }
}
