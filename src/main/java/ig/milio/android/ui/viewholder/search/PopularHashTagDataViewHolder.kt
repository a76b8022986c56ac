/*
 * Binds a search row holding popular hashtags into a nested two-column grid. onBind reads the
 * SearchModel at this holder's position and hides the row's title, divider and location button. It
 * then builds a PopularHashTagAdapter over the list, and a GridLayoutManager whose span lookup
 * asks that adapter for each item's view type.
 */
package ig.milio.android.ui.viewholder.search

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.search.SearchModel
import ig.milio.android.ui.adapter.search.PopularHashTagAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.view.hide

class PopularHashTagDataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val rvTrendingPlace = itemView.findViewById<RecyclerView>(R.id.rvTrendingPlace)
    private val tvSearchTitle = itemView.findViewById<TextView>(R.id.tvSearchTitle)
    private val vSearchDivider = itemView.findViewById<View>(R.id.vSearchDivider)
    private val btnTrendingPlaceOnLocation = itemView.findViewById<Button>(R.id.btnTrendingPlaceOnLocation)

    private lateinit var mAdapter : PopularHashTagAdapter
    private lateinit var mGridLayoutManager: GridLayoutManager

    internal fun onBind(context: Context, items: ArrayList<SearchModel>, tryAgainListener: NoDataViewHolder.NoDataViewHolderListener) {
        val popularHashTag = items[adapterPosition].popularHashTag

        tvSearchTitle.hide()
        vSearchDivider.hide()
        btnTrendingPlaceOnLocation.hide()

        // The hashtag list must be non-null: if it is null, let yields null and !! throws a
        // NullPointerException. A new adapter is built on every bind.
        mAdapter = popularHashTag?.let { PopularHashTagAdapter(context, it, tryAgainListener) }!!
        mGridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // View type 1 takes one column, every other type spans the full row
            override fun getSpanSize(position: Int): Int {

                // mAdapter is read at layout time, so spans follow the adapter from the latest
                // bind. With 2 columns, two type-1 items share a row, and any other type fills a
                // row alone.
                return when (mAdapter.getItemViewType(position)) {
                    1 -> 1
                    else -> 2
                }
            }
        }
        rvTrendingPlace.layoutManager = mGridLayoutManager
        rvTrendingPlace.adapter = mAdapter
        rvTrendingPlace.isFocusable = false
    }
}
