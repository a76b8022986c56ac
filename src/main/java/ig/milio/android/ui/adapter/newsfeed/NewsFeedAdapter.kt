/*
 * Renders a mixed feed from one list of NewsFeedRecordsObject: posts, shares, profile header and
 * about rows, comments, upload and modify progress, native ads, and status rows. Each record's
 * type string picks an int view type, that code picks a layout and holder class, and binding
 * dispatches on the holder's class. Most holders are bound only when a NewsFeedAdapterListener was
 * supplied, and status rows only when a retry listener was also given. Holders receive the whole
 * shared list plus context, listener and userId, and removeItem edits that list and tells the
 * RecyclerView which rows moved.
 */
package ig.milio.android.ui.adapter.newsfeed

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.profile.ProfileOption
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedCommentViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedEmptyHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedLoadingViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedNativeAdViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedPostViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedProfileAboutViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedProfileNoPostViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedProfileViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedProgressModifyHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedProgressNewPostHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedShareViewHolder
import ig.milio.android.ui.viewholder.newsfeed.NewsFeedWritePostViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

/**
 * listener and tryAgainListener default to null, so an adapter built without them inflates rows
 * but leaves most of them unbound. isShareView is forwarded only to post and modify-progress
 * holders. userId goes to post, share, comment and modify-progress holders.
 */
