/*
 * Binds one nearby-person card with a picture, official badge, name and two toggle buttons, one
 * for friend requests and one for following. Each bind records the state behind each button in
 * isAddedFriend and isFollowed. The click handlers read those fields to choose which listener
 * callback to fire, so a button's label and its callback come from the same bind.
 */
package ig.milio.android.ui.viewholder.friend

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import ig.milio.android.R
import ig.milio.android.data.model.friends.FriendModel
import ig.milio.android.ui.adapter.friends.FriendsAdapter
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class FriendNearbyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mIvProfile: CircleImageView = itemView.findViewById(R.id.ivFriendNearbyProfilePic)
    private val mIvFriendNearbyOfficialAccount: ImageView = itemView.findViewById(R.id.ivFriendNearbyOfficialAccount)
    private val mTvName: TextView = itemView.findViewById(R.id.tvFriendNearbyName)
    private val mBtnAddFriend: Button = itemView.findViewById(R.id.btnAddFriendNearby)
    private val mBtnFollow: Button = itemView.findViewById(R.id.btnFollowFriendNearby)


    /**
     * Per-holder state; because holders are reused, both fields are rewritten on every bind by the
     * if/else branches below.
     */
    private var isAddedFriend = false
    private var isFollowed = false

    fun onBind(items: ArrayList<FriendModel>, listener: FriendsAdapter.FriendAdapterListener) {

        // Items must be the adapter's current list, since the model is looked up by
        // adapterPosition.
        val model = items[adapterPosition]

        Glide
            .with(mIvProfile)
            .load(model.friendNearbyRecordData?.profilePic)
            .placeholder(R.color.placeholder_bg)
            .into(mIvProfile)

        // The badge is only updated when record data is present.
        model.friendNearbyRecordData?.let {
            if (it.officialAccount) {
                mIvFriendNearbyOfficialAccount.show()
            } else {
                mIvFriendNearbyOfficialAccount.hide()
            }
        }

        mTvName.text = "${model.friendNearbyRecordData?.firstname} ${model.friendNearbyRecordData?.lastname}"

        if (model.addedFriend) {
            mBtnAddFriend.text = "Cancel Request"
            isAddedFriend = true
        } else {
            mBtnAddFriend.text = "Add Friend"
            isAddedFriend = false
        }

        // Kotlin's equals on a nullable receiver returns false for null, so a missing followStatus
        // shows Follow.
        if (model.friendNearbyRecordData?.followStatus.equals("FOLLOWED")) {
            mBtnFollow.text = "Unfollow"
            isFollowed = true
        } else {
            mBtnFollow.text = "Follow"
            isFollowed = false
        }

        // A tap does nothing when the record or its userId is null.
        mIvProfile.setOnClickListener {
            model.friendNearbyRecordData?.userId?.let { userId ->
                listener.onProfileClicked(userId)
            }
        }

        // Both callbacks need non-null record data, and the !! throws if it is null;
        // adapterPosition is read at click time.
        mBtnAddFriend.setOnClickListener {
            if (isAddedFriend) {
                listener.onCancelRequestClicked(model.friendNearbyRecordData!!, adapterPosition)
            } else {
                listener.onAddFriendClicked(model.friendNearbyRecordData!!, adapterPosition)
            }
        }

        mBtnFollow.setOnClickListener {
            if (isFollowed) {
                listener.onUnfollowClicked(model.friendNearbyRecordData!!, adapterPosition)
            } else {
                listener.onFollowClicked(model.friendNearbyRecordData!!, adapterPosition)
            }
        }
    }

}
