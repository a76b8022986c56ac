/*
 * Binds profile About rows for the base single-layout RecyclerView adapter: each row shows an icon
 * resource, a title and a name, and the Joined row's name is formatted through
 * DateTimeConvertUtil.
 */
package ig.milio.android.ui.adapter.about

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.util.converter.DateTimeConvertUtil

class AboutAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val items: ArrayList<ProfileAbout>
) : BaseSingleRecyclerViewAdapter<ProfileAbout>(context, layoutId, items) {

    /**
     * Receives the whole list and picks the row by position, so position must be within the bounds
     * of item.
     */
    override fun onBind(
        item: ArrayList<ProfileAbout>,
        position: Int,
        holder: BaseSingleRecyclerViewAdapter.ViewHolder
    ) {
        val ivAboutIcon = holder.itemView.findViewById<ImageView>(R.id.ivAboutIcon)
        val tvAboutTitle = holder.itemView.findViewById<TextView>(R.id.tvAboutTitle)
        val tvAboutName = holder.itemView.findViewById<TextView>(R.id.tvAboutName)

        val about = item[position]

        ivAboutIcon.setImageResource(about.icon)

        tvAboutTitle.text = about.title

        tvAboutName.text = about.name

        // For the "Joined" entry the name holds a timestamp shown as elapsed time
        if (about.title == "Joined") {
            // For this row, about.name must be a numeric string, or toLong throws
            // NumberFormatException. This overwrites the plain name set above, so the title check
            // must stay after that assignment.
            tvAboutName.text =
                DateTimeConvertUtil.getCreatedTime(
                    about.name.toLong(),
                    true
                )
        }


    }
}
