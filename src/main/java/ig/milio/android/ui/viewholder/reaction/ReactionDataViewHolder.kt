/*
 * Binds one user row in a reaction list, showing the avatar, the official badge and the full name.
 * Tapping the row opens ProfileActivity with a "profileId" extra. The tag argument decides where
 * that id comes from: "REACTION" uses item.userId, and any other tag uses item.user?._id.
 */
package ig.milio.android.ui.viewholder.reaction

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import ig.milio.android.R
import ig.milio.android.data.model.reaction.ReactionModel
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

class ReactionDataViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mIvSingleUserProfilePic : CircleImageView = itemView.findViewById(R.id.ivSingleUserProfilePic)
    private val mIvSingleUserOfficialAccount: ImageView = itemView.findViewById(R.id.ivSingleUserOfficialAccount)
    private val mTvSingleUserFullName : TextView = itemView.findViewById(R.id.tvSingleUserFullName)

    internal fun onBind(context: Context, tag: String, mItems: ArrayList<ReactionModel>) {
        val item = mItems[adapterPosition]

        // When user or profilePic is null, the pending Glide request is cleared and the
        // placeholder color is set, so a recycled row does not keep the previous user's avatar.
        item.user?.profilePic?.let {
            Glide.with(mIvSingleUserProfilePic).load(it).placeholder(R.color.placeholder_bg).into(mIvSingleUserProfilePic)
        } ?: run {
            Glide.with(mIvSingleUserProfilePic).clear(mIvSingleUserProfilePic)
            mIvSingleUserProfilePic.setImageResource(R.color.placeholder_bg)
        }

        // If officialAccount is null, the badge's visibility is left as it was.
        item.user?.officialAccount?.let {
            if (it) {
                mIvSingleUserOfficialAccount.show()
            } else {
                mIvSingleUserOfficialAccount.hide()
            }
        }

        // Kotlin templates print null as "null", so an item with no user shows "null null".
        mTvSingleUserFullName.text = "${item.user?.firstname} ${item.user?.lastname}"

        // The two branches differ only in which id goes into the "profileId" extra.
        when(tag){
            //for reaction data
            "REACTION" -> {
                itemView.setOnSingleClickListener {
                    context.startActivity(Intent(context, ProfileActivity::class.java).putExtra("profileId", item.userId))
                }
            }
            else -> {
                itemView.setOnSingleClickListener {
                    context.startActivity(Intent(context, ProfileActivity::class.java).putExtra("profileId", item.user?._id))
                }
            }
        }
    }
}
