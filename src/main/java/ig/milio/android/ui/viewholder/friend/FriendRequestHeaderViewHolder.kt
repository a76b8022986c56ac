/*
 * Binds the header of the friend-requests section: it sets the title from the item, shows the
 * see-more link only for ten or more requests, and sends taps on the link to the listener with the
 * FRIENDS_REQUEST key.
 */
package ig.milio.android.ui.viewholder.friend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class FriendRequestHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(items: ArrayList<FriendModel>, listener: FriendsAdapter.FriendAdapterListener) {
        // The header item is looked up by adapterPosition, so items must be the adapter's current
        // list.
        val model = items[adapterPosition]

        itemView.findViewById<TextView>(R.id.tvFriendRequestTitle).text = model.title
        showSeeMore(model.totalFriendRequest)

        itemView.findViewById<TextView>(R.id.tvFriendRequestSeeMore).setOnSingleClickListener {
            listener.onSeeMoreClicked("FRIENDS_REQUEST")
        }
    }

    private fun showSeeMore(size: Int) {
        // For example, a totalFriendRequest of 10 shows the link and 9 hides it.
        if (size >= 10) {
            itemView.findViewById<TextView>(R.id.tvFriendRequestSeeMore).show()
        } else {
            itemView.findViewById<TextView>(R.id.tvFriendRequestSeeMore).hide()
        }
    }
}
