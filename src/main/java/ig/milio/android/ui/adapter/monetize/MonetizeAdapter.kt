/*
 * Shows monetize activity records in a RecyclerView, where each record's type string selects one
 * of six view types. getItemViewType turns the string into an int code. onCreateViewHolder turns
 * the code into a data row, a shared no-data layout or a loading row. onBindViewHolder then fills
 * the holder according to its class. Clicks on data rows go to MonetizeAdapterListener, and the
 * no-data row gets the NoDataViewHolder listener.
 */
package ig.milio.android.ui.adapter.monetize

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.monetize.MonetizeActivityRecord
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.monetize.MonetizeDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class MonetizeAdapter(private val items: ArrayList<MonetizeActivityRecord>,
                      private val listener: MonetizeAdapterListener,
                      private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Any type not listed here falls through to MONETIZE_DATA, so a record shows as a data row
        // unless its type names one of the five special states.
        return when (items[position].type) {
            "MONETIZE_NO_DATA" -> MONETIZE_NO_DATA
            "LOADING" -> MONETIZE_LOADING
            "NO_INTERNET_CONNECTION" -> NO_INTERNET_CONNECTION
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "TRY_AGAIN" -> TRY_AGAIN
            else -> MONETIZE_DATA
        }
    }

    /**
     * An empty list shows nothing; loading or no-data rows appear only if the caller puts records
     * with those types into the list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The codes only need to be distinct within this adapter, because RecyclerView keeps a
     * separate recycle pool for each view type.
     */
    companion object {
        private const val MONETIZE_DATA = 1
        private const val MONETIZE_NO_DATA = 2
        private const val MONETIZE_LOADING = 3
        private const val NO_INTERNET_CONNECTION = 4
        private const val CONNECT_TIME_OUT = 5
        private const val TRY_AGAIN = 6
    }

    /**
     * MONETIZE_LOADING has no branch of its own and is served by the else case, as is any other
     * code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MONETIZE_DATA -> MonetizeDataViewHolder(createLayoutViewHolder(R.layout.item_monetize_activity_layout, parent))

            MONETIZE_NO_DATA, NO_INTERNET_CONNECTION, CONNECT_TIME_OUT, TRY_AGAIN -> NoDataViewHolder(
                    createLayoutViewHolder(R.layout.item_no_data_layout, parent)
            )

            else -> LoadingProgressViewHolder(
                    createLayoutViewHolder(R.layout.item_loading, parent)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading holders reach the empty else branch and are never bound, so the loading layout
        // shows exactly as inflated.
        when (holder) {
            is MonetizeDataViewHolder -> {
                // The holder gets the whole list rather than this position, so this call does not
                // tell it which record it shows.
                holder.onBind(items, listener)
            }

            is NoDataViewHolder -> {
                // These states share one layout, so the type string tells the holder which
                // message to show.
                holder.onBind(items[position].type, tryAgainListener)
            }
            else -> {

            }
        }
    }

    interface MonetizeAdapterListener {
        fun onItemClicked(item: MonetizeActivityRecord)
    }
}
