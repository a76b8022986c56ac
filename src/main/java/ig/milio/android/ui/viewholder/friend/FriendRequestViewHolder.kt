/*
 * Binds one pending friend request row in a RecyclerView. It loads the requester's picture with
 * Glide or falls back to a placeholder, and it shows or hides the official-account badge. It fills
 * in the full name and the added time, and it sends accept, reject and profile taps to the
 * adapter's listener. onBind finds its item through adapterPosition, so the holder must already be
 * bound to a valid position in the list it receives.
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
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class FriendRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mProfileImage: CircleImageView = itemView.findViewById(R.id.profile_image)
    private val mProfileOfficialAccount: ImageView = itemView.findViewById(R.id.profile_official_account)
    private val mTvFriendName: TextView = itemView.findViewById(R.id.tvFriendName)
    private val mAddTime: TextView = itemView.findViewById(R.id.tvTimeAdd)
    private val mBtnAccept: Button = itemView.findViewById(R.id.btnAccept)
    private val mBtnReject: Button = itemView.findViewById(R.id.btnReject)

    fun onBind(items: ArrayList<FriendModel>, listener: FriendsAdapter.FriendAdapterListener) {
        val mDataSource = items[adapterPosition]
        // A picture is loaded only when the URL is non-null and non-empty; an empty string takes
        // the placeholder branch.
        if(mDataSource.friendRecordData?.profilePic !== null && mDataSource.friendRecordData?.profilePic!!.isNotEmpty()){
            Glide.with(mProfileImage)
                .load(mDataSource.friendRecordData?.profilePic)
                .placeholder(R.color.placeholder_bg)
                .into(mProfileImage)
        } else {
            // Clearing cancels any earlier load still aimed at this recycled view, so a previous
            // request's picture cannot arrive after the placeholder is set.
            Glide.with(mProfileImage).clear(mProfileImage)
            mProfileImage.setImageResource(R.color.placeholder_bg)
        }

        // When friendRecordData is null, badge visibility and the time text are left as the
        // previous binding set them.
        mDataSource.friendRecordData?.let {
            if (it.officialAccount){
                mProfileOfficialAccount.show()
            } else {
                mProfileOfficialAccount.hide()
            }
        }

        mTvFriendName.text = "${mDataSource.friendRecordData?.firstname} ${mDataSource.friendRecordData?.lastname}"
        mDataSource.friendRecordData?.let {
            mAddTime.text = DateTimeConvertUtil.getCreatedTime(it.createdAt, true)
        }
        // adapterPosition is read when the button is tapped, not at bind time, so the listener
        // gets the row's current position; friendRecordData must be non-null by then.
        mBtnAccept.setOnClickListener{
            listener.onAcceptClicked(mDataSource.friendRecordData!!, adapterPosition)
        }

        mBtnReject.setOnClickListener{
            listener.onRejectClicked(mDataSource.friendRecordData!!, adapterPosition)
        }

        mProfileImage.setOnClickListener{
            // A profile tap does nothing when either the record or its userId is null.
            mDataSource.friendRecordData?.let { it.userId?.let { it1 -> listener.onProfileClicked(it1) }}
        }
    }
}
