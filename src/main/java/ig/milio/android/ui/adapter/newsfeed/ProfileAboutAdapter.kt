/*
 * Shows a user's profile details as a list, one row per ProfileAbout, each with a text line and an
 * icon. The row's title picks the wording and its name fills in the bold part. For some titles an
 * empty name shows only the label. The Joined row is special: its name holds a number that is
 * turned into a readable date.
 */
package ig.milio.android.ui.adapter.newsfeed

import android.content.Context
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.util.converter.DateTimeConvertUtil

class ProfileAboutAdapter(
    private val context: Context,
    @LayoutRes layoutId: Int,
    items: ArrayList<ProfileAbout>
) : BaseSingleRecyclerViewAdapter<ProfileAbout>(context, layoutId, items) {

    /**
     * Receives the whole item list plus a position, so every lookup goes through item[position];
     * both views are looked up fresh from the holder's itemView on each bind.
     */
    override fun onBind(item: ArrayList<ProfileAbout>, position: Int, holder: BaseSingleRecyclerViewAdapter.ViewHolder) {
        val ivProfileAboutIcon = holder.itemView.findViewById<ImageView>(R.id.ivProfileAboutIcon)
        val tvProfileAboutTitle = holder.itemView.findViewById<TextView>(R.id.tvProfileAboutTitle)
        // Matches on the exact title text, so a title with different casing or spacing falls
        // through to the else branch.
        when (item[position].title) {
            "Joined" -> {
                // The name must hold a plain integer, since toLong() throws NumberFormatException
                // otherwise; the number goes to DateTimeConvertUtil.getCreatedTime with true and
                // the result is shown in bold after the title.
                val ss = DateTimeConvertUtil.getCreatedTime(item[position].name.toLong(), true)
                tvProfileAboutTitle.text = Html.fromHtml("<pre>" + item[position].title + " <b>" + ss + "</b></pre> ")
            }
            "Relationship Status" -> {
                // A filled name shows as "Marital" plus the name in bold, not with the stored
                // title; an empty name shows only the label "Relationship Status".
                if (item[position].name!="") {
                    tvProfileAboutTitle.text = Html.fromHtml("<pre>Marital <b>" + item[position].name + "</b></pre> ")
                }else{
                    tvProfileAboutTitle.text = Html.fromHtml("<pre>Relationship Status</pre>")
                }

            }
            "Gender" -> {
                tvProfileAboutTitle.text = Html.fromHtml("<pre>" + item[position].title + " <b>" + item[position].name + "</b></pre> ")
            }
            "Country" -> {
                tvProfileAboutTitle.text = Html.fromHtml("<pre>Country <b>" + item[position].name + "</b></pre> ")
            }
            "Address" -> {
                tvProfileAboutTitle.text = Html.fromHtml("<pre>Live in <b>" + item[position].name + "</b></pre> ")
            }
            "School" -> {
                // School and Workplace show only the name in bold with no label; only when the
                // name is empty does the bare label appear instead.
                if (item[position].name!="") {
                    tvProfileAboutTitle.text = Html.fromHtml("<pre><b>" + item[position].name + "</b></pre> ")
                }else{
                    tvProfileAboutTitle.text = Html.fromHtml("<pre>School</pre>")
                }
            }
            "Workplace" -> {
                if (item[position].name!="") {
                    tvProfileAboutTitle.text = Html.fromHtml("<pre><b>" + item[position].name + "</b></pre> ")
                }else{
                    tvProfileAboutTitle.text = Html.fromHtml("<pre>Workplace</pre>")
                }
            }
            else ->{
                // Any other title, for example "Phone" with name "123", renders as the title
                // followed by the name in bold, the same pattern the Gender branch uses.
                tvProfileAboutTitle.text = Html.fromHtml("<pre>" + item[position].title + " <b>" + item[position].name + "</b></pre> ")
            }
        }
        // icon is a drawable resource id, which is resolved through the adapter's context on every
        // bind.
        ivProfileAboutIcon.setImageDrawable(context.getDrawable(item[position].icon))
    }
}
