/*
 * Binds one row of a friend search list: it loads the profile picture with Glide, shows the
 * official badge and full name, and wires two taps. Tapping the row opens ProfileActivity for that
 * friend. The option icon appears only on other users' rows, and its tap reports back through
 * FriendListAdapter's listener. The friend is looked up by adapterPosition, so the adapter must
 * pass the same list it uses for positions.
 */
package ig.milio.android.ui.viewholder.friend

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import ig.milio.android.R
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.ui.adapter.friendlist.FriendListAdapter
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class FriendListDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivSearchFriendProfilePic: CircleImageView = itemView.findViewById(R.id.ivSearchFriendProfilePic)
    private val ivSearchFriendOfficialAccount: ImageView = itemView.findViewById(R.id.ivSearchFriendOfficialAccount)
    private val tvSearchFriendFullName: TextView = itemView.findViewById(R.id.tvSearchFriendFullName)
    private val ivSearchFriendOption: ImageView = itemView.findViewById(R.id.ivSearchFriendOption)

    internal fun onBind(context: Context, items: ArrayList<SearchFriend>, userId: String, listener: FriendListAdapter.FriendListAdapterListener) {
        // Reads the item at the holder's current position, so items must be the list the adapter
        // is showing; NO_POSITION (-1) would throw here.
        val friend = items[adapterPosition]

        Glide
            .with(context)
            .load(friend.profilePic)
            .placeholder(R.color.placeholder_bg)
            .into(ivSearchFriendProfilePic)

        if (friend.officialAccount) {
            ivSearchFriendOfficialAccount.show()
        } else {
            ivSearchFriendOfficialAccount.hide()
        }

        tvSearchFriendFullName.text = "${friend.firstname} ${friend.lastname}"
        // Hides the option icon on the signed-in user's own row, where friend._id equals userId,
        // so no options are offered for oneself.
        if (friend._id != userId) {
            ivSearchFriendOption.show()
        } else {
            ivSearchFriendOption.hide()
        }

        // Opens ProfileActivity with this bind's friend _id under the "profileId" extra.
        itemView.setOnSingleClickListener {
            context.startActivity(Intent(context, ProfileActivity::class.java).putExtra("profileId", friend._id))
        }

        // adapterPosition is read again when the tap happens, so the listener gets the row's
        // position at click time, not at bind time.
        ivSearchFriendOption.setOnSingleClickListener {
            listener.onOptionClicked(friend, adapterPosition)
        }
    }
}
