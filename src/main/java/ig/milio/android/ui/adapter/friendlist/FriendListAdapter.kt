/*
 * Drives a RecyclerView of friend search results where each SearchFriend carries a type string
 * that picks its row: a normal result, a status row (no data, time-out, no connection, try again)
 * or a loading spinner. getItemViewType turns the string into an int code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder fills the row. The items list is shared
 * with the caller, so any change to it needs a matching notify call, as removeItem makes.
 */
package ig.milio.android.ui.adapter.friendlist

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.friend.FriendListDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class FriendListAdapter(
    private val context: Context,
    private val userId: String,
    private val items: ArrayList<SearchFriend>,
    private val listener: FriendListAdapterListener,
    private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes only need to be distinct; four of them (2, 4, 5 and 6) end up sharing one
     * layout.
     */
    companion object {
        private const val CONNECT_TIME_OUT = 4
        private const val DATA = 1
        private const val NO_DATA = 2
        private const val LOADING = 3
        private const val NO_INTERNET = 5
        private const val TRY_AGAIN = 6
    }

    override fun getItemViewType(position: Int): Int {
        // Any type string not listed here falls to DATA, so ordinary search results need no
        // special marker.
        return when (items[position].type) {
            "NO_DATA" -> NO_DATA
            "TRY_AGAIN" -> TRY_AGAIN
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET
            "LOADING" -> LOADING
            else -> DATA
        }
    }

    override fun getItemCount() = items.size

    interface FriendListAdapterListener {
        fun onOptionClicked(item: SearchFriend, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATA -> {
                FriendListDataViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_friend_search_layout
                    )
                )
            }
            // All four status codes share the no-data layout, and the type string is passed to the
            // holder when it is bound.
            NO_DATA, CONNECT_TIME_OUT, NO_INTERNET, TRY_AGAIN -> {
                NoDataViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_no_data_layout
                    )
                )
            }
            else -> {
                // Only LOADING reaches this branch, since every other code is matched above.
                LoadingProgressViewHolder(
                    parent.createLayoutViewHolder(
                        R.layout.item_loading
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FriendListDataViewHolder) {
            // The data holder gets the whole list, the user id and the listener, and no position;
            // the loading holder gets no bind call at all.
            holder.onBind(context, items, userId, listener)
        } else if (holder is NoDataViewHolder) {
            holder.onBind(items[position].type, tryAgainListener)
        }
    }

    /**
     * items.size is read after the removal, so with 5 items and position 1 the changed range
     * starts at 1 and covers 3 rows, the ones that moved up by one. A position outside the list
     * throws from removeAt before either notify call.
     */
    internal fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size - position)
    }
}
