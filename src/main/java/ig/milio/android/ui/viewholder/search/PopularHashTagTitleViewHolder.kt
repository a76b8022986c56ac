/*
 * Binds the popular-hashtag header, showing a see-more link only when the count passed in is
 * exactly 10. The link opens HashTagActivity.
 */
package ig.milio.android.ui.viewholder.search

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.ui.milio.hashtag.HashTagActivity
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class PopularHashTagTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val tvPopularHashTagSeeMore = itemView.findViewById<TextView>(R.id.tvPopularHashTagSeeMore)

    internal fun onBind(context: Context, totalPopularHashTag: Int) {

        // This is an exact match, so a count of 9 or 11 hides the link. Both branches set
        // visibility, so a recycled view never keeps an earlier bind's state.
        if (totalPopularHashTag == 10) {
            tvPopularHashTagSeeMore.show()
        }
        else {
            tvPopularHashTagSeeMore.hide()
        }

        tvPopularHashTagSeeMore.setOnSingleClickListener {

            context.startActivity(Intent(context, HashTagActivity::class.java))
        }
    }
}
