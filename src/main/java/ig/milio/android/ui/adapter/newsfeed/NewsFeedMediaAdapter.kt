/*
 * Lays out the media of one feed post, one row per NewsFeedRecordMedia, using a single layout and
 * holder type. Each holder gets the owning post, the whole media list with its own index, the feed
 * listener and the post's row in the outer feed.
 */
package ig.milio.android.ui.adapter.newsfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedMediaViewHolder

import java.util.ArrayList

/**
 * newsFeedAdapterPosition is fixed at construction and is not updated here if the post's row later
 * moves in the outer feed.
 */
class NewsFeedMediaAdapter(
        private val context: Context,
        private val item: NewsFeedRecordsObject,
        private val items: ArrayList<NewsFeedRecordMedia>?,
        private val newsFeedAdapterListener: NewsFeedAdapter.NewsFeedAdapterListener,
        private val newsFeedAdapterPosition: Int
) : RecyclerView.Adapter<NewsFeedMediaViewHolder>() {

    /**
     * items must be non-null by the time RecyclerView asks for a count; a null list throws
     * NullPointerException here.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsFeedMediaViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params resolve against it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_post_media, parent, false)
        return NewsFeedMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsFeedMediaViewHolder, position: Int) {
        holder.onBind(context, item, items, position, newsFeedAdapterListener, newsFeedAdapterPosition)
    }
}
