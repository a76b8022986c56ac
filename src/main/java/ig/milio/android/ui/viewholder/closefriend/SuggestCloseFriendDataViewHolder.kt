/*
 * Binds one close-friend suggestion row with a profile photo, full name and action button, whose
 * taps go to the adapter's listener with the item and its position. A tap anywhere else on the row
 * opens that user's profile screen. All values come from the list entry at the holder's adapter
 * position, read once at bind time.
 */
package ig.milio.android.ui.viewholder.closefriend

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.friends.SuggestCloseFriend
import ig.milio.android.ui.adapter.closefriend.SuggestCloseFriendAdapter
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

class SuggestCloseFriendDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mProfile = itemView.findViewById<CircleImageView>(R.id.ivSuggestCloseFriendProfilePic)
    private val mFullName = itemView.findViewById<TextView>(R.id.tvSuggestCloseFriendFullName)
    private val mButton = itemView.findViewById<Button>(R.id.btnCloseFriendAction)

    internal fun onBind(
        context: Context,
        items: ArrayList<SuggestCloseFriend>,
        listener: SuggestCloseFriendAdapter.SuggestCloseFriendAdapterListener
    ) {
        items[adapterPosition].let { suggestCloseFriend ->
            Glide.with(context.applicationContext)
                .load(suggestCloseFriend.profilePic)
                .placeholder(R.color.placeholder_bg)
                .error(R.color.placeholder_bg)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(mProfile)
            mFullName.text = suggestCloseFriend.firstname+" "+suggestCloseFriend.lastname
            mButton.setOnSingleClickListener {
                // The suggestion object was captured at bind, while adapterPosition is read at tap
                // time.
                listener.onItemClicked(suggestCloseFriend, adapterPosition)
            }
            itemView.setOnSingleClickListener {
                // The userId travels as the "profileId" extra. The activity is started from the
                // passed context, not the application context used for the image.
                context.startActivity(
                    Intent(context,ProfileActivity::class.java)
                        .putExtra("profileId", suggestCloseFriend.userId)
                )
            }
        }
    }
}
