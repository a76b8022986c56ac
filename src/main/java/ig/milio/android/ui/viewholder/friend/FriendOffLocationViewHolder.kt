/*
 * Binds a call-to-action row for the nearby section; depending on the item type, its button either
 * refreshes the data or asks to turn on location. Like the empty-state row, it wraps its content
 * when friend-request data is present and otherwise fills the parent.
 */
package ig.milio.android.ui.viewholder.friend

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.util.view.setOnSingleClickListener

class FriendOffLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mFriendTurnOnLocationRoot: LinearLayout = itemView.findViewById(R.id.friendTurnOnLocationRoot)

    fun onBind(items: ArrayList<FriendModel>, listener: FriendsAdapter.FriendAdapterListener) {
        val model = items[adapterPosition]

        // Only these two types get a click handler; for any other type, this bind sets none.
        if (model.type == "FRIEND_NEARBY_REFRESH") {
            itemView.findViewById<Button>(R.id.btnTurnOnLocation).setOnSingleClickListener {
                listener.onRefreshData()
            }
        } else if (model.type == "FRIEND_NEARBY_OFF_LOCATION") {

            itemView.findViewById<Button>(R.id.btnTurnOnLocation).setOnSingleClickListener {
                // Passes the item's locationFlag through to the listener unchanged.
                listener.onTurnOnLocationClicked(model.locationFlag)
            }
        }

        // The label comes from the item for either type.
        itemView.findViewById<Button>(R.id.btnTurnOnLocation).text = model.locationText

        // The first FRIEND_REQUEST_DATA item ends the scan with a wrapped height.
        for (x in items) {
            if (x.type == "FRIEND_REQUEST_DATA") {
                mFriendTurnOnLocationRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                return
            }
        }
        mFriendTurnOnLocationRoot.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