class NewsFeedAdapter(
        private val context: Context,
        private val items: ArrayList<NewsFeedRecordsObject>,
        private val listener: NewsFeedAdapterListener? = null,
        private val isShareView: Boolean = false,
        private val userId: String,
        private val tryAgainListener: NoDataViewHolder.NoDataViewHolderListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matching is case sensitive: post and share must arrive in lowercase, while the other types
     * are upper case. A null or unlisted type falls to the else branch and becomes
     * NEWS_FEED_LOADING_TYPE, so an unknown record renders as a loading row rather than failing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            "post" -> NEWS_FEED_POST_TYPE
            "share" -> NEWS_FEED_SHARE_TYPE
            "PROFILE_TYPE" -> NEWS_FEED_PROFILE_TYPE
            "ABOUT_TYPE" -> NEWS_FEED_PROFILE_ABOUT_TYPE
            "COMMENT_TYPE" -> NEWS_FEED_COMMENT_TYPE
            "NO_DATA" -> NEWS_FEED_NO_DATA_TYPE
            "CONNECT_TIME_OUT" -> NEWS_FEED_CONNECT_TIME_OUT_TYPE
            "NO_INTERNET_CONNECTION" -> NEWS_FEED_NO_INTERNET_TYPE
            "TRY_AGAIN" -> NEWS_FEED_TRY_AGAIN
            "WRITE_POST" -> NEWS_FEED_WRITE_POST
            "INSERT_PROGRESS_NEW_POST" -> NEWS_FEED_PROGRESS_NEW_POST
            "AD_TYPE" -> NEWS_FEED_AD
            "INSERT_PROGRESS_MODIFY" -> NEWS_FEED_PROGRESS_MODIFY
            "INSERT_EMPTY_ITEM_NEWS_FEED" -> NEWS_FEED_EMPTY
            "PROFILE_NO_POST" -> NEWS_FEED_PROFILE_NO_POST
            else -> NEWS_FEED_LOADING_TYPE
        }
    }

    /**
     * The count is just the list size, status rows included; an empty list shows nothing unless
     * the caller inserts a no-data or loading record.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The values are arbitrary but must stay distinct, because RecyclerView pools holders by view
     * type; a duplicate would hand one layout's holder to another type.
     */
    companion object {
        private const val NEWS_FEED_POST_TYPE = 1
        private const val NEWS_FEED_SHARE_TYPE = 2
        private const val NEWS_FEED_PROFILE_TYPE = 3
        private const val NEWS_FEED_PROFILE_ABOUT_TYPE = 4
        private const val NEWS_FEED_LOADING_TYPE = 5
        private const val NEWS_FEED_NO_DATA_TYPE = 6
        private const val NEWS_FEED_CONNECT_TIME_OUT_TYPE = 7
        private const val NEWS_FEED_NO_INTERNET_TYPE = 8
        private const val NEWS_FEED_COMMENT_TYPE = 9
        private const val NEWS_FEED_TRY_AGAIN = 10
        private const val NEWS_FEED_PROGRESS_MODIFY = 11
        private const val NEWS_FEED_WRITE_POST = 12
        private const val NEWS_FEED_PROGRESS_NEW_POST = 13
        private const val NEWS_FEED_EMPTY = 14
        private const val NEWS_FEED_PROFILE_NO_POST = 15
        private const val NEWS_FEED_AD = 16
    }

    /**
     * Every code from getItemViewType has its own branch except NEWS_FEED_LOADING_TYPE, which
     * reaches the else branch along with any unknown code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            NEWS_FEED_WRITE_POST -> {
                NewsFeedWritePostViewHolder(
                        createLayoutViewHolder(R.layout.item_news_feed_write_post, parent)
                )
            }

            NEWS_FEED_POST_TYPE -> {
                NewsFeedPostViewHolder(
                        createLayoutViewHolder(R.layout.item_newsfeed_post, parent)
                )
            }

            NEWS_FEED_SHARE_TYPE -> {
                NewsFeedShareViewHolder(
                        createLayoutViewHolder(R.layout.item_newsfeed_share, parent)
                )
            }

            NEWS_FEED_PROFILE_TYPE -> {
                NewsFeedProfileViewHolder(
                        createLayoutViewHolder(R.layout.item_profile_layout, parent)
                )
            }

            NEWS_FEED_PROFILE_ABOUT_TYPE -> {
                NewsFeedProfileAboutViewHolder(
                        createLayoutViewHolder(R.layout.item_profile_about_layout, parent))
            }

            NEWS_FEED_COMMENT_TYPE -> {
                NewsFeedCommentViewHolder(
                        createLayoutViewHolder(R.layout.item_comment_layout, parent)
                )
            }

            // One holder class serves the no data, timeout, no internet and try again states; the
            // record's type string, passed at bind time, tells them apart.
            NEWS_FEED_NO_DATA_TYPE, NEWS_FEED_CONNECT_TIME_OUT_TYPE, NEWS_FEED_NO_INTERNET_TYPE, NEWS_FEED_TRY_AGAIN -> {
                NoDataViewHolder(
                        createLayoutViewHolder(R.layout.item_no_data_layout, parent)
                )
            }

            NEWS_FEED_PROGRESS_NEW_POST -> {
                NewsFeedProgressNewPostHolder(
                        createLayoutViewHolder(R.layout.item_newsfeed_upload, parent)
                )
            }

            NEWS_FEED_EMPTY -> {
                NewsFeedEmptyHolder(
                        createLayoutViewHolder(R.layout.item_empty_layout, parent)
                )
            }

            NEWS_FEED_PROFILE_NO_POST -> {
                NewsFeedProfileNoPostViewHolder(
                        createLayoutViewHolder(R.layout.item_profile_no_post_layout, parent)
                )
            }

            NEWS_FEED_PROGRESS_MODIFY -> {
                NewsFeedProgressModifyHolder(
                        createLayoutViewHolder(R.layout.item_newsfeed_preview, parent)
                )
            }

            // The ad holder is the only one also given the parent ViewGroup in addition to its
            // inflated view.
            NEWS_FEED_AD -> {
                NewsFeedNativeAdViewHolder(
                        createLayoutViewHolder(R.layout.item_newsfeed_native_ad, parent), parent)
            }

            else -> {
                NewsFeedLoadingViewHolder(
                        createLayoutViewHolder(R.layout.item_loading, parent)
                )
            }
        }
    }

    /**
     * Loading, empty and profile-no-post holders have no branch here and are never bound. When
     * listener is null, every branch that checks it is skipped, so only the about row and, given a
     * tryAgainListener, the status rows still bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsFeedPostViewHolder -> {
                if (listener != null) {
                    holder.onBind(context, items, listener, isShareView, userId)
                }
            }

            is NewsFeedShareViewHolder -> {
                if (listener != null) {
                    holder.onBind(context, items, listener, userId)
                }
            }

            is NewsFeedProfileViewHolder -> {
                if (listener != null) {
                    holder.onBind(context, items, listener)
                }
            }

            is NewsFeedProfileAboutViewHolder -> {
                holder.onBind(context, items)
            }

            is NewsFeedCommentViewHolder -> {
                if (listener != null) {
                    holder.onBind(context, items, listener, userId)
                }
            }

            is NewsFeedWritePostViewHolder -> {
                if (listener != null) {
                    holder.onBind(listener)
                }
            }

            is NoDataViewHolder -> {
                // A status row binds only when its record's type is non-null and a
                // tryAgainListener exists; otherwise it is left unbound.
                items[position].type?.let {
                    if (tryAgainListener != null) {
                        holder.onBind(it, tryAgainListener)
                    }
                }
            }

            is NewsFeedProgressModifyHolder -> {
                if (listener != null) {
                    holder.onBind(context, items, listener, isShareView, userId)
                }
            }

            is NewsFeedProgressNewPostHolder -> {
                if (listener != null) {
                    holder.onBind(context, items, listener)
                }
            }

            is NewsFeedNativeAdViewHolder -> {
                // The ad row requires a listener even though it does not pass one on. It is the
                // only holder given its own record, items[position], instead of the whole list.
                if (listener != null) {
                    holder.onBind(context, items[position])
                }
            }
        }
    }

    /**
     * position must be a valid index, or removeAt throws before any notification is sent. The list
     * is changed first because RecyclerView reads getItemCount and the view types after the notify
     * calls. Example: with 10 items, removing position 3 leaves 9, so notifyItemRangeChanged(3, 6)
     * rebinds positions 3 to 8, the rows that moved up one slot. Removing the last item gives a
     * range count of 0.
     */
    internal fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size - position)
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * handles, and the rest are ignored without error.
     */
    interface NewsFeedAdapterListener {
        fun onCommentClickViewMedia(item: Comment) {}

        fun onProfileOptionItemClicked(position: Int, item: ProfileOption) {}

        fun onWritePostClicked() {}

        fun onReplyCommentClicked(item: Comment, position: Int) {}

        fun onCommentLongClicked(item: Comment, position: Int) {}

        fun onShareClicked(item: NewsFeedRecordsObject, position: Int) {}

        fun onShowIntentMedia(flag: String) {}

        fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {}

        fun onShowPreviewMedia(
                photoPosition: Int,
                photos: ArrayList<String>,
                item: NewsFeedRecordsObject,
                newsFeedAdapterPosition: Int) {}

        fun onClickViewTagFriend(postId: String) {}

        fun onClickRetryUpload() {}

        fun onClickCancelUpload() {}

        fun onCommentRetryClicked(item: Comment, position: Int) {}

        fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) {}

        /**
         * isOwnPost arrives from the caller; this adapter only forwards userId to holders and
         * decides no ownership itself.
         */
        fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {}

        fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) {}

        fun onAddImagePostClicked() {}
    }
}
