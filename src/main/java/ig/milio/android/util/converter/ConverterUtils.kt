/*
 * Independent helpers that share no state: Gson-based JSON conversion, dp-to-pixel conversion,
 * compact count formatting, and an ImageView that Glide fills from a URL.
 */
package ig.milio.android.util.converter

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.text.DecimalFormat

fun objectToJson(data: Any): JSONObject? {
    return try {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // Gson with HTML escaping off writes the JSON, and JSONObject reparses it. Output that is
        // not a JSON object, such as an array, throws, so the function prints the trace and
        // returns null.
        val dataJson = gson.toJson(data, object : TypeToken<Any>() {}.type)
        JSONObject(dataJson)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T> convertToJSONString(t: T): String {
    val gson = GsonBuilder().setPrettyPrinting().create()
    return Gson().toJson(t)
}

fun <E> convertJSONStringToObject(data: String, clazz: Class<E>): E =
        Gson().fromJson(data, clazz)

fun convertDpToPixel(context: Context, value: Float): Int {
    val metrics = context.resources.displayMetrics
    val pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
    // The result is truncated, not rounded: 1.5 dp at density 2.625 gives 3.9375 and returns 3.
    return pixel.toInt()
}

/**
 * The digit count picks the suffix: 1,530,000 has floor(log10) 6, so base 2, 1.53 formats as "1.5"
 * and the result is "1.5M". Below 1000 the number is grouped as is. Zero or negative input makes
 * log10 non-finite, so it also takes the plain branch.
 */
fun prettyCount(number: Number): String {
    val suffix = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
    val numValue = number.toLong()
    val value = Math.floor(Math.log10(numValue.toDouble())).toInt()
    val base = value / 3
    return if (value >= 3 && base < suffix.size) {
        val num = numValue.toDouble() / Math.pow(10.0, (base * 3).toDouble())
        DecimalFormat("#0.0").format(num) + suffix[base]
    } else {
        DecimalFormat("#,##0").format(numValue)
    }.let {
        // Drops a ".0" left by the one-decimal format, so 1000 gives "1K" rather than "1.0K".
        if (it.contains(".0")) it.replace(".0", "") else it
    }
}


/**
 * Returns the view at once, sized to wrap content. Glide then loads the URL asynchronously under
 * the application context, scaled to fit within 200 by 200.
 */
fun createStickerDrawable(
    activity: Activity,
    imageUrl: String,
): View {
    val image = ImageView(activity)
    image.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    Glide
        .with(activity.applicationContext)
        .load(imageUrl)
        .apply(RequestOptions().override(200, 200))
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(DrawableImageViewTarget(image))

    return image
}
