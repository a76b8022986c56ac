/*
 * Fills a native ad row from an InMobiNative object stored in the feed item's nativeAdJson map
 * under the INMOBI_INSTANCE key. onBind pulls the object out of the map and passes it to
 * populateNativeAdView. That method sets the icon, texts, rating and call to action, and inserts
 * the ad's primary view sized to the parent's width.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.inmobi.ads.InMobiNative

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject

class NewsFeedNativeAdViewHolder(itemView: View, private val parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {

    private val icon: ImageView = itemView.findViewById(R.id.adIcon)
    private val title: TextView = itemView.findViewById(R.id.adTitle)
    private val description: TextView = itemView.findViewById(R.id.adDescription)
    private val action: Button = itemView.findViewById(R.id.adAction)
    private val adContent: FrameLayout = itemView.findViewById(R.id.adContent)
    private val ratingBar: RatingBar = itemView.findViewById(R.id.adRating)

    fun onBind(context: Context, item: NewsFeedRecordsObject) {
        try {
            // A missing map, or a value of another type, throws here; the catch then skips the
            // bind, so the row keeps whatever a previous bind set.
            val inMobiNative = item.nativeAdJson?.get("INMOBI_INSTANCE") as InMobiNative
            populateNativeAdView(context, inMobiNative)
        } catch (e: Exception) {
            return
        }
    }

    private fun populateNativeAdView(context: Context, nativeAd: InMobiNative) {
        Glide.with(context).load(nativeAd.adIconUrl).into(icon)
        title.text = nativeAd.adTitle
        description.text = nativeAd.adDescription
        // Any view left from a previous bind is removed before the new one is added.
        adContent.removeAllViews()
        // The width passed in is the parent's width at the moment of binding.
        adContent.addView(nativeAd.getPrimaryViewOfWidth(context, itemView, parent, parent.width))
        action.text = nativeAd.adCtaText
        val rating:Float = nativeAd.adRating
        ratingBar.rating = rating
        // A rating of exactly 0 hides the bar instead of showing empty stars.
        ratingBar.visibility = if (rating == 0f) View.GONE else View.VISIBLE
        action.setOnClickListener {
            // One click both reports the ad click and opens the ad's landing page.
            nativeAd.reportAdClickAndOpenLandingPage()
        }
    }
}
