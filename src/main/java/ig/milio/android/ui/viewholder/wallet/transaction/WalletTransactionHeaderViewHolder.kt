package ig.milio.android.ui.viewholder.wallet.transaction

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The title row above the transactions; its layout holds the text.
 */
class WalletTransactionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
