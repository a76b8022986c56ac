/*
 * Binds friend search results into a row layout chosen by the caller, showing each friend's
 * picture and names. A tap reports the friend and its position to the listener. The list is passed
 * to BaseSingleRecyclerViewAdapter, which calls onBind for each row, and removeItem lets the owner
 * drop a row.
 */
package ig.milio.android.ui.adapter.tagfriend

import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.util.view.setOnSingleClickListener

class SelectTagFriendAdapter(
        private val context: Context,
        @LayoutRes private val layoutId: Int,
        private val items: ArrayList<SearchFriend>,
        private val listener: SelectTagFriendAdapterListener
) : BaseSingleRecyclerViewAdapter<SearchFriend>(context, layoutId, items) {

    override fun onBind(item: ArrayList<SearchFriend>, position: Int, holder: ViewHolder) {
        val ivSelectTagFriendProfilePic: CircleImageView = holder.itemView.findViewById(R.id.ivSelectTagFriendProfilePic)
        val tvSelectTagFriendFirstName: TextView = holder.itemView.findViewById(R.id.tvSelectTagFriendFirstName)
        val tvSelectTagFriendLastName: TextView = holder.itemView.findViewById(R.id.tvSelectTagFriendLastName)

        val data = item[position]

        // Set Profile Pic//
        Glide.with(context)
                .load(data.profilePic)
                .placeholder(R.color.placeholder_bg)
                .into(ivSelectTagFriendProfilePic)

        // Set Firstname//
        tvSelectTagFriendFirstName.text = data.firstname

        // Set Lastname
        tvSelectTagFriendLastName.text = data.lastname

        // Handle On Click//
        holder.itemView.setOnSingleClickListener {
            // The position is captured when the row is bound, so it stays correct only if later
            // rows are rebound after a removal.
            listener.onSelectedItem(data, position)
        }
    }

    internal fun removeItem(position: Int) {
        this.items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every row after the removed one so their click handlers capture their new
        // positions. For example, removing index 1 of 5 leaves 4 items and rebinds indices 1 to 3.
        // The position must lie within the list, or removeAt throws.
        notifyItemRangeChanged(position, this.items.size - position)
    }

    interface SelectTagFriendAdapterListener {
        fun onSelectedItem(item: SearchFriend, position: Int)
    }
}
