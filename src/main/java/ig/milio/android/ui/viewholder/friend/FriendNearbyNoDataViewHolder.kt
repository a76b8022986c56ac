/*
 * Sizes the empty-state row of the nearby section: it wraps its content when the list also holds
 * friend-request data, and otherwise fills the parent.
 */
package ig.milio.android.ui.viewholder.friend

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.friends.FriendModel

class FriendNearbyNoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mFriendNoDataRoot: LinearLayout = itemView.findViewById(R.id.friendNoDataRoot)

    fun onBind(items: ArrayList<FriendModel>) {

        // Only the height field of the existing layout params is changed, and the first
        // FRIEND_REQUEST_DATA item ends the scan.
        for (x in items) {
            if (x.type == "FRIEND_REQUEST_DATA") {
                mFriendNoDataRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                return
            }
        }
        mFriendNoDataRoot.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
