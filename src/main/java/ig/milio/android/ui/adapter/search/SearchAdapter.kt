/*
 * Builds the search screen's mixed list of trending places, popular hash tags, a hash tag title
 * and status rows from one list of SearchModel items keyed by a type string. getItemViewType maps
 * that string to one of ten private constants, and onCreateViewHolder picks a holder and layout
 * for it. onBindViewHolder then dispatches on the holder class. The three trending-place types
 * share one holder and layout. SearchAdapterListener goes only to trending-place rows, while the
 * try-again listener goes to hash tag data rows and status rows.
 */
package ig.milio.android.ui.adapter.search

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.search.SearchModel
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.search.PopularHashTagDataViewHolder
import ig.milio.android.ui.viewholder.search.PopularHashTagTitleViewHolder
import ig.milio.android.ui.viewholder.search.TrendingPlaceDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class SearchAdapter(private val context: Context, private val items: ArrayList<SearchModel>, private val listener: SearchAdapterListener, private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    companion object
    {
        private const val TRENDING_PLACE_DATA = 1
        private const val TRENDING_PLACE_OFF_LOCATION = 2
        private const val TRENDING_PLACE_REFRESH = 3
        private const val POPULAR_HASH_TAG_TITLE = 4
        private const val POPULAR_HASH_TAG_DATA = 5
        private const val CONNECT_TIME_OUT = 6
        private const val NO_INTERNET_CONNECT = 7
        private const val LOADING = 8
        private const val TRY_AGAIN = 9
        private const val NO_DATA = 10
    }

    override fun getItemViewType(position: Int): Int
    {
        // Any type string outside the nine listed maps to LOADING, so a row with an unknown type
        // shows the progress layout instead of data.
        return when (items[position].type)
        {
            "NO_DATA" ->
            {
                NO_DATA
            }

            "POPULAR_HASH_TAG_DATA" ->
            {
                POPULAR_HASH_TAG_DATA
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
                NO_INTERNET_CONNECT
            }

            "TRENDING_PLACE_DATA" ->
            {
                TRENDING_PLACE_DATA
            }

            "TRENDING_PLACE_OFF_LOCATION" ->
            {
                TRENDING_PLACE_OFF_LOCATION
            }

            "TRENDING_PLACE_REFRESH" ->
            {
                TRENDING_PLACE_REFRESH
            }

            "POPULAR_HASH_TAG_TITLE" ->
            {
                POPULAR_HASH_TAG_TITLE
            }

            else ->
            {
                LOADING
            }
        }
    }

    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when (viewType)
        {
            // Off-location and refresh rows are built with the same holder and layout as data
            // rows, so any difference between them has to come from TrendingPlaceDataViewHolder's
            // binding.
            TRENDING_PLACE_DATA, TRENDING_PLACE_OFF_LOCATION, TRENDING_PLACE_REFRESH ->
            {
                TrendingPlaceDataViewHolder(createLayoutViewHolder(R.layout.item_trending_place_data_layout, parent))
            }

            POPULAR_HASH_TAG_DATA ->
            {
                // Hash tag data rows reuse the trending-place layout, so edits to
                // item_trending_place_data_layout change both kinds of row.
                PopularHashTagDataViewHolder(createLayoutViewHolder(R.layout.item_trending_place_data_layout, parent))
            }

            POPULAR_HASH_TAG_TITLE ->
            {
                PopularHashTagTitleViewHolder(createLayoutViewHolder(R.layout.item_popular_hash_tag_title_layout, parent))
            }

            // The four status types share the no-data layout; the type string passed at bind time
            // is what separates time-out, no-internet, try-again and no-data rows.
            CONNECT_TIME_OUT, NO_INTERNET_CONNECT, TRY_AGAIN, NO_DATA ->
            {
                NoDataViewHolder(createLayoutViewHolder(R.layout.item_no_data_layout, parent))
            }

            else ->
            {
                // Reached only by LOADING, the one constant not named in the branches above.
                LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Loading rows match no branch and stay as inflated.
        when (holder)
        {
            is TrendingPlaceDataViewHolder ->
            {
                // Trending-place rows get the full list and the screen listener, so the holder can
                // call onRefreshData or onTurnOnLocation on the host.
                holder.onBind(context, items, listener)
            }

            is PopularHashTagTitleViewHolder ->
            {
                // The title row reads only the hash tag total carried by its own item.
                holder.onBind(context, items[position].totalPopularHashTag)
            }

            is PopularHashTagDataViewHolder ->
            {
                holder.onBind(context, items, tryAgainListener)
            }

            is NoDataViewHolder ->
            {
                holder.onBind(items[position].type, tryAgainListener)
            }
        }
    }

    /**
     * Implemented by the host of the list; in this adapter it is handed only to
     * TrendingPlaceDataViewHolder.
     */
    interface SearchAdapterListener
    {
        fun onRefreshData()

        fun onTurnOnLocation(flag: Int)
    }
}
