/*
 * Binds the profile header row from the record's profileData: cover and picture through Glide,
 * name, official badge, bio, and a horizontal option list. The options come from a pair of title
 * and icon lists picked from Constant by own profile, friend status and followed flag. The two
 * lists are zipped by index into ProfileOption items. Taps on options go through
 * ProfileOptionAdapter with the same listener.
 */
package ig.milio.android.ui.viewholder.newsfeed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.profile.ProfileOption
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.adapter.newsfeed.ProfileOptionAdapter
import ig.milio.android.util.Constant
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

/**
 * The top of a profile: cover, picture, name, bio and the row of actions, which depend on whose
 * profile it is and on the friendship ("friend", "cancel_request", "accept", "not_friend") and
 * following between the two users. On one's own profile a tap on the picture or the cover
 * changes it.
 */
class NewsFeedProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivProfileCover: ImageView = itemView.findViewById(R.id.ivProfileCover)
    private val ivProfilePic: ImageView = itemView.findViewById(R.id.ivProfilePic)
    private val ivProfileOfficialAccount: ImageView = itemView.findViewById(R.id.ivProfileOfficialAccount)
    private val tvProfileFullName: TextView = itemView.findViewById(R.id.tvProfileFullName)
    private val tvProfileBio: TextView = itemView.findViewById(R.id.tvProfileBio)
    private val rvProfileOption: RecyclerView = itemView.findViewById(R.id.rvProfileOption)

    fun onBind(context: Context, items: ArrayList<NewsFeedRecordsObject>, listener: NewsFeedAdapter.NewsFeedAdapterListener) {
        // A record without profileData returns early and no view is updated.
        val profileData = items[adapterPosition].profileData ?: return
        val info = profileData.profileInfo

        Glide.with(context).load(info?.coverPic).placeholder(R.color.placeholder_bg).into(ivProfileCover)
        Glide.with(context).load(info?.profilePic).placeholder(R.color.placeholder_bg).into(ivProfilePic)
        // Missing names become "", so a null last name gives "A " and two null names give a single
        // space.
        tvProfileFullName.text = "${info?.firstName ?: ""} ${info?.lastName ?: ""}"
        NewsFeedBindingUtil.showOfficialAccount(ivProfileOfficialAccount, info?.officialAccount ?: false)
        // Null and empty bio both hide the line.
        if (info?.bio.isNullOrEmpty()) {
            tvProfileBio.hide()
        } else {
            tvProfileBio.show()
            tvProfileBio.text = info?.bio
        }

        if (profileData.isOwnProfile) {
            ivProfilePic.setOnSingleClickListener { listener.onShowIntentMedia("USER_CHANGE_PROFILE") }
            ivProfileCover.setOnSingleClickListener { listener.onShowIntentMedia("USER_CHANGE_COVER") }
        } else {
            // For other users' profiles, the click listeners on both images are cleared.
            ivProfilePic.setOnClickListener(null)
            ivProfileCover.setOnClickListener(null)
        }

        // Own profile is checked first, so its friend status and followed flag are ignored. Any
        // status other than "friend", "cancel_request" or "accept", including null, falls to the
        // not-friend lists. "accept" ignores the followed flag.
        val (titles, icons) = when {
            profileData.isOwnProfile -> Constant.titleListOwner to Constant.iconListOwner
            profileData.friendStatus == "friend" ->
                if (profileData.followed) Constant.friend_with_followed to Constant.icon_friend_with_followed
                else Constant.friend_with_not_follow to Constant.icon_friend_with_not_follow
            profileData.friendStatus == "cancel_request" ->
                if (profileData.followed) Constant.cancel_with_follow to Constant.icon_cancel_with_follow
                else Constant.cancel_with_not_follow to Constant.icon_cancel_with_not_follow
            profileData.friendStatus == "accept" -> Constant.accept_and_reject to Constant.icon_accept_and_reject
            else ->
                if (profileData.followed) Constant.not_friend_with_followed to Constant.icon_not_friend_with_followed
                else Constant.not_friend_with_not_followed to Constant.icon_not_friend_with_not_followed
        }
        val options = ArrayList<ProfileOption>()
        // Titles drive the loop, so icons must hold at least as many entries as titles. Option ids
        // are the indexes, 0 to size-1, and isFriend is true only for "friend".
        titles.forEachIndexed { index, title ->
            options.add(
                ProfileOption(
                    id = index,
                    isFriend = profileData.friendStatus == "friend",
                    isFollowed = profileData.followed,
                    icon = icons[index],
                    title = title
                )
            )
        }
        // A new layout manager and adapter are created on each bind.
        rvProfileOption.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvProfileOption.adapter = ProfileOptionAdapter(context, R.layout.item_profile_option_layout, options, listener)
    }
}
