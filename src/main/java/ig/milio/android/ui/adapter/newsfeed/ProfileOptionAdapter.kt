/*
 * Shows a row of profile action buttons, such as Edit Profile, Add Friend or Follow. Each button
 * is an icon in a circle with an optional label. The option's title sets the circle background and
 * label color: orange with white text, or gray with black text. It also decides whether the label
 * is shown at all. A tap reports the bound position and option to a
 * NewsFeedAdapter.NewsFeedAdapterListener, so the screen that owns that listener handles every
 * action.
 */
package ig.milio.android.ui.adapter.newsfeed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

import ig.milio.android.R
import ig.milio.android.base.BaseSingleRecyclerViewAdapter
import ig.milio.android.data.model.profile.ProfileOption
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class ProfileOptionAdapter (context: Context,
                            @LayoutRes layoutId: Int,
                            items: ArrayList<ProfileOption>,
                            private val listener: NewsFeedAdapter.NewsFeedAdapterListener
) : BaseSingleRecyclerViewAdapter<ProfileOption>(context, layoutId, items) {

    override fun onBind(item: ArrayList<ProfileOption>, position: Int, holder: BaseSingleRecyclerViewAdapter.ViewHolder) {
        // Only the titles listed here call setBackgroundAndTextColor, so any other title leaves
        // the circle background and label color as they already are on the view. Reject, Unfollow,
        // QR Code and an empty title get the gray style. All other listed titles get the orange
        // style.
        when (item[position].title) {
            "Edit Profile" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_orange_button, Color.WHITE)
            }
            "Reject" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_gray_button, Color.BLACK)
            }
            "Add Friend" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_orange_button, Color.WHITE)
            }
            "Accept" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_orange_button, Color.WHITE)
            }
            "Cancel-Req" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_orange_button, Color.WHITE)
            }
            "Unfriend" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_orange_button, Color.WHITE)
            }
            "Follow" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_orange_button, Color.WHITE)
            }
            "Unfollow" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_gray_button, Color.BLACK)
            }
            "QR Code" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_gray_button, Color.BLACK)
            }
            "" -> {
                setBackgroundAndTextColor(holder.itemView, R.drawable.background_gray_button, Color.BLACK)
            }
        }
        // An empty title gets the gray style above and has its label hidden here, so the button
        // shows only its icon.
        if (item[position].title.isNotEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tvChannelTitle).show()
            holder.itemView.findViewById<TextView>(R.id.tvChannelTitle).text = item[position].title
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvChannelTitle).hide()
        }
        holder.itemView.findViewById<ImageView>(R.id.ivIconChannel)
            .setImageResource(item[position].icon)
        // The option and the position are captured at bind time, so the click handler reports the
        // values that were bound to this view.
        val option = item[position]
        holder.itemView.setOnSingleClickListener{
            listener.onProfileOptionItemClicked(position, option)
        }
    }

    /**
     * backgroundColor is used as a drawable resource id, not a color value, because it is passed
     * to setBackgroundResource on ln_circle. textColor, by contrast, is a color int applied
     * straight to the label.
     */
    private fun setBackgroundAndTextColor(itemView: View, backgroundColor: Int, textColor: Int){
        itemView.findViewById<LinearLayout>(R.id.ln_circle).setBackgroundResource(backgroundColor)
        itemView.findViewById<TextView>(R.id.tvChannelTitle).setTextColor(textColor)
    }
}
