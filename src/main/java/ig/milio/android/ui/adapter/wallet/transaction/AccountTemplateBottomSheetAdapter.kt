/*
 * Binds each account template row in a bottom sheet list: the base adapter supplies the holder and
 * position, and onBind fills the profile picture, full name and account id from the entry at that
 * position, then forwards taps to the listener. The divider is set on every bind, in both
 * directions, because recycled row views keep whatever visibility they last had.
 */
package ig.milio.android.ui.adapter.wallet.transaction

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.wallet.AccountTemplateData
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

class AccountTemplateBottomSheetAdapter(
        context: Context,
        private val items: ArrayList<AccountTemplateData>,
        layoutRes: Int,
        private val listener: AccountTemplateBottomSheetAdapterListener) :
        BaseSingleRecyclerViewAdapter<AccountTemplateData>(context, layoutRes, items) {

    /**
     * Callback for a tapped row; it receives the entry from the adapter's own list at the position
     * the row was bound with.
     */
    interface AccountTemplateBottomSheetAdapterListener {
        fun onItemClicked(item: AccountTemplateData)
    }

    override fun onBind(item: ArrayList<AccountTemplateData>, position: Int, holder: ViewHolder) {
        val ivTTProfilePic = holder.itemView.findViewById<CircleImageView>(R.id.ivTTProfilePic)
        val tvTTFullName = holder.itemView.findViewById<TextView>(R.id.tvTTFullName)
        val tvTTAccountId = holder.itemView.findViewById<TextView>(R.id.tvTTAccountId)
        val ttDivider = holder.itemView.findViewById<View>(R.id.ttDivider)

        // Only the final row hides its divider: with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        if (position >= items.size - 1)
            ttDivider.hide()
        else
            ttDivider.visibility = View.VISIBLE

        Glide.with(ivTTProfilePic).load(items[position].profilePic).into(ivTTProfilePic)
        tvTTFullName.text = items[position].fullName
        tvTTAccountId.text = items[position].accountId

        // The lambda captures this bind's position, so a rebind replaces the listener with one for
        // the new position.
        holder.itemView.setOnSingleClickListener {
            listener.onItemClicked(items[position])
        }
    }
}
