/*
 * Lists wallets in a bottom sheet by their currency shortcut, hides the divider under the final
 * row and reports the tapped wallet to the listener.
 */
package ig.milio.android.ui.adapter.wallet.wallet

import android.content.Context
import android.view.View
import android.widget.TextView

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

class WalletBottomSheetAdapter(
        context: Context,
        private val items: ArrayList<WalletPayload>,
        layoutRes: Int,
        private val listener: WalletBottomSheetAdapterListener) :
        BaseSingleRecyclerViewAdapter<WalletPayload>(context, layoutRes, items) {

    interface WalletBottomSheetAdapterListener {
        fun onItemClicked(item: WalletPayload)
    }

    override fun onBind(item: ArrayList<WalletPayload>, position: Int, holder: ViewHolder) {
        val lblDialogWalletName = holder.itemView.findViewById<TextView>(R.id.lblDialogWalletName)
        val divider = holder.itemView.findViewById<View>(R.id.divider)

        // GONE only for the last position: with 4 items, positions 0 to 2 show a divider and
        // position 3 does not.
        divider.visibility = if (position >= items.size - 1) View.GONE else View.VISIBLE

        // The label reads the list passed into onBind, while the click handler below reads the
        // constructor's list.
        lblDialogWalletName.text = item[position].currency_shortcut

        holder.itemView.setOnSingleClickListener {
            listener.onItemClicked(items[position])
        }
    }
}
