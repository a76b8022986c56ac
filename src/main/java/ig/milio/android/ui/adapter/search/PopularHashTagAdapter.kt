/*
 * Shows a list of popular hash tags, or a status row in their place, by turning each item's type
 * string into a view type and then into a view holder. getItemViewType maps the string to a
 * private constant, and onCreateViewHolder inflates a layout for that constant. onBindViewHolder
 * then fills whichever holder class it gets back. Status rows (no data, time out, no internet, try
 * again) all use the no-data layout and receive the type string and the try-again listener.
 * Loading rows get a progress holder and are never bound.
 */
package ig.milio.android.ui.adapter.search

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.location.PopularHashTag
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.search.PopularHashTagViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class PopularHashTagAdapter(
    private val context: Context,
    private val items: ArrayList<PopularHashTag>,
    private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object
    {
        private const val DATA = 1
        private const val NO_DATA = 2
        private const val CONNECT_TIME_OUT = 3
        private const val NO_INTERNET_CONNECTION = 4
        private const val LOADING = 5
        private const val TRY_AGAIN = 6
    }

    override fun getItemViewType(position: Int): Int {
        // Any type string not listed here falls through to DATA, so an item with an unlisted type
        // renders as a hash tag row rather than a status row.
        return when (items[position].type)
        {
            "NO_DATA" ->
            {
                NO_DATA
            }

            "TRY_AGAIN" ->
            {
                TRY_AGAIN
            }

            "CONNECT_TIME_OUT" ->
            {
                CONNECT_TIME_OUT
            }

            "NO_INTERNET_CONNECTION" ->
            {
                NO_INTERNET_CONNECTION
            }

            "LOADING" ->
            {
                LOADING
            }

            else ->
            {
                DATA
            }
        }
    }

    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType)
        {
            DATA ->
            {
                PopularHashTagViewHolder(createLayoutViewHolder(R.layout.item_popular_hash_tag_layout, parent))
            }

            // Four status types share one layout; the type string passed in onBindViewHolder is
            // what tells them apart on screen.
            NO_DATA, CONNECT_TIME_OUT, NO_INTERNET_CONNECTION, TRY_AGAIN ->
            {
                NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            }

            else ->
            {
                // Only LOADING reaches this branch, since getItemViewType returns no other value
                // outside the cases above.
                LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LoadingProgressViewHolder matches no branch, so loading rows keep their inflated layout
        // as is.
        when (holder)
        {
            is PopularHashTagViewHolder ->
            {
                // The holder receives the whole list rather than items[position]; which entries it
                // shows is decided inside PopularHashTagViewHolder.
                holder.onBind(context, items)
            }
            is NoDataViewHolder ->
            {
                holder.onBind(items[position].type, tryAgainListener)
            }
        }
    }
}
