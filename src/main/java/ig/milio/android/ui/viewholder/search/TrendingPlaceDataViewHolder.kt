/*
 * Binds the trending-places row, with content chosen by the SearchModel's type string.
 * TRENDING_PLACE_DATA shows a horizontal list of places and hides the button.
 * TRENDING_PLACE_OFF_LOCATION and TRENDING_PLACE_REFRESH hide the list and show a button labelled
 * with locationText. That button calls the SearchAdapterListener to turn location on or to
 * refresh.
 */
package ig.milio.android.ui.viewholder.search

import android.content.Context
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.search.SearchModel
import ig.milio.android.ui.adapter.search.SearchAdapter
import ig.milio.android.ui.adapter.search.TrendingPlaceAdapter
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class TrendingPlaceDataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val rvTrendingPlace = itemView.findViewById<RecyclerView>(R.id.rvTrendingPlace)
    private val btnTrendingPlaceOnLocation = itemView.findViewById<Button>(R.id.btnTrendingPlaceOnLocation)

    internal fun onBind(context: Context, items: ArrayList<SearchModel>, listener: SearchAdapter.SearchAdapterListener) {

        val item = items[adapterPosition]

        // Any other type string matches no branch, so the views keep the visibility, text and
        // listener left by an earlier bind.
        when (item.type) {

            "TRENDING_PLACE_DATA" -> {

                btnTrendingPlaceOnLocation.hide()
                rvTrendingPlace.show()
                rvTrendingPlace.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // When trendingPlace is null, the adapter is set to null and the list shows
                // nothing.
                rvTrendingPlace.adapter = item.trendingPlace?.let { TrendingPlaceAdapter(context, R.layout.item_trending_place_layout, it) }
                rvTrendingPlace.isFocusable = false
            }
            "TRENDING_PLACE_OFF_LOCATION" -> {

                rvTrendingPlace.hide()
                btnTrendingPlaceOnLocation.show()
                btnTrendingPlaceOnLocation.text = item.locationText
                btnTrendingPlaceOnLocation.setOnClickListener {

                    // The lambda captures this bind's item, so the flag sent is the one present
                    // when the row was bound.
                    listener.onTurnOnLocation(item.locationFlag)
                }
            }
            "TRENDING_PLACE_REFRESH" -> {

                rvTrendingPlace.hide()
                btnTrendingPlaceOnLocation.show()
                btnTrendingPlaceOnLocation.text = item.locationText
                btnTrendingPlaceOnLocation.setOnClickListener {

                    listener.onRefreshData()
                }
            }
        }
    }
}
