/*
 * Shows a wallet list plus an add-wallet entry, telling them apart only by id: an entry with id 0
 * becomes the add row, whose holder is given the listener for onAddNewWallet, and any other id
 * becomes a wallet data row.
 */
package ig.milio.android.ui.adapter.wallet.wallet

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.ui.viewholder.wallet.wallet.WalletAddViewHolder
import ig.milio.android.ui.viewholder.wallet.wallet.WalletDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class WalletAdapter(private val items: ArrayList<WalletPayload>, private val listener: WalletAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface WalletAdapterListener {
        fun onAddNewWallet()
    }

    companion object {
        private const val DATA_LAYOUT = 1
        private const val ADD_LAYOUT = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Putting an entry with id 0 in the list is what produces the add row; a list with no such
        // entry shows no add row, and two such entries show two.
        return when (items[position].id) {
            0 -> ADD_LAYOUT
            else -> DATA_LAYOUT
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATA_LAYOUT -> WalletDataViewHolder(parent.createLayoutViewHolder(R.layout.item_wallet_data_layout))
            else -> WalletAddViewHolder(parent.createLayoutViewHolder(R.layout.item_wallet_add_layout))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Data rows receive the full list rather than the entry at this position; the add row
        // needs only the listener.
        if (holder is WalletDataViewHolder) {
            holder.onBind(items)
        } else if (holder is WalletAddViewHolder) {
            holder.onBind(listener)
        }
    }
}
