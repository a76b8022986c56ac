/*
 * Fills each trending place card with its image, name, address, rating stars and rating count.
 * Tapping the card opens PopularPlaceNewsFeedActivity for that place. It builds on
 * BaseSingleRecyclerViewAdapter with the layout given by layoutId, and the views are looked up by
 * id on every bind.
 */
package ig.milio.android.ui.adapter.search

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.location.TrendingPlace
import ig.milio.android.ui.milio.place.PopularPlaceNewsFeedActivity
import ig.milio.android.util.converter.prettyCount
import ig.milio.android.util.newsfeed.displayRatingStar
import ig.milio.android.util.view.setOnSingleClickListener

class TrendingPlaceAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val items: ArrayList<TrendingPlace>
) :
    BaseSingleRecyclerViewAdapter<TrendingPlace>(context, layoutId, items) {
    override fun onBind(
        item: ArrayList<TrendingPlace>,
        position: Int,
        holder: ViewHolder
    ) {
        val ivTrendingPlaceImage: ImageView = holder.itemView.findViewById(R.id.ivTrendingPlaceImage)
        val tvTrendingPlaceName: TextView = holder.itemView.findViewById(R.id.tvTrendingPlaceName)
        val tvTrendingPlaceAddress: TextView = holder.itemView.findViewById(R.id.tvTrendingPlaceAddress)
        val ivTrendingPlaceRating: ImageView = holder.itemView.findViewById(R.id.ivTrendingPlaceRating)
        val tvTrendingPlaceRating: TextView = holder.itemView.findViewById(R.id.tvTrendingPlaceRating)
        val data: TrendingPlace = item[position]

        // Glide shows map_no_image while the featured image loads.
        Glide.with(context)
            .load(data.featuredImg)
            .placeholder(R.drawable.map_no_image)
            .into(ivTrendingPlaceImage)

        tvTrendingPlaceName.run {
            text = data.name
        }

        tvTrendingPlaceAddress.run {
            text = data.address
        }

        tvTrendingPlaceRating.run {
            // prettyCount formats the total number of ratings, which is then wrapped in
            // parentheses next to the stars.
            text = ("(" + prettyCount(data.totalRate) + ")")
        }

        // Draws the stars for data.rate into ivTrendingPlaceRating.
        displayRatingStar(ivTrendingPlaceRating, data.rate)

        // The click listener is set again on every bind, so a recycled view always opens the place
        // it currently shows. It passes the name and coordinates under the keys placeName,
        // latitude and longitude, and the activity has to read those same keys.
        holder.itemView.setOnSingleClickListener {
            context.startActivity(
                Intent(context, PopularPlaceNewsFeedActivity::class.java)
                    .putExtra("placeName", data.name)
                    .putExtra("latitude", data.lat)
                    .putExtra("longitude", data.lng)
            )
        }
    }
}
