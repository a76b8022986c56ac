/*
 * Renders a transaction list where each record's type string picks its row: special records stand
 * for a header, a loading spinner, or an empty or error state, and every other record is a
 * transaction. getItemViewType maps the string to a constant, onCreateViewHolder inflates a holder
 * for that constant, and onBindViewHolder binds only transaction rows and state rows. Header and
 * loading rows are shown exactly as inflated.
 */
package ig.milio.android.ui.adapter.wallet.transaction

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.wallet.TransactionPayloadRecord
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.wallet.transaction.WalletTransactionDataViewHolder
import ig.milio.android.ui.viewholder.wallet.transaction.WalletTransactionHeaderViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class TransactionAdapter(
        private val context: Context,
        private val items: ArrayList<TransactionPayloadRecord>,
        private val listener: TransactionAdapterListener,
        private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TransactionAdapterListener {
        fun onItemClicked(item: TransactionPayloadRecord)
    }

    /**
     * View type codes; 3 to 6 all inflate the same no-data row and differ only in the type string
     * handed to it when bound.
     */
    companion object {
        private const val HEADER_LAYOUT = 0
        private const val LOADING_LAYOUT = 1
        private const val NORMAL_LAYOUT = 2
        private const val NO_DATA_LAYOUT = 3
        private const val CONNECT_TIME_OUT = 4
        private const val NO_INTERNET_CONNECTION = 5
        private const val TRY_AGAIN = 6
    }

    override fun getItemViewType(position: Int): Int {
        // A null or unrecognised type reaches else, so that record is treated as an ordinary
        // transaction.
        return when (items[position].type) {
            "LOADING" -> LOADING_LAYOUT
            "TRANSACTION_HEADER" -> HEADER_LAYOUT
            "NO_DATA" -> NO_DATA_LAYOUT
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET_CONNECTION
            "TRY_AGAIN" -> TRY_AGAIN
            else -> NORMAL_LAYOUT
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_LAYOUT -> WalletTransactionHeaderViewHolder(parent.createLayoutViewHolder(R.layout.item_wallet_transaction_header_layout))
            LOADING_LAYOUT -> LoadingProgressViewHolder(parent.createLayoutViewHolder(R.layout.item_loading))
            NORMAL_LAYOUT -> WalletTransactionDataViewHolder(parent.createLayoutViewHolder(R.layout.item_wallet_transaction_data_layout))
            else -> NoDataViewHolder(parent.createLayoutViewHolder(R.layout.item_no_data_layout))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WalletTransactionDataViewHolder) {
            // The data holder gets the whole list and the click listener rather than the single
            // record at this position.
            holder.onBind(context, items, listener)
        } else if (holder is NoDataViewHolder) {
            // Passes the raw type string and the retry listener, so the state row learns which of
            // the four state types it is showing.
            items[position].type?.let { holder.onBind(it, tryAgainListener) }
        }
    }
}
