/*
 * Binds one popular-hashtag tile: the tag text without its first character, an item count, a
 * background, and a click that opens HashTagNewsFeedActivity with the full tag. A non-empty
 * feature URL is loaded under a transparent overlay with white text. Otherwise a bundled
 * background is loaded with black text, chosen by generateIndex, a counter this holder keeps and
 * advances after each bind.
 */
package ig.milio.android.ui.viewholder.search

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import ig.milio.android.R
import ig.milio.android.data.model.location.PopularHashTag
import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedActivity
import ig.milio.android.util.Constant
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class PopularHashTagViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val ivHashTagContainer = itemView.findViewById<ImageView>(R.id.hashTagContainer)
    private val viewTransparent = itemView.findViewById<View>(R.id.viewTransparent)
    private val tvTitleHashTag = itemView.findViewById<TextView>(R.id.title_hash_tag)
    private val tvCountDataInHashTag = itemView.findViewById<TextView>(R.id.count_data_in_hash_tag)

    /**
     * The counter belongs to the holder, not the item, so a tile's bundled background depends on
     * how often this holder has been bound, not on the tile's position.
     */
    private var generateIndex = 0

    internal fun onBind(context: Context, items: ArrayList<PopularHashTag>) {
        val popularHashTag = items[adapterPosition]
        // substring(1) drops the first character, so "#travel" shows as "travel". hashtag must be
        // non-null.
        tvTitleHashTag.text = popularHashTag.hashtag!!.substring(1)

        // Only counts above 1 get the plural, so a count of 0 reads "0 item".
        if (popularHashTag.count > 1) {
            tvCountDataInHashTag.text = "${popularHashTag.count} items"
        }
        else {
            tvCountDataInHashTag.text = "${popularHashTag.count} item"
        }

        itemView.setOnSingleClickListener {

            context.startActivity(Intent(context, HashTagNewsFeedActivity::class.java).putExtra("hashTagData", popularHashTag.hashtag))
        }

        if (popularHashTag.feature != "") {

            viewTransparent.show()

            tvTitleHashTag.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            tvCountDataInHashTag.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            // If loading the feature image fails, the bundled background at the current index is
            // shown instead.
            Glide.with(context).load(popularHashTag.feature)
                .placeholder(R.color.placeholder_bg)
                .error(Constant.POPULAR_HASH_TAG_BACKGROUND[generateIndex])
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivHashTagContainer)
        }
        else {

            viewTransparent.hide()

            tvTitleHashTag.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            tvCountDataInHashTag.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))


            Glide.with(context).load(Constant.POPULAR_HASH_TAG_BACKGROUND[generateIndex])
                .placeholder(R.color.placeholder_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivHashTagContainer)
        }

        // Cycle through the ten background images
        generateIndex++

        if (generateIndex >= 10) {
            // The index wraps at 10, so lookups stay within 0 to 9. After index 9, the next bind
            // uses 0.
            generateIndex = 0
        }
    }
}
