/*
 * Shows one already-tagged friend as a row with avatar, official-account badge and full name, and
 * opens that person's profile screen when the row is tapped. onBind reads the item at the holder's
 * adapter position, and the given Context must be able to start an activity.
 */
package ig.milio.android.ui.viewholder.tagfriend

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.tagfriend.TagFriend
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

class TagFriendListDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivSingleUserProfilePic: CircleImageView = itemView.findViewById(R.id.ivSingleUserProfilePic)
    private val ivSingleUserOfficialAccount: ImageView = itemView.findViewById(R.id.ivSingleUserOfficialAccount)
    private val tvSingleUserFullName: TextView = itemView.findViewById(R.id.tvSingleUserFullName)

    internal fun onBind(context: Context, items: ArrayList<TagFriend>) {
        val tagFriend = items[adapterPosition]

        // The placeholder background colour is used both while the picture loads and when loading
        // fails.
        Glide.with(ivSingleUserProfilePic)
            .load(tagFriend.profilePic)
            .placeholder(R.color.placeholder_bg)
            .error(R.color.placeholder_bg)
            .into(ivSingleUserProfilePic)

        // Badge visibility is set on both branches because a recycled row keeps whatever state the
        // previous friend left.
        if (tagFriend.officialAccount) {
            ivSingleUserOfficialAccount.show()
        } else {
            ivSingleUserOfficialAccount.hide()
        }

        tvSingleUserFullName.text = tagFriend.firstname + " " + tagFriend.lastname

        // The friend's _id travels under the extra key profileId, and the profile screen has to
        // read that same key.
        itemView.setOnSingleClickListener {
            context.startActivity(Intent(context, ProfileActivity::class.java).putExtra("profileId", tagFriend._id))
        }
    }

}
