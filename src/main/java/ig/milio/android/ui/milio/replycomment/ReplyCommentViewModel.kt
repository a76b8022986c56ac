/*
 * Runs the reply thread's logic while reading and writing the activity's own state. It changes
 * activity.mItems and then notifies activity.mAdapter, switches views through
 * activity.mViewBinding, and reads mAccessToken, mUserId, mPostItem and mComment from the
 * activity. Replies go through CommentRepository and the post fetch goes through AlertRepository.
 * Each call starts in viewModelScope, and its result comes back on a ServiceResponseListener. A
 * reply being posted already sits as a row at a known position; if it fails, that row is marked
 * with an error status, and a later retry sends it from the same position.
 */
package ig.milio.android.ui.milio.replycomment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.comment.CommentAndReplyUser
import ig.milio.android.data.model.comment.InsertCommentData
import ig.milio.android.data.model.comment.InsertCommentForm
import ig.milio.android.data.model.comment.RemoveReplyCommentForm
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SingleNewsFeedResponse
import ig.milio.android.data.network.responses.UploadMediaResponse
import ig.milio.android.data.network.responses.comment.InsertCommentResponse
import ig.milio.android.data.network.responses.comment.RemoveCommentResponse
import ig.milio.android.data.network.responses.comment.ReplyCommentResponse
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.ui.adapter.replycomment.ReplyCommentAdapter
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.comment.update.UpdateCommentActivity
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedOptionDialog
import ig.milio.android.ui.milio.sticker.StickerCategoryPager
import ig.milio.android.ui.milio.sticker.StickerFragment
import ig.milio.android.ui.milio.webview.WebViewActivity
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Works for ReplyCommentActivity: the sticker pager, the reply queries and posts, the actions on
 * the rows, and keeping this thread and the comment list (CommentActivity) in step through
 * broadcasts.
 */
