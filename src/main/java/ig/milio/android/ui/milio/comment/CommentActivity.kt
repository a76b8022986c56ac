/*
 * Shows one post and its comments in a single RecyclerView, loads the comments ten per page with
 * pull-to-refresh and scroll-to-end paging, and lets the user post text, sticker, image or
 * caption-with-image comments. Everything on screen comes from the shared mListItems list, where
 * the row kind is picked by the string passed as the second NewsFeedRecordsObject argument:
 * normally the post at index 0, then comment rows, then a temporary loading row while a page is in
 * flight. A new comment is inserted right away with a posting status and then updated when the
 * server answers. A receiver registered in onCreate and unregistered in onDestroy applies reply,
 * share and post updates sent by other screens of the app.
 */
package ig.milio.android.ui.milio.comment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.comment.CommentAndReplyUser
import ig.milio.android.data.model.comment.InsertCommentForm
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.CommentResponse
import ig.milio.android.data.network.responses.comment.InsertCommentResponse
import ig.milio.android.databinding.ActivityCommentBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.converter.FileUtil
import ig.milio.android.util.tool.checkIsExternalStorageReadAndWrite
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitComment
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import kotlinx.coroutines.launch

class CommentActivity : BaseActivity<ActivityCommentBinding, CommentViewModel>(), KodeinAware {

    /**
     * Passed as the screen label with every trackClickEvent call in composeComment.
     */
    internal val TAG = "CommentActivity"

    /**
     * Resolved lazily through Kodein and handed to BaseActivity, which uses it to build
     * mViewModel.
     */
    private val mFactory: CommentViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getLayoutView(): Int = R.layout.activity_comment
    override fun getViewModel(): Class<CommentViewModel> = CommentViewModel::class.java

    /**
     * True while a load-more request is in flight. The scroll listener sets it, and the two
     * success callbacks clear it, so it stops the scroll listener from appending a second loading
     * row.
     */
    private var isLoading = false
    /**
     * Whether another page may exist. It becomes false after a load-more returns a status other
     * than 1, or after any load error. Both stop the scroll listener until a first-page success or
     * a swipe refresh sets it back to true.
     */
    private var isLoadingMore = true
    /**
     * One-based page number sent to the server. A swipe refresh resets it to 1, and it is
     * incremented just before each load-more request.
     */
    private var mPage = 1
    /**
     * Set by a swipe refresh and not cleared anywhere in this class. Once it is true, a first-page
     * success no longer auto-scrolls to the first comment.
     */
    private var isRefresh = false
    /**
     * The post taken from the "postItem" extra. Its _id keys every comment query, it is placed as
     * row 0 on success, and its totalComments is raised after a comment is inserted.
     */
    internal var mItem: NewsFeedRecordsObject? = null
    /**
     * The same list instance is given to mAdapter, so every change here must be followed by a
     * matching notify call. Row kinds used here are "LOADING", "COMMENT_TYPE", "TRY_AGAIN" and
     * "NO_INTERNET_CONNECTION".
     */
    internal val mListItems = arrayListOf<NewsFeedRecordsObject>()
    internal lateinit var mAdapter: NewsFeedAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * From the "isFromAlertFragment" extra. It picks querySinglePost over a direct comment query,
     * and on error it shows a retry or offline row instead of the post.
     */
    private var isFromAlertFragment = false
    /**
     * From the "isComment" extra. It sets the toolbar title, and it decides whether the list
     * auto-scrolls to the first comment after loading.
     */
    private var isCommentType = false
    /**
     * Tracks whether the sticker panel is showing. The sticker button, the back key and
     * hideStickerView read or change it.
     */
    private var isOpenStickerView = false
    /**
     * Set by a successful gallery pick. While it is non-null, the compose button takes the
     * caption-with-image path, and no caption validation is done.
     */
    internal var uploadedImageUri: Uri? = null
    /**
     * Request code for the caption-edit result. It differs from PICK_IMAGE_CODE (1), so
     * onActivityResult can tell the two results apart.
     */
    internal val EDIT_CAPTION_CODE = 2

    companion object {
        private const val PICK_IMAGE_CODE = 1
    }

