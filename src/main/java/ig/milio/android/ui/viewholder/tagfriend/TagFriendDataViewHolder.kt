/*
 * Shows one friend search result as a picker row with avatar, official badge, full name and
 * checkbox, and reports selection changes to the adapter's listener. Both a direct press on the
 * checkbox and a tap anywhere on the row end in the same onItemSelected call, with the action
 * string TAG_FRIEND_SELECT or TAG_FRIEND_UNSELECT. The checkbox starts from the item's isChecked
 * flag, and this holder never writes that flag back itself.
 */
package ig.milio.android.ui.viewholder.tagfriend

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.ui.adapter.tagfriend.TagFriendAdapter
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import java.util.ArrayList

class TagFriendDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rvTagFriendProfilePic: CircleImageView = itemView.findViewById(R.id.rvTagFriendProfilePic)
    private val ivTagFriendOfficialAccount: ImageView = itemView.findViewById(R.id.ivTagFriendOfficialAccount)
    private val tvTagFriendFullName: TextView = itemView.findViewById(R.id.tvTagFriendFullName)
    private val cbTagFriend: CheckBox = itemView.findViewById(R.id.cbTagFriend)

    internal fun onBind(items: ArrayList<SearchFriend>, listener: TagFriendAdapter.TagFriendAdapterListener) {
        val searchFriend = items[adapterPosition]

        Glide.with(rvTagFriendProfilePic)
            .load(searchFriend.profilePic)
            .placeholder(R.color.placeholder_bg)
            .into(rvTagFriendProfilePic)

        // Visibility is set on every bind because a recycled row would otherwise keep the previous
        // friend's badge state.
        if (searchFriend.officialAccount) {
            ivTagFriendOfficialAccount.show()
        } else {
            ivTagFriendOfficialAccount.hide()
        }

        tvTagFriendFullName.text = searchFriend.firstname + " " + searchFriend.lastname
        // This assignment can fire a listener left over from an earlier bind, but that listener's
        // isPressed check keeps the programmatic change from being reported.
        cbTagFriend.isChecked = searchFriend.isChecked

        cbTagFriend.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    listener.onItemSelected(searchFriend, adapterPosition, "TAG_FRIEND_SELECT")
                } else {
                    listener.onItemSelected(searchFriend, adapterPosition, "TAG_FRIEND_UNSELECT")
                }
            }
        }

        // A row tap flips the checkbox in code and reports the matching action itself. The check
        // listener above ignores that flip, so each tap yields exactly one callback; for example,
        // a tap on an unchecked row checks it and sends TAG_FRIEND_SELECT once.
        itemView.setOnClickListener {
            if (!cbTagFriend.isChecked) {
                cbTagFriend.isChecked = true
                listener.onItemSelected(searchFriend, adapterPosition, "TAG_FRIEND_SELECT")
            } else {
                cbTagFriend.isChecked = false
                listener.onItemSelected(searchFriend, adapterPosition, "TAG_FRIEND_UNSELECT")
            }
        }
    }

}
