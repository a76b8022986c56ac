/*
 * Edits the text of either a top-level comment or a reply. The launching Intent supplies the post,
 * the comment or reply, an isComment flag and a list position, and onCreate prefills the editor
 * and stores that item's id and type. Tapping update validates the text through the view model,
 * then sends either an UpdateCommentForm or an UpdateReplyCommentForm inside a lifecycle
 * coroutine. On status 1 the item's id, the new text and the position go back to the caller as an
 * OK result and the screen closes. The isComment flag picks both the prefill source and the
 * request, so it must match the extra that was sent.
 */
package ig.milio.android.ui.milio.comment.update

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.data.model.comment.UpdateCommentForm
import ig.milio.android.data.model.comment.UpdateReplyCommentForm
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.UpdateCommentResponse
import ig.milio.android.databinding.ActivityUpdateCommentBinding
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class UpdateCommentActivity :
    BaseActivity<ActivityUpdateCommentBinding, UpdateCommentViewModel>(),
    KodeinAware {
    private val mFactory: UpdateCommentViewModelFactory by instance()

    /**
     * Only read for its type when building UpdateCommentForm; if "postItem" is absent,
     * mItem?.type.toString() yields the string "null".
     */
    var mItem: NewsFeedRecordsObject? = null
    private var mCommentItem: Comment? = null
    private var mReplyCommentItem: ReplyComment? = null
    /**
     * Defaults to false, so a launch without the extra is treated as a reply edit.
     */
    private var isComment = false
    /**
     * Not used here except to be echoed back in the result, letting the caller find the edited
     * row; defaults to 0.
     */
    private var mPosition = 0
    /**
     * Filled in onCreate from whichever item matches isComment; both stay empty when that item
     * extra is missing.
     */
    private var _id = ""
    private var mCommentType = ""

    override fun getLayoutView() = R.layout.activity_update_comment
    override fun getViewModel() = UpdateCommentViewModel::class.java
    override fun getViewModelProviderFactory() = mFactory
    override fun getToolbarView() = mViewBinding.updateCommentToolbar
    override fun getToolbarTitle() = "Edit Caption"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read before anything below uses the fields.
        intent?.apply {
            mItem = getParcelableExtra<NewsFeedRecordsObject>("postItem")
            mCommentItem = getParcelableExtra<Comment>("commentItem")
            mReplyCommentItem = getParcelableExtra<ReplyComment>("replyCommentItem")
            isComment = getBooleanExtra("isComment", false)
            mPosition = getIntExtra("position", 0)
        }

        Glide.with(this).load(myProfileSharePreference.myProfile?.profilePic)
            .into(mViewBinding.ivUpdateCommentProfilePic)

        // officialAccount is parsed with toBoolean; when it is null neither show nor hide runs, so
        // the badge keeps its layout visibility.
        myProfileSharePreference.myProfile?.officialAccount?.let {
            if (it.toBoolean()) mViewBinding.ivUpdateCommentOfficialAccount.show() else mViewBinding.ivUpdateCommentOfficialAccount.hide()
        }

        if (isComment) {
            mCommentItem?.apply {
                mViewBinding.etUpdateCommentCaption.setText(caption)
                // The qualified this is needed because inside apply a bare _id resolves to the
                // comment's own _id, so the assignment would not reach the activity field.
                this@UpdateCommentActivity._id = _id
                mCommentType = type
            }
        } else {
            mReplyCommentItem?.apply {
                mViewBinding.etUpdateCommentCaption.setText(text)
                this@UpdateCommentActivity._id = _id
                mCommentType = type
            }
        }

        // Both buttons share one listener that branches on the clicked view's id.
        mViewBinding.btnCancel.setOnSingleClickListener(mClickListener)
        mViewBinding.btnUpdate.setOnSingleClickListener(mClickListener)

    }

    override fun onResume() {
        super.onResume()
        trackScreen("Update Comment Activity")
    }

    /**
     * As a property initializer this is assigned during construction, before onCreate attaches it;
     * mViewBinding is only touched when a click arrives.
     */
    private val mClickListener = View.OnClickListener { view ->
        when (view.id) {
            mViewBinding.btnCancel.id -> {
                finish()
            }

            mViewBinding.btnUpdate.id -> {
                // Empty or whitespace-only text stops here, with an error shown on the field and
                // no request sent.
                if (mViewModel.formValidate(mViewBinding.etUpdateCommentCaption)) {
                    // The view model methods are suspend functions, so they need a coroutine;
                    // lifecycleScope cancels it if the activity is destroyed.
                    lifecycleScope.launch {
                        showLoading()

                        if (isComment) {
                            // The caption is trimmed before sending, and commentType is the value
                            // captured in onCreate.
                            mViewModel.updateComment(
                                mAccessToken, UpdateCommentForm(
                                    _id = _id,
                                    userId = mUserId,
                                    type = mItem?.type.toString(),
                                    caption = mViewBinding.etUpdateCommentCaption.text.toString()
                                        .trim(),
                                    commentType = mCommentType
                                ), object : ServiceResponseListener<UpdateCommentResponse> {
                                    override fun onResponseSuccess(response: UpdateCommentResponse) {
                                        hideLoading()
                                        // Any other status hides the loading indicator but sets no
                                        // result and keeps the screen open, with no message shown.
                                        if (response.status == 1) {

                                            Intent().apply {
                                                putExtra(
                                                    "commentId",
                                                    mCommentItem?._id
                                                )
                                                // The returned text is taken from the server
                                                // response, not from the editor.
                                                putExtra("newCaption", response.data.caption)
                                                putExtra("position", mPosition)
                                                setResult(Activity.RESULT_OK, this)
                                            }
                                            finish()
                                        }

                                    }

                                    // The error message is ignored; the screen stays open so the
                                    // user can retry.
                                    override fun onResponseError(errorMessage: String) {
                                        hideLoading()
                                    }
                                })
                        } else {
                            // replyId comes from the reply item itself rather than the _id field;
                            // if that item is missing it becomes the string "null".
                            mViewModel.updateReplyComment(
                                mAccessToken, UpdateReplyCommentForm(
                                    replyId = mReplyCommentItem?._id.toString(),
                                    userId = mUserId,
                                    text = mViewBinding.etUpdateCommentCaption.text.toString()
                                        .trim(),
                                    commentType = mCommentType
                                ), object : ServiceResponseListener<UpdateCommentResponse> {
                                    override fun onResponseSuccess(response: UpdateCommentResponse) {
                                        hideLoading()
                                        if (response.status == 1) {

                                            Intent().apply {
                                                putExtra(
                                                    "replyId",
                                                    mReplyCommentItem?._id
                                                )
                                                // The reply's new text goes under the same
                                                // "newCaption" key as a comment's caption, so the
                                                // caller reads one key for both cases.
                                                putExtra("newCaption", response.data.text)
                                                putExtra("position", mPosition)
                                                setResult(Activity.RESULT_OK, this)
                                            }
                                            finish()
                                        }
                                    }

                                    override fun onResponseError(errorMessage: String) {
                                        hideLoading()
                                    }
                                })
                        }
                    }

                }
            }

        }
    }


}
