/*
 * Turns a list of BlockListRecord entries into RecyclerView rows, where each record's type string
 * decides whether its row is a blocked-user entry, a notice (no data, try again, no internet) or a
 * loading spinner. getItemViewType maps the string to an int code, onCreateViewHolder inflates the
 * layout for that code, and onBindViewHolder fills the holder. The adapter keeps the caller's
 * ArrayList and reads it on every call, so changes to that list appear once the adapter is
 * notified.
 */
package ig.milio.android.ui.adapter.block

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.block.BlockListRecord
import ig.milio.android.ui.viewholder.block.BlockListViewHolder
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class BlockAdapter(private val context: Context, private val items: ArrayList<BlockListRecord>, private val listener: BlockAdapterListener,
                   private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Any type other than these four strings falls to DATA_TYPE, so an unrecognised value is
        // drawn as a blocked-user row.
        return when (items[position].type) {
            "NO_DATA" -> NO_DATA_TYPE
            "TRY_AGAIN" -> TRY_AGAIN
            "NO_INTERNET_CONNECTION" -> NO_INTERNET
            "LOADING" -> LOADING_TYPE
            else -> {
                DATA_TYPE
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATA_TYPE -> BlockListViewHolder(createLayoutViewHolder(R.layout.item_block_layout, parent))
            // All three notice types share one layout; the holder tells them apart by the type
            // string it gets in onBind.
            NO_DATA_TYPE, TRY_AGAIN, NO_INTERNET -> NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            else -> LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
        }
    }

    /**
     * Loading rows are never bound, so only data and notice holders get filled here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The data holder gets the whole list and no position, so choosing its own record is left
        // to the holder.
        if (holder is BlockListViewHolder) holder.onBind(context, items, listener)
        else if (holder is NoDataViewHolder)
            // If type is null, toString() passes the text "null" on to the notice holder.
            holder.onBind(items[position].type.toString(), tryAgainListener)
    }

    interface BlockAdapterListener {
        fun onItemClicked(item: BlockListRecord, position: Int)
    }

    companion object {
        /**
         * The codes only need to differ from one another; no other adapter sees them.
         */
        private const val DATA_TYPE = 1
        private const val LOADING_TYPE = 2
        private const val NO_DATA_TYPE = 3
        private const val TRY_AGAIN = 4
        private const val NO_INTERNET = 5
    }
}
