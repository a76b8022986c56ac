/*
 * Binds one row of a user search list: a profile picture through Glide, an official-account badge,
 * the full name and a clear icon. Taps on the row and on the clear icon go to the
 * SearchUserAdapterListener with the item and its position, so the adapter's owner decides what
 * happens.
 */
package ig.milio.android.ui.viewholder.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.friends.SearchUserItem
import ig.milio.android.ui.adapter.search.SearchUserAdapter
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class SearchUserDataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val ivProfilePic = itemView.findViewById<CircleImageView>(R.id.ivSingleUserProfilePic)
    private val ivOfficialAccount = itemView.findViewById<ImageView>(R.id.ivSingleUserOfficialAccount)
    private val tvFullName = itemView.findViewById<TextView>(R.id.tvSingleUserFullName)
    private val ivClear = itemView.findViewById<ImageView>(R.id.ivClear)

    internal fun onBind(items: ArrayList<SearchUserItem>, listener: SearchUserAdapter.SearchUserAdapterListener) {

        val item = items[adapterPosition]

        Glide.with(ivProfilePic).load(item.profilePic).placeholder(R.color.placeholder_bg).into(ivProfilePic)

        if (item.officialAccount) {
            ivOfficialAccount.show()
        }
        else {
            ivOfficialAccount.hide()
        }

        // The clear icon shows only for items whose type is exactly "recent". Its listener is
        // still set below, but a hidden view receives no taps.
        if (item.type == "recent") {
            ivClear.show()
        }
        else {
            ivClear.hide()
        }

        tvFullName.text = "${item.firstname} ${item.lastname}"

        // adapterPosition is read when the tap happens, not at bind time, so it reflects any moves
        // made since then.
        itemView.setOnSingleClickListener { listener.onItemClicked(item, adapterPosition) }

        ivClear.setOnSingleClickListener { listener.onClearItemClicked(item, adapterPosition) }
    }
}
