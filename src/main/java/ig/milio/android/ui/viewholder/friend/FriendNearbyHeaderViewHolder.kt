/*
 * Binds the header above the nearby-friends section. It sets the title, shows the see-more link
 * only for ten or more nearby friends, and shows a divider only when the list also holds
 * friend-request data.
 */
package ig.milio.android.ui.viewholder.friend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class FriendNearbyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(items: ArrayList<FriendModel>, listener: FriendsAdapter.FriendAdapterListener) {
        val model = items[adapterPosition]

        // The link reports the FRIENDS_NEARBY section key to the listener.
        itemView.findViewById<TextView>(R.id.tvFriendNearbySeeMore).setOnClickListener {
            listener.onSeeMoreClicked("FRIENDS_NEARBY")
        }

        itemView.findViewById<TextView>(R.id.tvFriendNearbyTitle).text = model.title
        showSeeMore(model.totalFriendNearby)

        // Scans the whole list, and the first FRIEND_REQUEST_DATA item shows the divider and ends
        // onBind early; a list with no such item hides the divider.
        for (x in items) {
            if (x.type == "FRIEND_REQUEST_DATA") {
                itemView.findViewById<View>(R.id.friendNearbyHeaderDivider).show()
                return
            }
        }
        itemView.findViewById<View>(R.id.friendNearbyHeaderDivider).hide()
    }

    private fun showSeeMore(size: Int) {
        // Boundary example: a total of 10 shows the link and 9 hides it.
        if (size >= 10) {
            itemView.findViewById<TextView>(R.id.tvFriendNearbySeeMore).show()
        } else {
            itemView.findViewById<TextView>(R.id.tvFriendNearbySeeMore).hide()
        }
    }
}
