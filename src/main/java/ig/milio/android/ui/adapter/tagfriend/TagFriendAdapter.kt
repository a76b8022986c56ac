/*
 * Lists friends that can be tagged, mixing friend rows with status rows for loading, empty,
 * timeout, no-connection and try-again states, chosen by each SearchFriend's type string. The type
 * maps to a private code, the code picks the layout and holder, and the holder's class decides how
 * it is bound. Friend rows report choices through TagFriendAdapterListener, whose callback also
 * carries a flag string. Status rows use the try-again listener.
 */
package ig.milio.android.ui.adapter.tagfriend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.tagfriend.TagFriendDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class TagFriendAdapter(private val items: ArrayList<SearchFriend>, private val listener: TagFriendAdapterListener, private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            "NO_DATA" ->
                NO_DATA
            "CONNECT_TIME_OUT" ->
                CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" ->
                NO_INTERNET
            "LOADING" ->
                LOADING
            "TRY_AGAIN" ->
                TRY_AGAIN
            else ->
                DATA
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The four status codes share one layout, and only the type string passed in
            // onBindViewHolder tells them apart.
            NO_DATA, CONNECT_TIME_OUT, NO_INTERNET, TRY_AGAIN -> {
                val v = parent.createLayoutViewHolder(R.layout.item_no_data_layout)
                NoDataViewHolder(v)
            }
            DATA -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_tag_friend_layout)
                TagFriendDataViewHolder(v1)
            }
            else -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_loading)
                LoadingProgressViewHolder(v1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading holders match neither branch and are left unbound.
        when (holder) {
            is TagFriendDataViewHolder ->
                holder.onBind(items, listener)
            is NoDataViewHolder ->
                holder.onBind(items[position].type, tryAgainListener)

        }
    }

    companion object {
        private const val NO_DATA: Int = 2
        private const val CONNECT_TIME_OUT: Int = 4
        private const val NO_INTERNET: Int = 5
        private const val LOADING: Int = 3
        private const val DATA: Int = 1
        private const val TRY_AGAIN: Int = 6
    }

    interface TagFriendAdapterListener {
        /**
         * This adapter never calls the callback itself; it hands the listener to the friend row
         * holder, and the flag string is not interpreted here.
         */
        fun onItemSelected(item: SearchFriend, position: Int, flag: String)
    }
}
