/*
 * Lists friend options, each row an icon and a title taken from a FriendOptionModel, and passes
 * taps to FriendOptionAdapterListener. The layout id and the list go to
 * BaseSingleRecyclerViewAdapter, and onBind fills one row from the list and position it is handed.
 */
package ig.milio.android.ui.adapter.friendlist

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.friends.FriendOptionModel
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

class FriendOptionAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val items: ArrayList<FriendOptionModel>,
    private val listener: FriendOptionAdapterListener
) : BaseSingleRecyclerViewAdapter<FriendOptionModel>(context, layoutId, items) {

    override fun onBind(item: ArrayList<FriendOptionModel>, position: Int, holder: ViewHolder) {
        // The views are looked up by id on every bind, so the layout given as layoutId has to
        // contain both ids.
        val icon = holder.itemView.findViewById<ImageView>(R.id.ivFriendOptionIcon)
        val title = holder.itemView.findViewById<TextView>(R.id.tvFriendOptionTitle)

        val data = item[position]

        with(icon) {
            setImageResource(data.icon)
        }

        title.text = data.title

        // The lambda captures data at bind time, so a tap reports the model that the row showed
        // when it was last bound.
        holder.itemView.setOnSingleClickListener {
            listener.onItemClicked(data)
        }
    }

    interface FriendOptionAdapterListener {
        fun onItemClicked(data: FriendOptionModel)
    }
}
