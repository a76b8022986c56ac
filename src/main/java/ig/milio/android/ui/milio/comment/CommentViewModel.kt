/*
 * Holds the logic behind the comment screen and calls straight back into the CommentActivity it is
 * given, reading and changing that activity's mItem, mListItems and mAdapter. Queries and writes
 * run in viewModelScope and report through ServiceResponseListener callbacks. Those callbacks
 * update a row in the activity's list and notify the adapter at that position. A comment that
 * fails to post is marked COMMENT_STATUS_ERROR, and onCommentRetryClicked sets it back to posting
 * and sends it again. The reply methods apply reply changes, made elsewhere, to a comment row by
 * position.
 */
package ig.milio.android.ui.milio.comment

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
import ig.milio.android.data.model.comment.InsertCommentForm
import ig.milio.android.data.model.comment.RemoveCommentForm
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SingleNewsFeedResponse
import ig.milio.android.data.network.responses.UploadMediaResponse
import ig.milio.android.data.network.responses.comment.CommentResponse
import ig.milio.android.data.network.responses.comment.InsertCommentResponse
import ig.milio.android.data.network.responses.comment.RemoveCommentResponse
import ig.milio.android.data.repositories.AlertRepository
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.comment.update.UpdateCommentActivity
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedOptionDialog
import ig.milio.android.ui.milio.replycomment.ReplyCommentActivity
import ig.milio.android.ui.milio.sticker.StickerCategoryPager
import ig.milio.android.ui.milio.sticker.StickerFragment
import ig.milio.android.ui.milio.webview.WebViewActivity
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.view.hide

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Works for CommentActivity: the sticker pager, the comment queries and posts, and the actions on
 * the post row and the comment rows (reply, edit, delete, retry, view media).
 */
