package ig.milio.android.ui.viewholder.wallet.wallet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.ui.adapter.wallet.wallet.WalletAdapter
import ig.milio.android.util.view.setOnSingleClickListener

/**
 * The "new wallet" entry at the end of the wallet list.
 */
class WalletAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(listener: WalletAdapter.WalletAdapterListener) {
        itemView.setOnSingleClickListener {
            listener.onAddNewWallet()
        }
    }
}
