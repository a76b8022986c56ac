/*
 * Drives a RecyclerView of alerts where each row's view is chosen by its AlertData type string: a
 * header, alert entries, a loading spinner, or one shared no-data view for empty, offline, timeout
 * and retry states. getItemViewType maps the string to an int id, onCreateViewHolder inflates the
 * matching layout for that id, and onBindViewHolder dispatches on the holder's class.
 */
package ig.milio.android.ui.adapter.alert

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.alert.AlertData
import ig.milio.android.ui.viewholder.alert.AlertDataViewHolder
import ig.milio.android.ui.viewholder.alert.AlertHeaderViewHolder
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class AlertAdapter(private val context: Context,
                   private val items: ArrayList<AlertData>,
                   private val listener: AlertAdapterListener,
                   private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AlertAdapterListener {
        fun onAlertItemClicked(item: AlertData, position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // Any type not listed here, including null, is treated as a regular alert entry (DATA).
        return when (items[position].type) {
            "ALERT_HEADER" -> HEADER
            "NO_DATA" -> NO_DATA
            "NO_INTERNET_CONNECTION" -> NO_INTERNET_CONNECTION
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "TRY_AGAIN" -> TRY_AGAIN
            "LOADING" -> LOADING
            else -> DATA
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> AlertHeaderViewHolder(createLayoutViewHolder(R.layout.item_alert_header_layout, parent))
            DATA -> AlertDataViewHolder(createLayoutViewHolder(R.layout.item_alert_data_layout, parent))
            // Four status types share one no-data layout, and the type string passed at bind time
            // tells them apart. Only LOADING reaches the else branch.
            NO_DATA, NO_INTERNET_CONNECTION,
            CONNECT_TIME_OUT, TRY_AGAIN -> NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            else -> LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and data holders receive the whole list and no position. The loading holder is
        // never bound.
        when (holder) {
            is AlertHeaderViewHolder -> holder.onBind(items)
            is AlertDataViewHolder -> holder.onBind(context,items, listener)
            is NoDataViewHolder -> {
                // The type is non-null whenever this holder was created for the row, because a
                // null type maps to DATA.
                items[position].type?.let {
                    holder.onBind(it, tryAgainListener)
                }
            }
        }
    }

    /**
     * The view-type ids must stay distinct from each other. They are only compared within this
     * adapter.
     */
    companion object {
        private const val HEADER = 0
        private const val DATA = 1
        private const val NO_DATA = 2
        private const val NO_INTERNET_CONNECTION = 3
        private const val CONNECT_TIME_OUT = 4
        private const val LOADING = 5
        private const val TRY_AGAIN= 6

    }
}