class ReplyCommentViewModel(
    private val context: Context,
    private val commentRepository: CommentRepository,
    private val alertRepository: AlertRepository,
    private val activity: ReplyCommentActivity
) : BaseViewModel(context) {

    /**
     * Used as the fragment tag for the dialogs this class shows.
     */
    private val TAG = "ReplyCommentViewModel"

    /**
     * Changes made in screens opened from here (the post's comments, other reply threads).
     */
    internal fun intentFilter(): IntentFilter {
        // Each of these five actions has a handler in the region for changes made in other
        // screens, matched by name.
        return IntentFilter().apply {
            addAction("UPDATE_MAIN_COMMENT")
            addAction("DELETE_MAIN_COMMENT")
            addAction("INSERT_NEW_REPLY")
            addAction("UPDATE_EXIST_REPLY")
            addAction("DELETE_EXIST_REPLY")
        }
    }

    //region Sticker
    internal fun initViewPager(layoutSticker: View, tabLayout: TabLayout, viewPager: ViewPager) =
        mStickerPager.initViewPager(layoutSticker, tabLayout, viewPager)

    /**
     * The pager must already be set up through initViewPager, because the query only refills its
     * list and notifies the adapter on the pager. Running in viewModelScope, the query is
     * cancelled when the view model is cleared.
     */
    internal fun queryStickerCategory(tabLayout: TabLayout, viewPager: ViewPager) {
        viewModelScope.launch { mStickerPager.queryStickerCategory(commentRepository, activity.mAccessToken, tabLayout, viewPager) }
    }

    /**
     * Picking a sticker closes the picker and posts a sticker reply at once, with no image
     * attached.
     */
    private val mStickerListener = object : StickerFragment.StickerFragmentListener {
        override fun onStickerItemClicked(stickerId: String, stickerUrl: String) {
            hideStickerView()
            activity.composeComment(imageUploadUri = null, sticker = stickerUrl, stickerId = stickerId, type = "COMMENT_TYPE_STICKER")
        }
    }

    /**
     * Built on first use, with the activity's fragment manager and the sticker listener above.
     */
    private val mStickerPager by lazy { StickerCategoryPager(activity.supportFragmentManager, mStickerListener) }

    /**
     * Closes the picker and keeps its three signs in step: the open flag, the panel and the button
     * icon.
     */
    internal fun hideStickerView() {
        activity.isOpenStickerView = false
        activity.mViewBinding.layoutStickerComment.hide()
        activity.mViewBinding.ivReplyCommentSticker.setImageResource(R.drawable.ic_emoji)
    }

    /**
     * A sticker cannot go with an attached photo, so the sticker button is off while one is
     * attached.
     */
    internal fun validateStickerView(isEnable: Boolean) {
        activity.mViewBinding.ivReplyCommentSticker.isEnabled = isEnable
        // An alpha of 0.4 marks the button as disabled. Disabling it also closes a picker that is
        // open.
        activity.mViewBinding.ivReplyCommentSticker.alpha = if (isEnable) 1f else 0.4f
        if (!isEnable) hideStickerView()
    }
    //endregion

    //region Query
    /**
     * Opened from an alert, only the post and comment ids are known: the post is fetched first,
     * then the replies.
     */
    internal fun querySinglePost() {
        viewModelScope.launch {
            alertRepository.queryDetailPost(activity.mAccessToken, activity.mPostItem?._id.toString(), object : ServiceResponseListener<SingleNewsFeedResponse> {
                override fun onResponseSuccess(response: SingleNewsFeedResponse) {
                    if (response.status == 1) {
                        // The fetched post replaces mPostItem before the replies are queried,
                        // because the reply rows and every reply form read the post from it.
                        activity.mPostItem = response.data
                        activity.queryReplyComment(activity.mPage, false)
                    } else {
                        // A status other than 1 is handled the same as a transport error.
                        dataOnResponseError()
                    }
                }

                override fun onResponseError(errorMessage: String) {
                    dataOnResponseError()
                }
            })
        }
    }

    suspend fun queryReplyComment(
        token: String,
        page: Int,
        limit: Int,
        commentId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<ReplyCommentResponse>
    ) {
        // Forwards every argument unchanged to the repository. The result arrives on listener.
        commentRepository.queryReplyComment(token, page, limit, commentId, queryMore, listener)
    }

    /**
     * The comment replied to, shown as the first row.
     */
    internal fun initialReplyComment(comment: Comment): ReplyComment {
        // The type "COMMENT_TYPE" is what updateMainComment looks for. The status is set as
        // already posted, so this row never shows a retry.
        return ReplyComment(
            _id = comment._id,
            text = comment.caption,
            createdAt = comment.createdAt,
            type = "COMMENT_TYPE",
            image = comment.image,
            sticker = comment.sticker,
            stickerId = comment.stickerId,
            user = comment.user,
            status = "COMMENT_STATUS_SUCCESS"
        )
    }

    /**
     * The post's owner, for the "Reply on ...'s post" row.
     */
    internal fun initialOwnerPost(): CommentAndReplyUser? {
        // Returns null while the post or its user is not loaded, for example before
        // querySinglePost has returned.
        return activity.mPostItem?.user?.let {
            CommentAndReplyUser(it._id, it.firstname, it.lastname, it.profilePic, it.officialAccount)
        }
    }

    /**
     * Stops every loading indicator and rebuilds mItems from scratch, so any pages loaded before
     * are dropped.
     */
    internal fun dataOnResponseError() {
        activity.hideLoading()
        activity.mViewBinding.swipeReplyComment.isRefreshing = false
        activity.mViewBinding.shimmerReplyComment.hide()
        activity.mItems.clear()
        // From an alert there is nothing to fall back on; otherwise the comment stays shown.
        if (activity.isFromAlertFragment) {
            // The network state at the moment of failure decides whether the row offers a retry or
            // reports no connection.
            activity.mItems.add(
                ReplyComment(type = if (ConnectivityUtil.isConnected(context)) "TRY_AGAIN" else "NO_INTERNET_CONNECTION")
            )
            // The compose area is hidden, since there is no comment loaded to reply to.
            activity.mViewBinding.composeReplyCommentArea.hide()
        } else {
            activity.mComment?.let { activity.mItems.add(initialReplyComment(it)) }
            activity.mViewBinding.composeReplyCommentArea.show()
        }
        activity.mAdapter.notifyDataSetChanged()
    }
    //endregion

    //region Compose
    internal fun formValidate(editText: EditText): Boolean {
        // The text is trimmed first, so text made only of spaces counts as empty and shows the
        // error.
        if (editText.text.toString().trim().isEmpty()) {
            showEditTextInputError(editText, "Please write a reply")
            return false
        }
        return true
    }

    /**
     * Undoes an attached photo and turns the sticker button back on. It is the reverse of
     * validateStickerView(false).
     */
    internal fun clearUploadedImage() {
        activity.uploadedImageUri = null
        activity.mViewBinding.ivPreviewReplyImage.setImageDrawable(null)
        activity.mViewBinding.layoutPreviewReplyImage.hide()
        validateStickerView(true)
    }

    /**
     * Builds the request for every kind of reply. commentType is taken from the post's type, not
     * the reply's, and commentId ties the reply to mComment. A null stickerId is sent as an empty
     * string; for example, a photo reply passes none and gets "".
     */
    internal fun initialReplyCommentForm(
        caption: String? = null,
        image: String = "",
        stickerId: String? = "",
        type: String
    ): InsertCommentForm {
        return InsertCommentForm(
            userId = activity.mUserId,
            postId = activity.mPostItem?._id.toString(),
            commentType = activity.mPostItem?.type.toString(),
            type = type,
            image = image,
            stickerId = stickerId ?: "",
            commentId = activity.mComment?._id,
            text = caption
        )
    }

    /**
     * The photo is uploaded first; its URL then goes out as an image reply for the row at
     * position.
     */
    internal fun uploadImage(caption: String?, token: String, uri: Uri, position: Int) {
        val file = File(uri.path.toString())
        val part = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        viewModelScope.launch {
            commentRepository.uploadImage(token, part, "image", object : ServiceResponseListener<UploadMediaResponse> {
                override fun onResponseSuccess(response: UploadMediaResponse) {
                    val imageUrl = response.data?.access_url
                    // Status 1 with an empty or missing access_url still counts as a failure,
                    // since there is no URL to attach.
                    if (response.status == 1 && !imageUrl.isNullOrEmpty()) {
                        // The form carries the uploaded URL with type "image", together with the
                        // position of the row being posted.
                        activity.insertComment(position, initialReplyCommentForm(caption, image = imageUrl, type = "image"))
                    } else {
                        markReplyError(position)
                    }
                }

                override fun onResponseError(errorMessage: String) {
                    markReplyError(position)
                }
            })
        }
    }

    /**
     * getOrNull leaves the list alone when position is no longer in it. The Unit payload lets the
     * adapter rebind the row in place.
     */
    private fun markReplyError(position: Int) {
        activity.mItems.getOrNull(position)?.status = "COMMENT_STATUS_ERROR"
        activity.mAdapter.notifyItemChanged(position, Unit)
    }

    suspend fun insertReplyComment(
        token: String,
        insertReplyCommentForm: InsertCommentForm,
        listener: ServiceResponseListener<InsertCommentResponse>
    ) {
        // Forwards the form unchanged to the repository. The result arrives on listener.
        commentRepository.insertReplyComment(token, insertReplyCommentForm, listener)
    }

    /**
     * Turns the server's flat insert result into a row. It gathers the author fields into a
     * CommentAndReplyUser and marks the row as posted.
     */
    private fun replyFromInsertData(data: InsertCommentData): ReplyComment {
        return ReplyComment(
            _id = data._id,
            text = data.text,
            createdAt = data.createdAt,
            type = data.type,
            image = data.image,
            sticker = data.sticker,
            user = CommentAndReplyUser(data.userId, data.firstname, data.lastname, data.profilePic, data.officialAccount),
            status = "COMMENT_STATUS_SUCCESS"
        )
    }

    /**
     * Tells the comment list (CommentActivity) to show the new reply under its comment.
     */
    internal fun insertReplyUnderComment(data: InsertCommentData) {
        // setPackage limits the broadcast to this app. mCommentPosition tells the comment list
        // which row to update, and the row travels as an extra, so ReplyComment must be Parcelable
        // or Serializable.
        activity.sendBroadcast(
            Intent().setAction("COMMENT_INSERT_NEW_REPLY").setPackage(activity.packageName)
                .putExtra("position", activity.mCommentPosition)
                .putExtra("replyItem", replyFromInsertData(data))
        )
    }
    //endregion

    //region Changes made in other screens
    internal fun updateMainComment(commentId: String, newCaption: String) {
        // Matching the type as well as the id means only the comment row is changed, never a
        // reply. An id from another thread gives -1, and nothing changes.
        val position = activity.mItems.indexOfFirst { it.type == "COMMENT_TYPE" && it._id == commentId }
        if (position >= 0) {
            activity.mItems[position].text = newCaption
            activity.mAdapter.notifyItemChanged(position, Unit)
        }
    }

    /**
     * With the comment gone there is nothing left to reply to.
     */
    internal fun deleteMainComment(commentId: String) {
        // A deleted comment from any other thread is ignored.
        if (activity.mComment?._id == commentId) activity.finish()
    }

    internal fun insertNewReply(data: InsertCommentData) {
        // The reply must belong to this thread's comment. The id check keeps a second row from
        // being added when a reply with that id is already shown.
        if (data.commentId == activity.mComment?._id && activity.mItems.none { it._id == data._id }) {
            activity.mItems.add(replyFromInsertData(data))
            // The new reply is appended after all loaded rows.
            activity.mAdapter.notifyItemInserted(activity.mItems.size - 1)
        }
    }

    internal fun updateExistReply(replyId: String, newCaption: String) {
        // Matches any row by id without checking its type.
        val position = activity.mItems.indexOfFirst { it._id == replyId }
        if (position >= 0) {
            activity.mItems[position].text = newCaption
            activity.mAdapter.notifyItemChanged(position, Unit)
        }
    }

    internal fun deleteExistReply(replyId: String) {
        val position = activity.mItems.indexOfFirst { it._id == replyId }
        // An id not found in this thread is ignored. This also covers the DELETE_EXIST_REPLY
        // broadcast that removeReply sends after a reply has already been removed here.
        if (position >= 0) activity.mAdapter.removeItem(position)
    }
    //endregion

    //region Reply actions
    private fun removeReply(item: ReplyComment, position: Int) {
        // Loading is shown before the call and hidden in both callbacks.
        activity.showLoading()
        viewModelScope.launch {
            commentRepository.removeReplyComment(
                activity.mAccessToken,
                RemoveReplyCommentForm(userId = activity.mUserId, replyId = item._id),
                object : ServiceResponseListener<RemoveCommentResponse> {
                    override fun onResponseSuccess(response: RemoveCommentResponse) {
                        activity.hideLoading()
                        if (response.status == 1) {
                            // The row is removed only after the server confirms with status 1,
                            // using the position from the long click.
                            activity.mAdapter.removeItem(position)
                            // The comment list drops it under its comment; other open threads
                            // drop it too.
                            activity.sendBroadcast(
                                Intent().setAction("COMMENT_DELETE_REPLY").setPackage(activity.packageName)
                                    .putExtra("position", activity.mCommentPosition)
                                    .putExtra("replyId", item._id)
                            )
                            activity.sendBroadcast(
                                Intent().setAction("DELETE_EXIST_REPLY").setPackage(activity.packageName)
                                    .putExtra("replyId", item._id)
                            )
                        } else {
                            // When the server refuses, its English message is shown and the row
                            // stays.
                            toastText(response.message.description?.en.toString())
                        }
                    }

                    override fun onResponseError(errorMessage: String) {
                        activity.hideLoading()
                        toastText(errorMessage)
                    }
                })
        }
    }

    private fun confirmRemoveReply(item: ReplyComment, position: Int) {
        // Nothing is removed unless the positive button is pressed. The item and position from the
        // long click are carried through to removeReply.
        BaseDialog().newInstance(
            "Are you sure to delete this reply?",
            getStringResource(R.string.nf_option_delete_confirm),
            getStringResource(R.string.nf_option_delete_cancel)
        ).apply {
            registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    removeReply(item, position)
                }
            })
        }.show(activity.supportFragmentManager, TAG)
    }

    internal val mReplyCommentAdapterListener = object : ReplyCommentAdapter.ReplyCommentAdapterListener {
        override fun onReplyCommentClickViewMedia(item: ReplyComment) {
            // An image takes precedence over a sticker. A row with neither opens nothing.
            val url = if (item.image.isNotEmpty()) item.image else item.sticker
            if (url.isNotEmpty()) activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("data", url))
        }

        /**
         * My reply can be edited (unless it is a sticker) and deleted; others get no menu.
         */
        override fun onReplyCommentLongClicked(item: ReplyComment, position: Int) {
            if (item.user?._id != activity.mUserId) return
            NewsFeedOptionDialog(object : NewsFeedOptionDialog.NewsFeedOptionListener {
                override fun onEdit() {
                    // The result comes back under EDIT_CAPTION_CODE. isComment set to false and
                    // the row position tell the edit screen that a reply is being edited, and
                    // which one.
                    activity.startActivityForResult(
                        Intent(activity, UpdateCommentActivity::class.java)
                            .putExtra("postItem", activity.mPostItem)
                            .putExtra("replyCommentItem", item)
                            .putExtra("isComment", false)
                            .putExtra("position", position),
                        activity.EDIT_CAPTION_CODE
                    )
                }

                override fun onDelete() {
                    confirmRemoveReply(item, position)
                }
            }, false, true, item.type == "sticker").show(activity.supportFragmentManager, TAG)
        }

        override fun onReplyClicked() {
            // The picker is closed before the field takes focus and the soft keyboard is
            // requested.
            hideStickerView()
            activity.mViewBinding.etWriteReplyComment.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(activity.mViewBinding.etWriteReplyComment, InputMethodManager.SHOW_IMPLICIT)
        }

        override fun onLoadMoreReply() {
            // The page number goes up before the query, and queryMore is true, so the next page is
            // asked for.
            activity.mPage++
            activity.queryReplyComment(activity.mPage, true)
        }

        /**
         * Changes made on the post's comment screen reach this thread while it waits behind it.
         */
        override fun onViewPostClicked() {
            activity.isWaitingToUpdate = true
            activity.startActivity(
                Intent(activity, CommentActivity::class.java)
                    .putExtra("postItem", activity.mPostItem)
                    .putExtra("isComment", true)
            )
        }

        /**
         * A reply that failed to post is sent again; a photo is uploaded again first.
         */
        override fun onRetryReplyCommentClicked(item: ReplyComment, position: Int) {
            // The row shows as posting again at once, before any network call is made.
            item.status = "COMMENT_STATUS_POSTING"
            activity.mAdapter.notifyItemChanged(position, Unit)
            // An image path that does not start with "http" was never uploaded, so it is still a
            // local Uri and goes through uploadImage first. For example, a path under /storage is
            // uploaded, while an https address goes straight to insertComment.
            if (item.type == "image" && !item.image.startsWith("http")) {
                uploadImage(item.text, activity.mAccessToken, Uri.parse(item.image), position)
            } else {
                // Text and sticker replies are sent again with their own type and stickerId.
                activity.insertComment(
                    position,
                    initialReplyCommentForm(item.text, image = item.image, stickerId = item.stickerId, type = item.type)
                )
            }
        }
    }
    //endregion
}
