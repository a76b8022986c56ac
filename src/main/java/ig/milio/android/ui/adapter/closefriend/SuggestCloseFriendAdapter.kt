/*
 * Shows suggested close friends as RecyclerView rows, mapping each record's type string to a
 * friend row, one of four notice rows, or a loading row. getItemViewType picks the code,
 * onCreateViewHolder inflates a layout for it, and onBindViewHolder hands friend rows the whole
 * list with the item listener, and notice rows their type string with the retry listener. Unlike
 * the edit adapter, these rows do not swipe.
 */
package ig.milio.android.ui.adapter.closefriend

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.friends.SuggestCloseFriend
import ig.milio.android.ui.viewholder.closefriend.SuggestCloseFriendDataViewHolder
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class SuggestCloseFriendAdapter(private val context: Context,
                                private val items: ArrayList<SuggestCloseFriend>,
                                private val listener: SuggestCloseFriendAdapterListener,
                                private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {

        // Any type not listed here, including an unknown one, is treated as a friend row.
        return when (items[position].type) {
            "NO_DATA" -> NO_DATA
            "TRY_AGAIN" -> TRY_AGAIN
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET_CONNECTION
            "LOADING" -> LOADING
            else -> {
                DATA
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch covers LOADING and any other unmatched code, so both get the spinner
        // layout.
        return when (viewType) {
            DATA -> SuggestCloseFriendDataViewHolder(createLayoutViewHolder(R.layout.item_suggest_close_friend_layout, parent))
            // All four notice types share one layout; the type string passed in onBind tells them
            // apart.
            NO_DATA, TRY_AGAIN, CONNECT_TIME_OUT, NO_INTERNET_CONNECTION ->
                NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            else -> LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
        }
    }

    /**
     * Loading rows need no data and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuggestCloseFriendDataViewHolder)
            // The holder gets the full list and no position, so it picks its own record from the
            // list.
            holder.onBind(context, items, listener)
        else if (holder is NoDataViewHolder)
            holder.onBind(items[position].type, tryAgainListener)
    }

    interface SuggestCloseFriendAdapterListener {
        /**
         * The position is handed back with the item, so the caller can update that row.
         */
        fun onItemClicked(data: SuggestCloseFriend, position: Int)
    }

    companion object {
        /**
         * These codes are local to this adapter and only need to be unique within it.
         */
        private const val DATA = 1
        private const val LOADING = 2
        private const val NO_DATA = 3
        private const val CONNECT_TIME_OUT = 4
        private const val NO_INTERNET_CONNECTION = 5
        private const val TRY_AGAIN = 6
    }

}
