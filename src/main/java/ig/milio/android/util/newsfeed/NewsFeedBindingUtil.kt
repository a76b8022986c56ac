package ig.milio.android.util.newsfeed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.adapter.newsfeed.NewsFeedMediaAdapter
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.autolinktextview.AutoLinkTextView
import ig.milio.android.util.autolinktextview.MODE_EMAIL
import ig.milio.android.util.autolinktextview.MODE_HASHTAG
import ig.milio.android.util.autolinktextview.MODE_MENTION
import ig.milio.android.util.autolinktextview.MODE_PHONE
import ig.milio.android.util.autolinktextview.MODE_URL
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.util.ArrayList

/**
 * Binds the shared parts of a news feed row (header, caption, privacy, official badge, media
 * list) and of the media preview screens.
 */
object NewsFeedBindingUtil {

    /**
     * Captions longer than this are cut there and get a "see more".
     */
    private const val SHORT_CAPTION_LENGTH = 250

    internal fun intentToProfile(context: Context, userId: String) {
        context.startActivity(Intent(context, ProfileActivity::class.java).putExtra("profileId", userId))
    }

    internal fun showOfficialAccount(imageView: ImageView, isOfficialAccount: Boolean) {
        if (isOfficialAccount) imageView.show() else imageView.hide()
    }

    /**
     * The poster's picture, name, official badge and post time; the picture and name open the
     * poster's profile.
     */
    internal fun bindNewsFeedHeader(context: Context, header: View, item: NewsFeedRecordsObject) {
        val user = item.user
        val ivProfile = header.findViewById<ImageView>(R.id.userProfile)
        val tvFullName = header.findViewById<TextView>(R.id.newsFeedFullName)
        Glide.with(context).load(user?.profilePic).placeholder(R.color.placeholder_bg).into(ivProfile)
        tvFullName.text = "${user?.firstname ?: ""} ${user?.lastname ?: ""}"
        showOfficialAccount(header.findViewById(R.id.newsFeedOfficialAccount), user?.officialAccount == true)
        header.findViewById<TextView>(R.id.newsFeedCreated).text = DateTimeConvertUtil.getCreatedTime(item.createdAt ?: 0L)
        val openProfile = View.OnClickListener { user?._id?.let { intentToProfile(context, it) } }
        ivProfile.setOnSingleClickListener(openProfile)
        tvFullName.setOnSingleClickListener(openProfile)
    }

    /**
     * The header's option button opens the post menu, telling whether the viewer owns the post.
     */
    internal fun isOwnPost(item: NewsFeedRecordsObject, ownerId: String, position: Int, listener: NewsFeedAdapter.NewsFeedAdapterListener, itemView: View) {
        val isOwnPost = item.user?._id == ownerId
        itemView.findViewById<View>(R.id.newsFeedLayoutPostHeader).findViewById<View>(R.id.ivNewsFeedMoreOption).setOnSingleClickListener {
            listener.onMenuOptionClicked(item, position, isOwnPost)
        }
    }

    internal fun checkPostPrivacy(privacyId: String, itemView: View) {
        displayPostPrivacyForMediaPreview(privacyId, itemView.findViewById<View>(R.id.newsFeedLayoutPostHeader).findViewById(R.id.ivPostPrivacy))
    }

    /**
     * The icon of "public", "friends" or "only_me"; anything else shows as public.
     */
    internal fun displayPostPrivacyForMediaPreview(privacyId: String, imageView: ImageView) {
        imageView.setImageResource(
            when (privacyId) {
                "friends" -> R.drawable.ic_close_friend
                "only_me" -> R.drawable.ic_privacy_tip
                else -> R.drawable.ic_about_country
            }
        )
    }

    /**
     * Shows the media in a horizontal pager, one item per page, with a "page/total" counter when
     * there is more than one.
     */
    internal fun displayMediaRecyclerView(
        context: Context,
        item: NewsFeedRecordsObject,
        media: ArrayList<NewsFeedRecordMedia>?,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView,
        tvCount: TextView,
        listener: NewsFeedAdapter.NewsFeedAdapterListener,
        position: Int
    ) {
        val total = media?.size ?: 0
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = NewsFeedMediaAdapter(context, item, media, listener, position)
        // A recycled row already has a snap helper and a counter listener; they must be removed
        // before attaching again, and the new snap helper's own scroll listener must stay.
        recyclerView.onFlingListener = null
        recyclerView.clearOnScrollListeners()
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        if (total > 1) {
            tvCount.show()
            tvCount.text = "1/$total"
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val page = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (page != RecyclerView.NO_POSITION) tvCount.text = "${page + 1}/$total"
                }
            })
        } else {
            tvCount.hide()
        }
    }

    /**
     * Sets a caption with clickable links. A long caption is cut and a "see more" shows the rest.
     */
    internal fun displayPostOrShareCaption(context: Context, text: String?, tvCaption: AutoLinkTextView, tvSeeMore: TextView) {
        val caption = text ?: ""
        tvCaption.addAutoLinkMode(MODE_HASHTAG, MODE_MENTION, MODE_URL, MODE_EMAIL, MODE_PHONE)
        if (caption.length > SHORT_CAPTION_LENGTH) {
            tvCaption.text = shortCaption(caption)
            tvSeeMore.show()
            tvSeeMore.setOnSingleClickListener {
                tvCaption.text = caption
                tvSeeMore.hide()
            }
        } else {
            tvCaption.text = caption
            tvSeeMore.hide()
        }
    }

    /**
     * The media preview shows the short caption with a "see more" button when it is cut; the full
     * caption view always holds the whole text.
     */
    internal fun checkStatusCaptionForMediaPreview(
        context: Context,
        caption: String,
        tvShortCaption: AutoLinkTextView,
        tvFullCaption: AutoLinkTextView,
        btnSeeMore: TextView
    ) {
        tvShortCaption.addAutoLinkMode(MODE_HASHTAG, MODE_MENTION, MODE_URL, MODE_EMAIL, MODE_PHONE)
        tvFullCaption.addAutoLinkMode(MODE_HASHTAG, MODE_MENTION, MODE_URL, MODE_EMAIL, MODE_PHONE)
        tvFullCaption.text = caption
        if (caption.length > SHORT_CAPTION_LENGTH) {
            tvShortCaption.text = shortCaption(caption)
            btnSeeMore.show()
        } else {
            tvShortCaption.text = caption
            btnSeeMore.hide()
        }
    }

    private fun shortCaption(caption: String) = caption.take(SHORT_CAPTION_LENGTH).trimEnd() + "…"
}
