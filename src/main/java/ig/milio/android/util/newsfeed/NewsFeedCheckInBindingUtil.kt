/*
 * Binds a news-feed check-in item and makes tapping it open the place in a maps app. It picks one
 * of two visual styles depending on whether the post has media, loads the place's featured image
 * and icon with Glide, and fills in the name, address, review count and a star-rating image.
 * showCheckInLayout is the entry point: it applies the style first, then loads images and sets
 * text, so later steps can hide views the style helpers showed. The rating goes from
 * showRatingView through displayRatingStar to showRatingImage. Every view is looked up by id on
 * the passed itemView, so that view must contain all the ids used here.
 */
package ig.milio.android.util.newsfeed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

fun showCheckInLayout(context: Context, itemView: View, media: ArrayList<NewsFeedRecordMedia>?, location: NewsFeedLocation?) {

    // Only a null list selects the no-media style; an empty list still takes the with-media
    // branch.
    if (media == null) {
        includeCheckInNoMedia(context, itemView)

        //      to show background
        if (location?.featuredImg.isNullOrEmpty()) {
            // With no image to load, the spinner is hidden at once; otherwise nothing would ever
            // hide it.
            itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
        } else {
            Glide.with(context)
                    .load(location?.featuredImg)
                    .addListener(object : RequestListener<Drawable> {
                        // Both callbacks return false, so Glide still delivers the result to the
                        // target itself; they only hide the spinner on success or failure.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
                            return false
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .thumbnail(0.3F)
                    .into(itemView.findViewById<ImageView>(R.id.ivCheckInBackground))

        }


    } else {
        includeCheckInHaveMedia(context, itemView)

//        to show image place
        if (location?.featuredImg.isNullOrEmpty()) {
            itemView.findViewById<RelativeLayout>(R.id.layoutImagePlace).hide()
        } else {
            Glide.with(context)
                    .load(location?.featuredImg)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemView.findViewById<ProgressBar>(R.id.progressBar).hide()
                            return false
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .thumbnail(0.3F)
                    .into(itemView.findViewById<ImageView>(R.id.ivCheckInBackground))
        }
    }

    // Only null is checked here, so an empty string still starts a load, which then shows
    // map_no_image.
    if (location?.featuredImg != null) //            image_place_background
        Glide.with(context).load(location.featuredImg)
                .placeholder(R.drawable.map_no_image).error(R.drawable.map_no_image).into(itemView.findViewById<CircleImageView>(R.id.ivCheckInPlacePhoto))
    if (location?.icon != null)
        // An empty icon string hides the icon frame, and a non-empty one shows it before loading,
        // since the same view may have been hidden earlier.
        if (location.icon!!.isNotEmpty()) {
            itemView.findViewById<CircleImageView>(R.id.ivCheckInPlaceIcon).show()
            Glide.with(context).load(location.icon).placeholder(R.color.placeholder_bg).error(R.color.placeholder_bg).into(itemView.findViewById<CircleImageView>(R.id.ivCheckInPlaceIcon))
        } else {
//          if a check in place doesn't have icon frame icon don't show it.
            itemView.findViewById<CircleImageView>(R.id.ivCheckInPlaceIcon).hide()
        }

    // The name view is written only when a name exists.
    if (location != null) {
        if (location.name != null) {
            itemView.findViewById<TextView>(R.id.tvCheckInPlaceName).text = location.name
        }
    }

    //          address and total rate
    showCheckInAddressAndTotalRate(location = location,
            viewAddress = itemView.findViewById(R.id.tvCheckInPlaceAddress),
            viewTotalRate = itemView.findViewById(R.id.tvTotalRate)
    )


    val viewRatingStar = itemView.findViewById<ImageView>(R.id.ivCheckInPlaceRating)

    showRatingView(location, viewRatingStar)

    // With Google Maps installed, a geo: URI pinned to that package is built from lat, lng, name
    // and address, for example lat 11.5, lng 104.9 gives "geo:11.5,104.9?q=Name , Addr". Otherwise
    // a web maps URL with saddr from lat,lng and daddr from the address is handed to any app that
    // accepts ACTION_VIEW.
    itemView.setOnSingleClickListener({
        var isGoogleMapsInstalled: Boolean = isGoogleMapsInstalled(context)
        if (isGoogleMapsInstalled) {
            val uri = Uri.parse("geo:" + location?.lat + ',' + location?.lng + "?q=" + location?.name + " , " + location?.address)
            var intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps");
            context.startActivity(intent)
        } else {
            var uri = "http://maps.google.com/maps?saddr=" +
                    location?.lat + ',' + location?.lng + "&daddr=" + location?.address;
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context.startActivity(intent)
        }
    })
}

/**
 * getApplicationInfo throws NameNotFoundException when the package is absent, and that exception
 * is the only signal used to decide.
 */
private fun isGoogleMapsInstalled(context: Context): Boolean {
    try {
        context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
        return true
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
}

/**
 * No-media style: shows the place-image block, uses dark text and puts the plain check-in
 * background behind it.
 */
fun includeCheckInNoMedia(context: Context, itemView: View) {
    itemView.findViewById<RelativeLayout>(R.id.layoutImagePlace).show()
    itemView.findViewById<TextView>(R.id.tvCheckInPlaceName).setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
    itemView.findViewById<TextView>(R.id.tvCheckInPlaceAddress).setTextColor(ContextCompat.getColor(context, R.color.colorCounter))
    itemView.findViewById<TextView>(R.id.tvTotalRate).setTextColor(ContextCompat.getColor(context, R.color.colorCounter))
    itemView.findViewById<View>(R.id.viewBackground).background = ContextCompat.getDrawable(context, R.drawable.background_check_in_milio)
}

/**
 * With-media style: hides the place-image block and uses white text over a gradient, so the text
 * is readable on top of the media.
 */
fun includeCheckInHaveMedia(context: Context, itemView: View) {
    itemView.findViewById<RelativeLayout>(R.id.layoutImagePlace).hide()
    itemView.findViewById<TextView>(R.id.tvCheckInPlaceName).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    itemView.findViewById<TextView>(R.id.tvCheckInPlaceAddress).setTextColor(ContextCompat.getColor(context, R.color.colorWhite90))
    itemView.findViewById<TextView>(R.id.tvTotalRate).setTextColor(ContextCompat.getColor(context, R.color.colorWhite90))
    itemView.findViewById<View>(R.id.viewBackground).background = ContextCompat.getDrawable(context, R.drawable.newsfeed_footer_gradient_background)
}

/**
 * The review count is written only in the non-empty-address branch, for example totalRate 12 gives
 * "(12)" and null gives "(0)".
 */
fun showCheckInAddressAndTotalRate(location: NewsFeedLocation?, viewAddress: TextView, viewTotalRate: TextView) {
    if (location?.address.isNullOrEmpty()) {
        viewAddress.hide()
    } else {
        viewAddress.show()
        viewAddress.text = location?.address

        val totalRate = location?.totalRate
        if (totalRate != null) {
            viewTotalRate.text = "($totalRate)"
        } else {
            viewTotalRate.text = "(0)"
        }
    }
}

fun showRatingView(location: NewsFeedLocation?, imageView: ImageView) {
    if (location != null) {
        if (location.rate != null) {
            val rate = location.rate!!.toDouble()
            displayRatingStar(imageView, rate)
        }
    }
}

/**
 * Null or exactly 0.0 shows the empty-star image. The when branches are tested in order, so in
 * practice each one catches every rate below its "<" bound that earlier branches missed. For
 * example 0.3 gives 0_5, 1.2 gives 1, 1.45 gives 1_5 (it is not below 1.4 but is below 1.9), 1.95
 * gives 2, and 4.95 gives 5. Negative rates fall into the first branch.
 */
fun displayRatingStar(imageView: ImageView, rate: Double?) {
    if (rate == null || rate == 0.0) {
        showRatingImage(imageView, R.drawable.milio_ic_star_rate_0_0)
        return
    }
    when {
        rate <= 0.5 || rate < 1.0 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_0_5)
        rate == 1.0 || rate < 1.4 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_1)
        rate == 1.5 || rate < 1.9 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_1_5)
        rate == 2.0 || rate < 2.4 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_2)
        rate == 2.5 || rate < 2.9 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_2_5)
        rate == 3.0 || rate < 3.4 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_3)
        rate == 3.5 || rate < 3.9 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_3_5)
        rate == 4.0 || rate < 4.4 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_4)
        rate == 4.5 || rate < 4.9 -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_4_5)
        else -> showRatingImage(imageView, R.drawable.milio_ic_star_rate_5)
    }
}

/**
 * The single place where a rating drawable is applied, by resource id, to the given ImageView.
 */
private fun showRatingImage(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}