    /**
     * The extras are read before the toolbar title is set, because isCommentType picks "Detail" or
     * "Comment". initRecyclerView runs before any query, because the response listeners use the
     * lateinit mAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            mItem = intent.getParcelableExtra("postItem")
            isFromAlertFragment = intent.getBooleanExtra("isFromAlertFragment", false)
            isCommentType = intent.getBooleanExtra("isComment", false)
        }
        mViewBinding.commentToolbar.title = if (!isCommentType) "Detail" else "Comment"
        setSupportActionBar(mViewBinding.commentToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Must run before queryCommentAction and before the receiver is registered, since both end
        // up calling mAdapter.
        initRecyclerView()
        mViewModel.initViewPager(
            mViewBinding.layoutStickerComment,
            mViewBinding.commentTabLayout,
            mViewBinding.commentViewPager
        )
        mViewModel.queryStickerCategory(
            mViewBinding.commentTabLayout,
            mViewBinding.commentViewPager
        )
        queryCommentAction()
        mNewsFeedListenerUtils.changeSwipeColor(this, mViewBinding.swipeComment)
        // Resets paging so that page 1 is fetched again with queryMore false. The first-page
        // handler then rebuilds the list, and the scroll listener can ask for page 2 again.
        mViewBinding.swipeComment.setOnRefreshListener {
            mPage = 1
            isLoading = false
            isLoadingMore = true
            isRefresh = true
            queryComment(mPage, false)
        }

        // All five views share mClickListener, which dispatches on the clicked view's id.
        mViewBinding.ivCommentSticker.apply {
            setOnSingleClickListener(this, mClickListener)
        }
        mViewBinding.etWriteComment.apply {
            setOnSingleClickListener(this, mClickListener)
        }
        mViewBinding.ivBrowseMedia.apply {
            setOnSingleClickListener(this, mClickListener)
        }
        mViewBinding.ivComposeComment.apply {
            setOnSingleClickListener(this, mClickListener)
        }
        mViewBinding.ivClearPreviewCommentImage.apply {
            setOnSingleClickListener(this, mClickListener)
        }
        // Registered as not exported, so broadcasts from other apps are not delivered to it. The
        // actions come from mViewModel.intentFilter(), and onReceive handles five action strings.
        // It is unregistered in onDestroy.
        ContextCompat.registerReceiver(
            this,
            replyCommentBroadCast,
            mViewModel.intentFilter(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Builds a vertical list over mListItems and attaches the scroll listener that drives paging.
     */
    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter gets mListItems by reference, plus the ViewModel's adapter listener. Its
        // no-data retry shows the loading state and reruns queryCommentAction.
        mAdapter = NewsFeedAdapter(
            this@CommentActivity, mListItems,
            mViewModel.mNewsFeedAdapterListener,
            false, mUserId, object : NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    showLoading()
                    queryCommentAction()
                }
            })
        mViewBinding.rvComment.apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        mViewBinding.rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled also fires with zero deltas after a layout pass, and the dy check
                // keeps such calls from starting a page load.
                if (dy != 0) {
                    if (isLoadingMore) {
                        // Fires when the last row is visible. For example, with the post plus 10
                        // comments, size is 11 and the last visible index is 10, so page 2 is
                        // requested. The isLoading flag blocks a repeat while that request is
                        // open.
                        if ((mListItems.size - 1) == mLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                            isLoading = true
                            isLoadingMore = true
                            mPage++
                            mListItems.add(
                                NewsFeedRecordsObject(
                                    null, "LOADING", null, null,
                                    null, null, null, null, null, null, null,
                                    null, null, null, null, null,
                                    null, null, null, null, null, null,
                                    null, null
                                )
                            )
                            // The "LOADING" row is appended at the end. onMoreResponseSuccess
                            // removes the last item on the assumption that it is still this row.
                            mAdapter.notifyItemInserted(mListItems.size - 1)
                            queryComment(mPage, true)
                        }
                    }
                }
            }
        })
    }

    /**
     * When opened from the alert screen, the ViewModel first loads the post itself. Otherwise page
     * 1 of the comments is requested directly.
     */
    private fun queryCommentAction() {
        if (!isFromAlertFragment) queryComment(1, false)
        else mViewModel.querySinglePost()
    }

    /**
     * Page size is fixed at 10. If mItem or its _id is null, no request is made, so no listener
     * callback runs and the loading views stay as they are. The queryMore flag travels with the
     * listener: page-1 calls pass false and the scroll listener passes true.
     */
    internal fun queryComment(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            mItem?.let {
                it._id?.let {
                    mViewModel.queryComment(
                        mAccessToken,
                        page,
                        10,
                        it,
                        queryMore,
                        mCommentResponseListener
                    )
                }
            }
        }
    }

    private val mCommentResponseListener = object : ServiceResponseListener<CommentResponse> {

        // Handles a first-page load or a refresh by clearing the list and rebuilding it. For
        // example, a status of 1 with 7 records gives 8 rows: the post, then 7 comment rows. Any
        // other status leaves only the post.
        override fun onResponseSuccess(response: CommentResponse) {
            hideLoading()
            mViewBinding.apply {
                show(composeCommentArea)
                swipeComment.isRefreshing = false
                hide(shimmerComment)
                mListItems.clear()
                mItem?.let {
                    mListItems.add(it)
                }
                if (response.status == 1) {
                    response.data.records?.forEach {
                        // Each server record is converted by the ViewModel and wrapped in a
                        // "COMMENT_TYPE" row.
                        val comment = mViewModel.initialComment(it)
                        val commentItem = NewsFeedRecordsObject(
                            null,
                            "COMMENT_TYPE", null, null, null,
                            null, null, null, null, null, null, null,
                            null, null, null, null, null, null,
                            comment, null, null, null, null, null
                        )
                        mListItems.add(commentItem)
                    }
                }
                mAdapter.notifyDataSetChanged()
                // Waits 400 ms so the new rows are laid out before scrolling. Position 1 is the
                // first comment, just below the post at 0.
                Handler().postDelayed({
                    if (!isRefresh && isCommentType) rvComment.smoothScrollToPosition(1)
                }, 400)
                // Reopens paging, so that reaching the end of this page can request the next one.
                isLoading = false
                isLoadingMore = true
            }
        }

        // itemSize includes the loading row at itemSize-1. For example, with the post, 10 comments
        // and the loading row, itemSize is 12. Index 11 is removed, and if 10 records arrive the
        // size becomes 21, so notifyItemRangeInserted(11, 10) is called.
        override fun onMoreResponseSuccess(response: CommentResponse) {
            val itemSize = mListItems.size
            if (response.status == 1) {
                isLoadingMore = true
                mListItems.removeAt(itemSize - 1)
                mAdapter.notifyItemRemoved(itemSize - 1)
                response.data.records?.forEach {
                    val comment = mViewModel.initialComment(it)
                    val commentItem = NewsFeedRecordsObject(
                        null,
                        "COMMENT_TYPE", null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        comment, null, null, null, null, null
                    )
                    mListItems.add(commentItem)
                }
                mAdapter.notifyItemRangeInserted(itemSize - 1, mListItems.size - (itemSize - 1))
            } else {
                // A status other than 1 is taken as the end of the data. The loading row is
                // removed and no further pages are requested.
                isLoadingMore = false
                mListItems.removeAt(itemSize - 1)
                mAdapter.notifyItemRemoved(itemSize - 1)
            }
            isLoading = false
        }

        // The same handling is used for both first-page and load-more failures, so the whole list
        // is rebuilt by dataOnResponseError.
        override fun onResponseError(errorMessage: String) {
            dataOnResponseError()
        }
    }

    /**
     * Rebuilds the list after a failed load. From the alert screen, the post is not shown: a
     * single status row appears and the composer is hidden. Otherwise only the post remains and
     * the composer stays visible. Paging stays off until a later success or refresh turns it back
     * on.
     */
    internal fun dataOnResponseError() {
        hideLoading()
        mViewBinding.swipeComment.isRefreshing = false
        hide(mViewBinding.shimmerComment)
        mListItems.clear()
        if (isFromAlertFragment) {
            // The status row depends on connectivity: "TRY_AGAIN" when a network is available, and
            // "NO_INTERNET_CONNECTION" when not.
            if (ConnectivityUtil.isConnected(this)) {
                mListItems.add(
                    NewsFeedRecordsObject(
                        null, "TRY_AGAIN",
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null
                    )
                )
            } else {
                mListItems.add(
                    NewsFeedRecordsObject(
                        null, "NO_INTERNET_CONNECTION",
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null
                    )
                )
            }
            hide(mViewBinding.composeCommentArea)
        } else {
            // Keep showing the post item that was passed in
            mItem?.let {
                mListItems.add(it)
            }
            show(mViewBinding.composeCommentArea)
        }
        mAdapter.notifyDataSetChanged()
        isLoadingMore = false
    }

    private val mClickListener = View.OnClickListener {
        when (it.id) {
            mViewBinding.ivCommentSticker.id -> {
                // The keyboard hide is requested first, and the sticker panel toggle runs 200 ms
                // later. When it opens, the active emoji icon is swapped in.
                SoftKeyboardUtils.hideSoftKeyboard(this)
                Handler().postDelayed({
                    if (isOpenStickerView) hideStickerView()
                    else {
                        isOpenStickerView = true
                        show(mViewBinding.layoutStickerComment)
                        mViewBinding.ivCommentSticker.setImageResource(R.drawable.ic_emoji_active)
                    }
                }, 200)
            }
            // Tapping the text field closes the sticker panel so that it does not sit behind the
            // keyboard.
            mViewBinding.etWriteComment.id -> {
                hideStickerView()
            }
            mViewBinding.ivBrowseMedia.id -> {
                SoftKeyboardUtils.hideSoftKeyboard(this)
                hideStickerView()
                // Opens the gallery at once if storage access is already granted. Otherwise it
                // requests both storage permissions with code 1, and onRequestPermissionsResult
                // opens the gallery on a grant.
                if (checkIsExternalStorageReadAndWrite(this)) browseGallery()
                else ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                )
            }
            mViewBinding.ivComposeComment.id -> {
                // With a picked image, the comment is sent as caption-with-image even when the
                // caption is empty. Without one, the text must pass formValidate first.
                if (uploadedImageUri != null) {
                    val captionFormResult = mViewBinding.etWriteComment.text.toString().trim()
                    // The image argument is read again from uploadedImageUri. If that field is
                    // null, the whole click handler returns.
                    composeComment(
                        captionFormResult,
                        uploadedImageUri ?: return@OnClickListener,
                        type = "COMMENT_TYPE_CAPTION_WITH_IMAGE"
                    )
                    mViewModel.clearUploadedImage()
                } else {
                    if (mViewModel.formValidate(mViewBinding.etWriteComment)) {
                        val captionForm = mViewBinding.etWriteComment.text.toString().trim()
                        composeComment(
                            captionForm,
                            null,
                            type = "COMMENT_TYPE_CAPTION"
                        )
                    }
                }
                SoftKeyboardUtils.hideSoftKeyboard(this)
                // A refused caption stays with its error (clearing the text would clear the error).
                if (mViewBinding.etWriteComment.error == null) mViewBinding.etWriteComment.text.clear()
            }
            mViewBinding.ivClearPreviewCommentImage.id -> {
                mViewModel.clearUploadedImage()
            }
        }
    }

    /**
     * Resets the flag, hides the panel and restores the inactive icon. The back key, the text
     * field and the media button all use it to close the panel.
     */
    internal fun hideStickerView() {
        isOpenStickerView = false
        hide(mViewBinding.layoutStickerComment)
        mViewBinding.ivCommentSticker.setImageResource(R.drawable.ic_emoji)
    }

    /**
     * Back closes an open sticker panel first. Only a second press finishes the activity.
     */
    override fun onBackPressed() {
        if (isOpenStickerView) {
            hideStickerView()
        } else finish()
    }

    /**
     * Asks for one image from external storage. The result comes back in onActivityResult under
     * PICK_IMAGE_CODE.
     */
    private fun browseGallery() {
        val getIntent = Intent(Intent.ACTION_PICK)
        getIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(getIntent, PICK_IMAGE_CODE)
    }

    /**
     * The two request codes are checked independently, and anything other than RESULT_OK is
     * ignored for both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // The upload later uses the Uri of what FileUtil.from returns, while the preview
                // below loads the picked content Uri. If anything here throws, the picked image is
                // cleared and the user is told.
                uploadedImageUri =
                    Uri.parse(FileUtil().from(this, data?.data).toString())
                // Show a preview of the picked image
                Glide.with(applicationContext)
                    .load(data?.data)
                    .error(R.drawable.background_image_place_holder)
                    .into(mViewBinding.ivPreviewCommentImage)
                show(mViewBinding.layoutPreviewCommentImage)
                // An image can be sent without a caption, so any caption error left from an
                // earlier validation is cleared.
                mViewBinding.etWriteComment.error = null
                mViewModel.validateStickerView(false)
            } catch (io: Exception) {
                io.printStackTrace()
                mViewModel.clearUploadedImage()
                toast(this, "Could not load the selected image")
            }
        }
        if (requestCode == EDIT_CAPTION_CODE && resultCode == Activity.RESULT_OK) {
            // The edited row's index comes from the "position" extra, which defaults to 0, the
            // post row. The non-null Unit payload lets the adapter rebind the row in place.
            val position = data?.getIntExtra("position", 0)!!
            mListItems[position].comment?.caption =
                data!!.getStringExtra("newCaption")!!.toString()
            mAdapter.notifyItemChanged(position, Unit)
            // Tells other screens in this package which comment got which new caption, so they can
            // update their own copy.
            val intent = Intent()
                .setAction("UPDATE_MAIN_COMMENT")
                .setPackage(packageName)
                .putExtra("commentId", data!!.getStringExtra("commentId"))
                .putExtra("newCaption", data.getStringExtra("newCaption")!!)
            sendBroadcast(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Both permissions start as granted, and each result returned overwrites its entry.
            // The dialog appears only when both end up denied. For example, write denied with read
            // granted still opens the gallery. An empty result array, as when the request is
            // cancelled, does nothing.
            val permissionResults =
                hashMapOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED,
                    Manifest.permission.READ_EXTERNAL_STORAGE to PackageManager.PERMISSION_GRANTED
                )

            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) {
                    permissionResults[permissions[i]] = grantResults[i]
                }
                if (permissionResults[Manifest.permission.WRITE_EXTERNAL_STORAGE] != PackageManager.PERMISSION_GRANTED
                    && permissionResults[Manifest.permission.READ_EXTERNAL_STORAGE] != PackageManager.PERMISSION_GRANTED
                ) {
                    // The dialog's positive button opens this app's system settings page, where
                    // the storage permission can be granted.
                    BaseDialog().newInstance(
                        "Permission is still denied. Please go to setting to allow permission storage",
                        resources.getString(R.string.setting)
                    ).apply {
                        registerListener(object : BaseDialog.BaseDialogListener {
                            override fun onPositiveClick() {
                                this@CommentActivity.startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:ig.milio.android")
                                    )
                                )
                            }
                        })
                        show(supportFragmentManager, null)
                    }
                } else browseGallery()
            }
        }
    }

    /**
     * Adds a local comment row marked "COMMENT_STATUS_POSTING" at mViewModel.position, scrolls to
     * it, then sends it. Text and sticker comments go through insertComment. Both image types go
     * through mViewModel.uploadImage with the same position.
     */
    internal fun composeComment(
        caption: String? = "",
        imageUploadUri: Uri?,
        sticker: String? = "",
        stickerId: String? = "",
        type: String
    ) {
        // The user stays null unless the stored profile has an officialAccount value. Missing
        // names become the text "null", because toString is called on a nullable value.
        val user = myProfileSharePreference.myProfile?.officialAccount?.let {
            CommentAndReplyUser(
                _id = mUserId,
                firstname = myProfileSharePreference.myProfile?.firstName.toString(),
                lastname = myProfileSharePreference.myProfile?.lastName.toString(),
                profilePic = myProfileSharePreference.myProfile?.profilePic.toString(),
                officialAccount = it.toBoolean()
            )
        }
        // Any type string not listed below adds no row and sends nothing.
        when (type) {
            "COMMENT_TYPE_CAPTION" -> {
                trackClickEvent("onComposeCommentCaption", TAG)
                // A null caption gives a null comment, but the row is still inserted, and the
                // insert request still goes out.
                val comment = caption?.let {
                    Comment(
                        caption = it,
                        type = "text",
                        createdAt = System.currentTimeMillis() / 1000,
                        user = user,
                        status = "COMMENT_STATUS_POSTING"
                    )
                }
                // The same mViewModel.position is used for the insert, the scroll and the later
                // status update, which all refer to this one row.
                mListItems.add(
                    mViewModel.position, NewsFeedRecordsObject(
                        null,
                        "COMMENT_TYPE", null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        comment, null, null, null, null, null
                    )
                )
                mAdapter.notifyItemInserted(mViewModel.position)
                mViewBinding.rvComment.smoothScrollToPosition(mViewModel.position)
                insertComment(
                    mViewModel.position,
                    mViewModel.initialInsertCommentForm(caption, type = "text")
                )
            }
            "COMMENT_TYPE_STICKER" -> {
                trackClickEvent("onComposeCommentSticker", TAG)
                // The sticker row keeps the sticker text, while the server form is given only
                // stickerId.
                val comment = sticker?.let {
                    Comment(
                        sticker = it,
                        stickerId = stickerId.toString(),
                        type = "sticker",
                        createdAt = System.currentTimeMillis() / 1000,
                        user = user,
                        status = "COMMENT_STATUS_POSTING"
                    )
                }
                mListItems.add(
                    mViewModel.position, NewsFeedRecordsObject(
                        null,
                        "COMMENT_TYPE", null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        comment, null, null, null, null, null
                    )
                )
                mAdapter.notifyItemInserted(mViewModel.position)
                mViewBinding.rvComment.smoothScrollToPosition(mViewModel.position)
                insertComment(
                    mViewModel.position,
                    mViewModel.initialInsertCommentForm(stickerId = stickerId, type = "sticker")
                )
            }
            "COMMENT_TYPE_IMAGE" -> {
                trackClickEvent("onComposeCommentImage", TAG)
                val comment = imageUploadUri?.let {
                    Comment(
                        image = it.toString(),
                        type = "image",
                        createdAt = System.currentTimeMillis() / 1000,
                        user = user,
                        status = "COMMENT_STATUS_POSTING"
                    )
                }
                mListItems.add(
                    mViewModel.position, NewsFeedRecordsObject(
                        null,
                        "COMMENT_TYPE", null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        comment, null, null, null, null, null
                    )
                )
                mAdapter.notifyItemInserted(mViewModel.position)
                mViewBinding.rvComment.smoothScrollToPosition(mViewModel.position)
                // The upload takes the activity's uploadedImageUri, not the imageUploadUri
                // argument. If that field is null, the method returns after the row has already
                // been added.
                if (imageUploadUri != null) {
                    mViewModel.uploadImage(
                        caption,
                        mAccessToken,
                        uploadedImageUri ?: return,
                        mViewModel.position
                    )
                }
            }
            "COMMENT_TYPE_CAPTION_WITH_IMAGE" -> {
                trackClickEvent("onComposeCommentCaptionWithImage", TAG)
                // Built even when the caption or URI is null. In that case toString stores the
                // text "null" in the local row.
                val comment = Comment(
                    caption = caption.toString(),
                    image = imageUploadUri.toString(),
                    type = "image",
                    createdAt = System.currentTimeMillis() / 1000,
                    user = user,
                    status = "COMMENT_STATUS_POSTING"
                )
                mListItems.add(
                    mViewModel.position, NewsFeedRecordsObject(
                        null,
                        "COMMENT_TYPE", null, null, null,
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        comment, null, null, null, null, null
                    )
                )
                mAdapter.notifyItemInserted(mViewModel.position)
                mViewBinding.rvComment.smoothScrollToPosition(mViewModel.position)
                if (imageUploadUri != null) {
                    mViewModel.uploadImage(
                        caption,
                        mAccessToken,
                        uploadedImageUri ?: return,
                        mViewModel.position
                    )
                }
            }
        }
    }

    /**
     * position must be the index of the local row added by composeComment. Offline, the row is
     * marked as an error at once and no request is made.
     */
    internal fun insertComment(position: Int, insertCommentForm: InsertCommentForm) {
        if (ConnectivityUtil.isConnected(this)) {
            lifecycleScope.launch {
                mViewModel.insertComment(
                    mAccessToken,
                    insertCommentForm,
                    object : ServiceResponseListener<InsertCommentResponse> {

                        override fun onResponseSuccess(response: InsertCommentResponse) {
                            // Only status 1 updates the row. It fills in the server id and image,
                            // starts an empty reply list, and marks the row as successful. Any
                            // other status leaves the row showing as posting.
                            if (response.status == 1) {
                                if (mListItems[position].comment != null) {
                                    mListItems[position].comment?._id = response.data._id
                                }
                                if (mListItems[position].comment != null) {
                                    mListItems[position].comment?.image = response.data.image
                                }
                                if (mListItems[position].comment != null) {
                                    mListItems[position].comment?.replycomment = arrayListOf()
                                }
                                if (mListItems[position].comment != null) {
                                    mListItems[position].comment?.status =
                                        "COMMENT_STATUS_SUCCESS"
                                }
                                mAdapter.notifyItemChanged(position, Unit)
                                // Emit the new comment over the socket
                                mItem?.let {
                                    // The server's comment data is emitted together with the post
                                    // and a sender model built from the stored profile.
                                    emitComment(
                                        applicationContext,
                                        createSenderSocketModel(myProfileSharePreference.myProfile),
                                        it,
                                        response.data
                                    )
                                }
                                mItem?.apply {
                                    // Uses a safe call, so a null count stays null instead of
                                    // becoming 1.
                                    totalComments = totalComments?.plus(1)
                                }
                                sendBroadcast(
                                    Intent()
                                        .setAction("UPDATE_ITEM_POST")
                                        .setPackage(packageName)
                                        .putExtra("UPDATE_DATA_ITEM_POST", mItem)
                                )
                                // Row 0 holds mItem when the response handlers placed it there, so
                                // the count that was just raised is the one broadcast.
                                sendBroadcast(
                                    Intent()
                                        .setAction("COUNT_COMMENT")
                                        .setPackage(packageName)
                                        .putExtra("value", mListItems[0].totalComments)
                                )
                            }
                        }

                        // A failed request leaves the local row in place, marked
                        // "COMMENT_STATUS_ERROR".
                        override fun onResponseError(errorMessage: String) {
                            if (mListItems[position].comment != null) {
                                mListItems[position].comment?.status =
                                    "COMMENT_STATUS_ERROR"
                            }
                            mAdapter.notifyItemChanged(position, Unit)
                        }
                    })
            }
        } else {
            if (mListItems[position].comment != null) {
                mListItems[position].comment?.status = "COMMENT_STATUS_ERROR"
            }
            mAdapter.notifyItemChanged(position, Unit)
        }
    }

    private val replyCommentBroadCast = object : BroadcastReceiver() {
        // Reply actions change the comment row at the "position" extra through the ViewModel,
        // where a missing position means 0. A missing string extra becomes the text "null" through
        // toString. Share and post updates hand the list and adapter to mModuleModify.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "COMMENT_INSERT_NEW_REPLY" -> {
                    val position = intent.getIntExtra("position", 0)
                    val replyItem = intent.extras?.getParcelable<ReplyComment>("replyItem")
                    replyItem?.let {
                        mViewModel.insertNewReplyComment(it, position)
                    }
                }
                "COMMENT_UPDATE_REPLY" -> {
                    val position = intent.getIntExtra("position", 0)
                    val replyId = intent.extras?.getString("replyId").toString()
                    val newCaption = intent.extras?.getString("newCaption").toString()
                    mViewModel.updateReplyCommentCaption(newCaption, replyId, position)
                }
                "COMMENT_DELETE_REPLY" -> {
                    val position = intent.getIntExtra("position", 0)
                    val replyId = intent.extras?.getString("replyId").toString()
                    mViewModel.removeReplyComment(replyId = replyId, position = position)
                }
                "UPDATE_ITEM_SHARE" -> {
                    mModuleModify.updateItemShare(
                        mListItems,
                        intent.getParcelableExtra("data"),
                        mAdapter
                    )
                }
                "UPDATE_ITEM_POST" -> {
                    mModuleModify.updateItemPost(
                        mListItems,
                        intent.getParcelableExtra("UPDATE_DATA_ITEM_POST"),
                        mAdapter
                    )
                }
            }
        }
    }

    /**
     * Pairs with the registration in onCreate, so the receiver never outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(replyCommentBroadCast)
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, including returns from the gallery and from
        // settings.
        trackScreen("Comment Activity")
    }
}
