/*
 * Shows a list of stickers in which some entries are status rows rather than stickers, and each
 * Sticker's type string picks the row kind. getItemViewType maps that string to a private int
 * code, onCreateViewHolder inflates a layout for the code, and onBindViewHolder fills the holder
 * according to its class. Sticker rows report clicks through StickerAdapterListener. The four
 * status rows share one no-data layout and the try-again listener.
 */
package ig.milio.android.ui.adapter.sticker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.comment.Sticker
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.sticker.StickerDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class StickerAdapter(private val items: ArrayList<Sticker>, private val listener: StickerAdapterListener, private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Five exact strings select status codes, and any other type value falls to STICKER_DATA;
        // for example, "LOADING" gives 3 and "NO_DATA" gives 2.
        return when (items[position].type) {
            "NO_DATA" ->
                STICKER_NO_DATA
            "CONNECT_TIME_OUT" ->
                CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" ->
                NO_INTERNET_CONNECTION
            "LOADING" ->
                LOADING
            "TRY_AGAIN" ->
                TRY_AGAIN
            else ->
                STICKER_DATA
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All four status codes inflate the same no-data layout. LOADING has no branch of its own,
        // so it reaches the else branch along with any unlisted code.
        return when (viewType) {
            STICKER_NO_DATA -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_no_data_layout)
                NoDataViewHolder(v1)
            }
            CONNECT_TIME_OUT -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_no_data_layout)
                NoDataViewHolder(v1)
            }
            NO_INTERNET_CONNECTION -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_no_data_layout)
                NoDataViewHolder(v1)
            }
            TRY_AGAIN -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_no_data_layout)
                NoDataViewHolder(v1)
            }
            STICKER_DATA -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_sticker_layout)
                StickerDataViewHolder(v1)
            }
            else -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_loading)
                LoadingProgressViewHolder(v1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are told apart by class, so a LoadingProgressViewHolder gets no binding. Status
        // rows receive the row's type string, which is the only thing separating, say, a timeout
        // row from a no-internet row that uses the same layout.
        when (holder) {
            is StickerDataViewHolder ->
                holder.onBind(items, listener)
            is NoDataViewHolder ->
                holder.onBind(items[position].type, tryAgainListener)
        }
    }

    /**
     * The codes are private and compared only within this adapter, so they just need to be
     * distinct.
     */
    companion object {
        private const val STICKER_NO_DATA: Int = 2
        private const val CONNECT_TIME_OUT: Int = 4
        private const val NO_INTERNET_CONNECTION: Int = 5
        private const val LOADING: Int = 3
        private const val STICKER_DATA: Int = 1
        private const val TRY_AGAIN: Int = 6
    }

    interface StickerAdapterListener {
        fun onStickerItemClicked(stickerId: String, stickerUrl: String)
    }
}
