/*
 * Lists searched users below a header row, or shows a no-data row, and lets the host edit the
 * backing list in place. Each item's type string selects a header, no-data or user row. Header and
 * user holders receive SearchUserAdapterListener for clear-all, clear-item and item clicks. The
 * list is held by reference and shared with the host. clearAll, replaceItems and removeItem each
 * pair a change to that list with the matching RecyclerView notification.
 */
package ig.milio.android.ui.adapter.search

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.friends.SearchUserItem
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.search.SearchUserDataViewHolder
import ig.milio.android.ui.viewholder.search.SearchUserHeaderViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class SearchUserAdapter(
    private val items: ArrayList<SearchUserItem>,
    private val listener: SearchUserAdapterListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object
    {
        private const val HEADER = 1
        private const val DATA = 2
        private const val NO_DATA = 3
    }

    internal fun clearAll()
    {
        items.clear()
        notifyDataSetChanged()
    }

    // Moves the item to the first position below the header
    internal fun replaceItems(position: Int, item: SearchUserItem)
    {
        // Index 0 is taken to be the header. The item is removed first and then inserted at index
        // 1. For example, with the item at 4 it ends at 1, and the items formerly at 1 to 3 move
        // to 2 to 4. position must be valid, and at least one item must remain after the removal.
        items.removeAt(position)
        notifyItemRemoved(position)
        items.add(1, item)
        notifyItemInserted(1)
    }

    internal fun removeItem(position: Int)
    {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Marks every row from position to the end as changed so they are bound again after the
        // shift. Removing index 2 from 6 items leaves 5, so 3 rows, indices 2 to 4, are refreshed.
        notifyItemRangeChanged(position, items.size - position)
    }

    override fun getItemViewType(position: Int): Int
    {
        // Anything other than the header or no-data strings is treated as a user row.
        return when (items[position].type)
        {
            "SEARCH_USER_HEADER" ->
            {
                HEADER
            }

            "NO_DATA" ->
            {
                NO_DATA
            }

            else ->
            {
                DATA
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType)
        {
            HEADER ->
            {
                SearchUserHeaderViewHolder(createLayoutViewHolder(R.layout.item_search_user_header, parent))
            }

            NO_DATA ->
            {
                NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            }

            else ->
            {
                SearchUserDataViewHolder(createLayoutViewHolder(R.layout.item_single_user_layout, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder)
        {
            is SearchUserHeaderViewHolder ->
            {
                holder.onBind(listener)
            }

            is SearchUserDataViewHolder ->
            {
                holder.onBind(items, listener)
            }

            is NoDataViewHolder ->
            {
                // The no-data holder is bound here without a try-again listener, only with the
                // type string.
                holder.onBind(items[position].type)
            }
        }
    }

    interface SearchUserAdapterListener
    {
        fun onClearAllClicked()

        fun onClearItemClicked(item: SearchUserItem, position: Int)

        fun onItemClicked(item: SearchUserItem, position: Int)
    }
}
