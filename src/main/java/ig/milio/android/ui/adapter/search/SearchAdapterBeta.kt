/*
 * Binds one recent-search row, with its icon and text, in a single-layout list built on
 * BaseSingleRecyclerViewAdapter, and removes the row background from the last row.
 */
package ig.milio.android.ui.adapter.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.search.SearchModelBeta

class SearchAdapterBeta(private val context: Context, private val layoutRes: Int, private val items: ArrayList<SearchModelBeta>): BaseSingleRecyclerViewAdapter<SearchModelBeta>(context, layoutRes, items)
{
    override fun onBind(item: ArrayList<SearchModelBeta>, position: Int, holder: ViewHolder)
    {
        holder.itemView.findViewById<ImageView>(R.id.ivRecentSearchIcon).setImageResource(item[position].searchIcon)
        holder.itemView.findViewById<TextView>(R.id.tvRecentSearchText).text = item[position].searchText
        val layout = holder.itemView.findViewById<LinearLayout>(R.id.layoutRecentSearchItem)
        // Saves the layout's original background in its tag on the first bind, so a recycled view
        // that lost it as the last row can get it back at another position.
        if (layout.tag == null) layout.tag = layout.background
        // The last row has no divider background
        if (position >= items.size - 1)
        {
            // Resource id 0 clears the background.
            layout.setBackgroundResource(0)
        }
        else
        {
            // Restores the saved drawable; as? yields null if the tag holds anything else, which
            // also leaves no background.
            layout.background = layout.tag as? Drawable
        }
    }
}