class CommentViewModel(
    private val context: Context,
    private val repository: CommentRepository,
    private val alertRepository: AlertRepository,
    private val activity: CommentActivity
) : BaseViewModel(context) {

    /**
     * Used as the tag when dialogs are shown on the activity's fragment manager.
     */
    private val TAG = "CommentViewModel"

    /**
     * Where a new comment goes: right under the post row, or first when there is no post row.
     */
    internal val position: Int
        get() = if (activity.mItem != null) 1 else 0

    /**
     * Reply changes come from ReplyCommentActivity; post and share edits from their editors.
     */
    internal fun intentFilter(): IntentFilter {
        // One filter covers all five actions, so the code receiving these broadcasts must tell
        // them apart by action.
        return IntentFilter().apply {
            addAction("COMMENT_INSERT_NEW_REPLY")
            addAction("COMMENT_UPDATE_REPLY")
            addAction("COMMENT_DELETE_REPLY")
            addAction("UPDATE_ITEM_SHARE")
            addAction("UPDATE_ITEM_POST")
        }
    }

    //region Sticker
    internal fun initViewPager(layoutSticker: View, tabLayout: TabLayout, viewPager: ViewPager) =
        mStickerPager.initViewPager(layoutSticker, tabLayout, viewPager)

    internal fun queryStickerCategory(tabLayout: TabLayout, viewPager: ViewPager) {
        // Runs in viewModelScope, so the category query is cancelled if the view model is cleared.
        viewModelScope.launch { mStickerPager.queryStickerCategory(repository, activity.mAccessToken, tabLayout, viewPager) }
    }

    private val mStickerListener = object : StickerFragment.StickerFragmentListener {
        override fun onStickerItemClicked(stickerId: String, stickerUrl: String) {
            // The panel is closed before the sticker is sent as a comment with no image and with
            // the sticker's URL and id.
            activity.hideStickerView()
            activity.composeComment(imageUploadUri = null, sticker = stickerUrl, stickerId = stickerId, type = "COMMENT_TYPE_STICKER")
        }
    }

    /**
     * Lazy, so the activity's fragment manager is read only when the sticker pager is first used,
     * not while the view model is being built.
     */
    private val mStickerPager by lazy { StickerCategoryPager(activity.supportFragmentManager, mStickerListener) }

    /**
     * A sticker cannot go with an attached photo, so the sticker button is off while one is
     * attached.
     */
    internal fun validateStickerView(isEnable: Boolean) {
        activity.mViewBinding.ivCommentSticker.isEnabled = isEnable
        // 0.4 alpha shows the disabled state, and disabling also closes a sticker panel that is
        // already open.
        activity.mViewBinding.ivCommentSticker.alpha = if (isEnable) 1f else 0.4f
        if (!isEnable) activity.hideStickerView()
    }
    //endregion

    //region Query
    /**
     * Opened from an alert, only the post id is known: the post is fetched first, then its
     * comments.
     */
    internal fun querySinglePost() {
        viewModelScope.launch {
            // The post fetched by mItem's id replaces mItem before comments are queried, so later
            // calls see the full post.
            alertRepository.queryDetailPost(activity.mAccessToken, activity.mItem?._id.toString(), object : ServiceResponseListener<SingleNewsFeedResponse> {
                override fun onResponseSuccess(response: SingleNewsFeedResponse) {
                    if (response.status == 1) {
                        activity.mItem = response.data
                        // Comments load only once the post is known, starting from page 1.
                        activity.queryComment(1, false)
                    } else {
                        // A status other than 1 is handled the same way as a network error.
                        activity.dataOnResponseError()
                    }
                }

                override fun onResponseError(errorMessage: String) {
                    activity.dataOnResponseError()
                }
            })
        }
    }

    suspend fun queryComment(
        token: String,
        page: Int,
        limit: Int,
        postId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<CommentResponse>
    ) {
        // A plain pass-through: the caller chooses page, limit and queryMore, and the result
        // arrives in listener.
        repository.queryComment(token, page, limit, postId, queryMore, listener)
    }

    /**
     * Comments from the server are already posted; a missing reply list becomes empty.
     */
    internal fun initialComment(comment: Comment): Comment {
        return comment.apply {
            status = "COMMENT_STATUS_SUCCESS"
            if (replycomment == null) replycomment = arrayListOf()
        }
    }
    //endregion

    //region Compose
    internal fun formValidate(editText: EditText): Boolean {
        // Whitespace alone counts as empty; for example, "   " is rejected with an error on the
        // field.
        if (editText.text.toString().trim().isEmpty()) {
            showEditTextInputError(editText, "Please write a comment")
            return false
        }
        return true
    }

    internal fun clearUploadedImage() {
        // Dropping the URI and the preview turns the sticker button back on through
        // validateStickerView(true).
        activity.uploadedImageUri = null
        activity.mViewBinding.ivPreviewCommentImage.setImageDrawable(null)
        activity.mViewBinding.layoutPreviewCommentImage.hide()
        validateStickerView(true)
    }

    internal fun initialInsertCommentForm(
        caption: String? = null,
        image: String = "",
        stickerId: String? = "",
        type: String
    ): InsertCommentForm {
        // commentType is the post's type, while type is the comment's own kind, for example
        // COMMENT_TYPE_STICKER from the sticker listener or image from uploadImage. A null
        // stickerId becomes empty.
        return InsertCommentForm(
            userId = activity.mUserId,
            postId = activity.mItem?._id.toString(),
            commentType = activity.mItem?.type.toString(),
            type = type,
            caption = caption,
            image = image,
            stickerId = stickerId ?: ""
        )
    }

    /**
     * The photo is uploaded first; its URL then goes out as an image comment for the row at
     * position.
     */
    internal fun uploadImage(caption: String?, token: String, uri: Uri, position: Int) {
        // The file is taken from the URI's path.
        val file = File(uri.path.toString())
        val part = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        viewModelScope.launch {
            repository.uploadImage(token, part, "image", object : ServiceResponseListener<UploadMediaResponse> {
                override fun onResponseSuccess(response: UploadMediaResponse) {
                    val imageUrl = response.data?.access_url
                    // Both a status of 1 and a non-empty access_url are needed; otherwise the row
                    // at position is marked failed so it can be retried.
                    if (response.status == 1 && !imageUrl.isNullOrEmpty()) {
                        // The same position is passed on so the posted comment updates the row
                        // that was waiting for it.
                        activity.insertComment(position, initialInsertCommentForm(caption, image = imageUrl, type = "image"))
                    } else {
                        markCommentError(position)
                    }
                }

                override fun onResponseError(errorMessage: String) {
                    markCommentError(position)
                }
            })
        }
    }

    private fun markCommentError(position: Int) {
        // getOrNull skips a position that is no longer in the list, and the Unit payload asks the
        // adapter for a partial update of that row.
        activity.mListItems.getOrNull(position)?.comment?.status = "COMMENT_STATUS_ERROR"
        activity.mAdapter.notifyItemChanged(position, Unit)
    }

    suspend fun insertComment(
        token: String,
        insertCommentForm: InsertCommentForm,
        listener: ServiceResponseListener<InsertCommentResponse>
    ) {
        // A pass-through; the activity's listener handles the result.
        repository.insertComment(token, insertCommentForm, listener)
    }
    //endregion

    //region Replies changed in ReplyCommentActivity
    internal fun insertNewReplyComment(reply: ReplyComment, pos: Int) {
        // The reply is added to the comment at pos and its count goes up by one; a pos outside the
        // list or a row without a comment does nothing.
        activity.mListItems.getOrNull(pos)?.comment?.let { comment ->
            if (comment.replycomment == null) comment.replycomment = arrayListOf()
            comment.replycomment?.add(reply)
            comment.countReply += 1
            activity.mAdapter.notifyItemChanged(pos, Unit)
        }
    }

    internal fun updateReplyCommentCaption(caption: String, replyId: String, pos: Int) {
        // Only the reply with a matching id changes, and with no match the row is not notified.
        activity.mListItems.getOrNull(pos)?.comment?.replycomment?.firstOrNull { it._id == replyId }?.let {
            it.text = caption
            activity.mAdapter.notifyItemChanged(pos, Unit)
        }
    }

    internal fun removeReplyComment(replyId: String, position: Int) {
        activity.mListItems.getOrNull(position)?.comment?.let { comment ->
            if (comment.replycomment?.removeAll { it._id == replyId } == true && comment.countReply > 0) {
                comment.countReply -= 1
            }
            activity.mAdapter.notifyItemChanged(position, Unit)
        }
    }
    //endregion

    //region Comment actions
    private fun removeComment(item: Comment, position: Int) {
        // The loading view stays until one of the callbacks hides it.
        activity.showLoading()
        viewModelScope.launch {
            repository.removeComment(
                activity.mAccessToken,
                RemoveCommentForm(_id = item._id, userId = activity.mUserId, type = activity.mItem?.type.toString()),
                object : ServiceResponseListener<RemoveCommentResponse> {
                    override fun onResponseSuccess(response: RemoveCommentResponse) {
                        activity.hideLoading()
                        if (response.status == 1) {
                            // The row is removed at the position captured when the menu was
                            // opened.
                            activity.mAdapter.removeItem(position)
                            // A null totalComments stays null.
                            activity.mItem?.apply { totalComments = totalComments?.minus(1) }
                            // The updated post goes out as UPDATE_ITEM_POST, limited to this app's
                            // package, which AlertDetailActivity's receiver handles.
                            activity.sendBroadcast(
                                Intent().setAction("UPDATE_ITEM_POST").setPackage(activity.packageName)
                                    .putExtra("UPDATE_DATA_ITEM_POST", activity.mItem)
                            )
                            // An open reply screen of this comment closes itself.
                            activity.sendBroadcast(
                                Intent().setAction("DELETE_MAIN_COMMENT").setPackage(activity.packageName)
                                    .putExtra("commentId", item._id)
                            )
                        } else {
                            // Shows the English description of the server's message.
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

    private fun confirmRemoveComment(item: Comment, position: Int) {
        // Deletion starts only from the dialog's positive button.
        BaseDialog().newInstance(
            "Are you sure to delete this comment?",
            getStringResource(R.string.nf_option_delete_confirm),
            getStringResource(R.string.nf_option_delete_cancel)
        ).apply {
            registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    removeComment(item, position)
                }
            })
        }.show(activity.supportFragmentManager, TAG)
    }

    private fun focusWriteComment() {
        // The field takes focus first, and then the keyboard is requested for it.
        activity.mViewBinding.etWriteComment.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(activity.mViewBinding.etWriteComment, InputMethodManager.SHOW_IMPLICIT)
    }

    internal val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {
        // --- The post row ---
        override fun onShowPreviewMedia(photoPosition: Int, photos: ArrayList<String>, item: NewsFeedRecordsObject, newsFeedAdapterPosition: Int) {
            // Post row actions use the activity's TAG, not this class's own.
            activity.mNewsFeedListenerUtils.bindDataImageToMediaPreview(activity, item, activity.TAG, photos, photoPosition, newsFeedAdapterPosition)
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) =
            activity.mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, activity.TAG)

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) =
            activity.mNewsFeedListenerUtils.shareAction(activity, item, position, activity.TAG)

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            // Passes false where AlertDetailActivity passes true.
            activity.mNewsFeedListenerUtils.showOptionMenu(activity, item, activity.mAdapter, position, false, isOwnPost, activity.TAG)
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(activity, hashTag, hashTagMode, true, activity.TAG)
        }

        override fun onClickViewTagFriend(postId: String) {
            activity.mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, activity, activity.TAG)
        }

        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) {
            // On this screen, the comment button only moves focus to the input field.
            focusWriteComment()
        }

        // --- The comment rows ---
        override fun onCommentClickViewMedia(item: Comment) {
            // The image is used first; the sticker URL is used only when there is no image, and
            // nothing opens when both are empty.
            val url = if (item.image.isNotEmpty()) item.image else item.sticker
            if (url.isNotEmpty()) activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("data", url))
        }

        override fun onReplyCommentClicked(item: Comment, position: Int) {
            // The reply screen gets the post, the comment and the comment's row position.
            activity.startActivity(
                Intent(activity, ReplyCommentActivity::class.java)
                    .putExtra("postItem", activity.mItem)
                    .putExtra("commentItem", item)
                    .putExtra("commentPosition", position)
            )
        }

        /**
         * My comment can be edited (unless it is a sticker) and deleted; on my post I can delete
         * anyone's comment. Others get no menu.
         */
        override fun onCommentLongClicked(item: Comment, position: Int) {
            val isOwnComment = item.user?._id == activity.mUserId
            val isOwnPost = activity.mItem?.user?._id == activity.mUserId
            if (!isOwnComment && !isOwnPost) return
            // The dialog gets false, whether the comment is mine, and whether it is someone else's
            // or a sticker. For example, my own sticker comment gives true and true, while someone
            // else's text comment on my post gives false and true.
            NewsFeedOptionDialog(object : NewsFeedOptionDialog.NewsFeedOptionListener {
                override fun onEdit() {
                    // The edit returns a result under EDIT_CAPTION_CODE and carries the row
                    // position so that row can be updated.
                    activity.startActivityForResult(
                        Intent(activity, UpdateCommentActivity::class.java)
                            .putExtra("postItem", activity.mItem)
                            .putExtra("commentItem", item)
                            .putExtra("isComment", true)
                            .putExtra("position", position),
                        activity.EDIT_CAPTION_CODE
                    )
                }

                override fun onDelete() {
                    // Asks for confirmation before removeComment runs.
                    confirmRemoveComment(item, position)
                }
            }, false, isOwnComment, !isOwnComment || item.type == "sticker").show(activity.supportFragmentManager, TAG)
        }

        /**
         * A comment that failed to post is sent again; a photo is uploaded again first.
         */
        override fun onCommentRetryClicked(item: Comment, position: Int) {
            // The row shows as posting again before the request starts.
            item.status = "COMMENT_STATUS_POSTING"
            activity.mAdapter.notifyItemChanged(position, Unit)
            // An image that does not start with http is taken as a local file and uploaded again,
            // while one already starting with http is reused as is.
            if (item.type == "image" && !item.image.startsWith("http")) {
                uploadImage(item.caption, activity.mAccessToken, Uri.parse(item.image), position)
            } else {
                activity.insertComment(
                    position,
                    initialInsertCommentForm(item.caption, image = item.image, stickerId = item.stickerId, type = item.type)
                )
            }
        }
    }
    //endregion
}
