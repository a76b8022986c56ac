/*
 * Binds a share row in three parts. The sharer's header, privacy and caption come from the record
 * itself. The embedded post comes from data.post. The owner menu and footer are again bound from
 * the record, so reactions, comments and shares there belong to the share. Caption, tag and footer
 * binding reuse the internal helpers in NewsFeedPostViewHolder's companion object. When data.post
 * is missing or has no id, the embedded block is replaced by the unavailable message.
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
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.util.autolinktextview.AutoLinkTextView
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.newsfeed.showCheckInLayout
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

/**
 * A share: the sharer's header and caption, then the shared post (its owner, caption, tagged
 * friends, check-in and media), then the footer of the share. A share whose post is gone shows
 * that the content is unavailable.
 */
class NewsFeedShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mMediaRecyclerView: RecyclerView = itemView.findViewById(R.id.rvPostMedia)
    private val mTvCountPost: TextView = itemView.findViewById(R.id.tvCountPostMedia)
    private val mTvCaption: AutoLinkTextView = itemView.findViewById(R.id.tvNewsFeedCaption)
    private val mTvSeeMore: TextView = itemView.findViewById(R.id.tvNewsFeedSeeMore)
    private val mLayoutSharedPost: View = itemView.findViewById(R.id.layoutSharedPost)
    private val mTvSharedPostUnavailable: TextView = itemView.findViewById(R.id.tvSharedPostUnavailable)
    private val mIvSharedUserProfilePic: ImageView = itemView.findViewById(R.id.ivSharedUserProfilePic)
    private val mIvSharedUserOfficialAccount: ImageView = itemView.findViewById(R.id.ivSharedUserOfficialAccount)
    private val mTvSharedUserFullName: TextView = itemView.findViewById(R.id.tvSharedUserFullName)
    private val mTvSharedPostCreated: TextView = itemView.findViewById(R.id.tvSharedPostCreated)
    private val mTvSharedPostCaption: AutoLinkTextView = itemView.findViewById(R.id.tvSharedPostCaption)
    private val mTvSharedPostSeeMore: TextView = itemView.findViewById(R.id.tvSharedPostSeeMore)
    private val mTvSharedPostTagFriend: TextView = itemView.findViewById(R.id.tvSharedPostTagFriend)

    fun onBind(context: Context, items: ArrayList<NewsFeedRecordsObject>, listener: NewsFeedAdapter.NewsFeedAdapterListener, ownerId: String) {
        val position = adapterPosition
        val data = items[position]

        NewsFeedBindingUtil.bindNewsFeedHeader(context, itemView.findViewById(R.id.newsFeedLayoutPostHeader), data)
        data.privacyId?.let { NewsFeedBindingUtil.checkPostPrivacy(it, itemView) }
        NewsFeedPostViewHolder.bindCaption(context, data.caption, mTvCaption, mTvSeeMore, listener)

        val post = data.post
        // A post object whose _id is null or "" counts as gone, just like a null post.
        if (post == null || post._id.isNullOrEmpty()) {
            // In this branch the embedded user, caption, check-in and media views are not rebound.
            mLayoutSharedPost.hide()
            mTvSharedPostUnavailable.show()
        } else {
            mTvSharedPostUnavailable.hide()
            mLayoutSharedPost.show()

            // With a null user, the avatar, name and badge are not updated. Taps on them open the
            // shared post owner's profile, not the sharer's.
            post.user?.let { user ->
                Glide.with(context).load(user.profilePic).placeholder(R.color.placeholder_bg).into(mIvSharedUserProfilePic)
                mTvSharedUserFullName.text = "${user.firstname} ${user.lastname}"
                NewsFeedBindingUtil.showOfficialAccount(mIvSharedUserOfficialAccount, user.officialAccount)
                mIvSharedUserProfilePic.setOnSingleClickListener { NewsFeedBindingUtil.intentToProfile(context, user._id) }
                mTvSharedUserFullName.setOnSingleClickListener { NewsFeedBindingUtil.intentToProfile(context, user._id) }
            }
            // A null creation time is passed as 0L.
            mTvSharedPostCreated.text = DateTimeConvertUtil.getCreatedTime(post.createdAt ?: 0L)

            NewsFeedPostViewHolder.bindCaption(context, post.caption, mTvSharedPostCaption, mTvSharedPostSeeMore, listener)
            // Uses the embedded post's own id and counts, so a tap lists the friends tagged in the
            // shared post.
            NewsFeedPostViewHolder.bindTagFriends(post._id ?: "", post.totalTagUsers ?: 0, post.tagUsers, mTvSharedPostTagFriend, listener)

            if (post.location != null) {
                itemView.findViewById<View>(R.id.newsFeedCheckInLayout).show()
                showCheckInLayout(context, itemView.findViewById(R.id.newsFeedCheckInLayout), post.media, post.location)
            } else {
                itemView.findViewById<View>(R.id.newsFeedCheckInLayout).hide()
            }

            if (!post.media.isNullOrEmpty()) {
                mMediaRecyclerView.show()
                mTvCountPost.show()
                // Receives the share record and its position together with the embedded post's
                // media.
                NewsFeedBindingUtil.displayMediaRecyclerView(
                    context, data, post.media,
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                    mMediaRecyclerView, mTvCountPost, listener, position
                )
            } else {
                mMediaRecyclerView.hide()
                mTvCountPost.hide()
            }
        }

        // Both calls receive the share record and its position, never data.post, and run whether
        // or not the shared post is available.
        NewsFeedBindingUtil.isOwnPost(data, ownerId, position, listener, itemView)
        NewsFeedPostViewHolder.bindFooter(context, data, position, listener, itemView)
    }
}
