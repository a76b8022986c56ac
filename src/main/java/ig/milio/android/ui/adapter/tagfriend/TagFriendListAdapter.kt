/*
 * Shows TagFriend entries as single-user rows, with status rows for loading, empty, timeout,
 * no-connection and try-again states picked by each entry's type string. Like the other adapters,
 * it maps the type to a private code, inflates a layout per code and binds by holder class. It
 * takes no item listener: data rows are bound with the Context and the list, and only status rows
 * get a callback, the try-again listener.
 */
package ig.milio.android.ui.adapter.tagfriend

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.tagfriend.TagFriend
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.tagfriend.TagFriendListDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class TagFriendListAdapter(private val context: Context, private val items: ArrayList<TagFriend>, private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Any type other than the five status strings counts as a data row; for example,
        // "TRY_AGAIN" yields 6 and a no-data holder.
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
            // Status codes share the no-data layout, and the type string bound later separates
            // them.
            NO_DATA, NO_INTERNET, CONNECT_TIME_OUT, TRY_AGAIN -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_no_data_layout)
                NoDataViewHolder(v1)
            }
            DATA -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_single_user_layout)
                TagFriendListDataViewHolder(v1)
            }
            else -> {
                val v1 = parent.createLayoutViewHolder(R.layout.item_loading)
                LoadingProgressViewHolder(v1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagFriendListDataViewHolder ->
                holder.onBind(context, items)
            is NoDataViewHolder ->
                holder.onBind(items[position].type, tryAgainListener)

        }
    }

    companion object {
        /**
         * Here NO_INTERNET is 4 and CONNECT_TIME_OUT is 5, the reverse of TagFriendAdapter.
         * Because the codes are private and compared only within this adapter, only their
         * distinctness matters.
         */
        private const val NO_DATA: Int = 2
        private const val NO_INTERNET: Int = 4
        private const val CONNECT_TIME_OUT: Int = 5
        private const val LOADING: Int = 3
        private const val DATA: Int = 1
        private const val TRY_AGAIN: Int = 6
    }
}
