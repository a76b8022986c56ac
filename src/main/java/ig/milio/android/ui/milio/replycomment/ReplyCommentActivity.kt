/*
 * Shows the replies under one comment and lets the user post text, sticker or image replies,
 * keeping other screens in step through broadcasts. onCreate reads the post, the comment, its
 * position and the alert flag from the intent, builds the list and sticker pager, then loads
 * either the first reply page or, in alert mode, the single post. Answers from the view model land
 * in mReplyCommentResponse, which rebuilds mItems as header rows, a load-more row at mPosition and
 * the replies. A new caption or sticker reply is appended at once with a posting status and
 * patched in place when insertComment's request returns, while image replies go through the view
 * model's uploadImage. Edits and inserts are sent as package-scoped broadcasts, and the registered
 * receiver applies incoming ones only while isWaitingToUpdate is true.
 */
package ig.milio.android.ui.milio.replycomment

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.Toolbar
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
import ig.milio.android.data.model.comment.InsertCommentData
import ig.milio.android.data.model.comment.InsertCommentForm
import ig.milio.android.data.model.comment.ReplyComment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.InsertCommentResponse
import ig.milio.android.data.network.responses.comment.ReplyCommentResponse
import ig.milio.android.databinding.ActivityReplyCommentBinding
import ig.milio.android.ui.adapter.replycomment.ReplyCommentAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.converter.FileUtil
import ig.milio.android.util.tool.checkIsExternalStorageReadAndWrite
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitReplyComment
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import java.util.HashMap
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ReplyCommentActivity : BaseActivity<ActivityReplyCommentBinding, ReplyCommentViewModel>() ,KodeinAware{

    /**
     * Tag passed with each click event tracked in composeComment.
     */
    internal val TAG = "ReplyCommentActivity"
    /**
     * Injected through Kodein and handed to the base class as the view model factory.
     */
    private val mFactory : ReplyCommentViewModelFactory by instance()

    /**
     * Index in mItems where the load-more row goes. It is 1 below the comment header, or 2 in
     * alert mode, where the post row and the comment take indices 0 and 1. Set in onCreate.
     */
    private var mPosition : Int = 0
    /**
     * Set by a swipe refresh; while true, the first-page handler skips its scroll to the last row.
     */
    private var isRefresh : Boolean = false
    /**
     * Gate for mReplyBroadcastReceiver: broadcasts are applied only while this is true, and
     * onResume resets it to false.
     */
    internal var isWaitingToUpdate : Boolean = false
    /**
     * Read from the intent. It switches the first load to querySinglePost, sets mPosition to 2 and
     * changes which header rows the first page builds.
     */
    internal var isFromAlertFragment : Boolean = false
    /**
     * Whether the sticker panel is open; the sticker button and back press read it to choose
     * between opening and hiding.
     */
    internal var isOpenStickerView : Boolean = false
    internal var mComment : Comment? = null
    internal var mPostItem: NewsFeedRecordsObject? = null
    /**
     * Read from the intent and sent back unchanged as "position" in the COMMENT_UPDATE_REPLY
     * broadcast.
     */
    internal var mCommentPosition : Int = 0
    /**
     * Image picked for the next reply. When it is non-null, the send button posts a
     * caption-with-image reply and skips caption validation.
     */
    internal var uploadedImageUri : Uri? = null

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getViewModel() = ReplyCommentViewModel::class.java

    override fun getToolbarView(): Toolbar = mViewBinding.replyCommentToolbar

    override fun getToolbarTitle(): String = "Reply Comment"

    override fun getLayoutView() = R.layout.activity_reply_comment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras leave the post and comment null and the position and flag at 0 and false.
        intent?.let {
            mPostItem = it.getParcelableExtra("postItem")
            mComment = it.getParcelableExtra("commentItem")
            mCommentPosition = it.getIntExtra("commentPosition",0)
            isFromAlertFragment = it.getBooleanExtra("isFromAlertFragment",false)
        }

        // The adapter must exist before any query answers, since every response handler notifies
        // mAdapter.
        initRecyclerView()

        // The pager is set up first, then its sticker categories are queried into the same tab
        // layout and pager.
        mViewModel.initViewPager(mViewBinding.layoutStickerComment,mViewBinding.replyCommentTabLayout,mViewBinding.replyCommentViewPager)

        mViewModel.queryStickerCategory(mViewBinding.replyCommentTabLayout,mViewBinding.replyCommentViewPager)

        queryReplyCommentAction()

        mNewsFeedListenerUtils.changeSwipeColor(this,mViewBinding.swipeReplyComment)

        // A pull resets paging to page 1 and sets isRefresh, so the rebuilt list is not scrolled
        // to the last row.
        mViewBinding.swipeReplyComment.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            queryReplyComment(mPage,false)
        }

        // Alert mode has two header rows (post, comment) and normal mode has one (comment), so the
        // load-more row sits right under them.
        mPosition = if (isFromAlertFragment) 2 else 1

        mViewBinding.ivReplyCommentSticker.setOnSingleClickListener(mClickListener)
        mViewBinding.etWriteReplyComment.setOnSingleClickListener(mClickListener)
        mViewBinding.ivBrowseMedia.setOnSingleClickListener(mClickListener)
        mViewBinding.ivComposeReplyComment.setOnSingleClickListener(mClickListener)
        mViewBinding.ivClearPreviewReplyImage.setOnSingleClickListener(mClickListener)

        // Registered as not exported, so it does not take broadcasts from other apps; it is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this,mReplyBroadcastReceiver,mViewModel.intentFilter(),ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initRecyclerView(){
        mLayoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        // The no-data row's retry shows the loading view and reloads page 1 through the same
        // response listener.
        mAdapter = ReplyCommentAdapter(this,mItems,mViewModel.mReplyCommentAdapterListener,mUserId,object : NoDataViewHolder.NoDataViewHolderListener{
            override fun onTryAgain() {
               showLoading()
               mPage = 1
               queryReplyComment(mPage,false)
            }
        })
        mViewBinding.rvReplyComment.apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
    }

    /**
     * Normal entry loads the replies of the intent comment; alert entry asks the view model for
     * the single post instead.
     */
    private fun queryReplyCommentAction(){
        if (!isFromAlertFragment){
            queryReplyComment(mPage,false)
        }else{
            mViewModel.querySinglePost()
        }
    }

    /**
     * Requests 10 replies per page for the intent comment. Nothing is sent when the comment or its
     * _id is null.
     */
    internal fun queryReplyComment(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            mComment?.let {
                if (it._id != null){
                    mViewModel.queryReplyComment(mAccessToken,page,10,it._id!!,queryMore,mReplyCommentResponse)
                }
            }
        }
    }

    /**
     * Rows shared with the adapter. Besides replies, it holds marker rows typed VIEW_POST_TYPE,
     * LOAD_MORE_REPLY, NO_DATA and TRY_AGAIN.
     */
    internal val mItems = ArrayList<ReplyComment>()
    /**
     * Page to request; refresh and retry reset it to 1.
     */
    internal var mPage : Int = 1
    internal lateinit var mAdapter : ReplyCommentAdapter
    private lateinit var mLayoutManager : LinearLayoutManager

    /**
     * First-page answers rebuild mItems completely; later pages are spliced in at mPosition.
     */
    private val mReplyCommentResponse = object : ServiceResponseListener<ReplyCommentResponse>{
        override fun onResponseSuccess(response: ReplyCommentResponse) {
            hideLoading()
            mViewBinding.composeReplyCommentArea.show()
            mViewBinding.swipeReplyComment.isRefreshing = false
            mViewBinding.shimmerReplyComment.hide()

            // The list is rebuilt from scratch, so optimistic rows that are still posting are
            // dropped as well.
            mItems.clear()

            // In normal mode, row 0 is the intent comment when present, added even if the reply
            // query fails.
            if (!isFromAlertFragment){
                mComment?.let {
                    mItems.add(mViewModel.initialReplyComment(it))
                }
            }

            if (response.status == 1){
                /**
                 * Check if user is from alert Fragment show post and required comment on top for alert
                 */
                if (isFromAlertFragment){
                    // Alert mode builds its header from the response: a post row at index 0 and
                    // the returned comment at index 1.
                    mItems.add(ReplyComment(user = response.data.comment?.user,ownerPost = mViewModel.initialOwnerPost(),type = "VIEW_POST_TYPE"))
                    response.data.comment?.let { mItems.add(mViewModel.initialReplyComment(it)) }
                }
                // Replies are appended in reverse of the received order; for example, records [C,
                // B, A] become rows A, B, C after the header.
                response.data.records?.let { mItems.addAll(it.reversed()) }
                // For example, page 1 of 3 in normal mode gives [comment, LOAD_MORE_REPLY,
                // replies...], placing the load-more row between the header and the replies.
                if (response.data.total_num_page > response.data.page){
                    /**
                     * get mPosition for load more item at the specific position
                     */
                    mItems.add(mPosition,ReplyComment(type = "LOAD_MORE_REPLY"))
                }
            }else{
                // A failed query adds a status row only in alert mode; in normal mode the list
                // keeps just the comment.
                if (isFromAlertFragment){
                    if (response.message.code == Constant.NO_DATA_CODE || response.message.code == Constant.DATA_NOT_EXIST_CODE){
                        mItems.add(ReplyComment(type = "NO_DATA"))
                    }else{
                        mItems.add(ReplyComment(type = "TRY_AGAIN"))
                    }

                }
            }
            // After a whole-list refresh, it waits 400 ms and then scrolls to the last row, unless
            // a refresh has happened.
            mAdapter.notifyDataSetChanged()
            Handler().postDelayed({
                if (!isRefresh) mViewBinding.rvReplyComment.smoothScrollToPosition(mItems.size - 1)
            },400)
        }

        override fun onResponseError(errorMessage: String) {
            mViewModel.dataOnResponseError()
        }

        // Later pages go in above the replies already shown. Each record is inserted at mPosition
        // and pushes the previous one down, so records [r1, r2, r3] end up as r3, r2, r1, matching
        // the first page's reversal.
        override fun onMoreResponseSuccess(response: ReplyCommentResponse) {
            if (response.status == 1){
                // Removes the load-more row at mPosition before the new rows go in.
                mItems.removeAt(mPosition)
                mAdapter.notifyItemRemoved(mPosition)
                response.data.records?.forEach {
                    mItems.add(mPosition,it)
                }
                // A new load-more row goes back on top while pages remain.
                if (response.data.total_num_page > response.data.page){
                    mItems.add(mPosition,ReplyComment(type = "LOAD_MORE_REPLY"))
                }
                // The count covers the records plus any new load-more row; for example, 10 records
                // with pages left notify 11 rows starting at mPosition.
                mAdapter.notifyItemRangeInserted(mPosition,response.data.records!!.size + if (response.data.total_num_page > response.data.page) 1 else 0)
            }else{
                // On a failed status, the load-more row is only removed.
                mItems.removeAt(mPosition)
                mAdapter.notifyItemRemoved(mPosition)
            }
        }

    }


    /**
     * OnClick action listener for all view has id in activity
     */

    private val mClickListener = View.OnClickListener { view ->
        when (view.id) {
            // Hides the keyboard first and waits 200 ms before toggling the panel and its icon.
            mViewBinding.ivReplyCommentSticker.id -> {
                SoftKeyboardUtils.hideSoftKeyboard(this)
                Handler().postDelayed({
                    if (isOpenStickerView){
                        mViewModel.hideStickerView()
                    }else{
                        isOpenStickerView = true
                        mViewBinding.layoutStickerComment.show()
                        mViewBinding.ivReplyCommentSticker.setImageResource(R.drawable.ic_emoji_active)
                    }
                },200)
            }
            // Tapping the text field closes the sticker panel.
            mViewBinding.etWriteReplyComment.id -> {
                mViewModel.hideStickerView()
            }
            mViewBinding.ivBrowseMedia.id -> {
                SoftKeyboardUtils.hideSoftKeyboard(this)
                mViewModel.hideStickerView()
                // Without storage access, the request uses PICK_IMAGE_CODE, and
                // onRequestPermissionsResult opens the gallery once it is granted.
                if (checkIsExternalStorageReadAndWrite(this)){
                    browseGallery()
                }else{
                    ActivityCompat.requestPermissions(this, arrayOf(READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE),PICK_IMAGE_CODE)
                }
            }
            mViewBinding.ivComposeReplyComment.id -> {
                // With a picked image, the caption may be empty and is not validated, and the
                // picked image is cleared through the view model right after the row is added.
                // Without one, formValidate decides whether anything is posted.
                if (uploadedImageUri != null){
                    composeComment(caption = mViewBinding.etWriteReplyComment.text.toString().trim(),imageUploadUri = uploadedImageUri,type = "COMMENT_TYPE_CAPTION_WITH_IMAGE")
                    mViewModel.clearUploadedImage()
                }else{
                    if (mViewModel.formValidate(mViewBinding.etWriteReplyComment)) composeComment(caption = mViewBinding.etWriteReplyComment.text.toString().trim(),imageUploadUri = null,type = "COMMENT_TYPE_CAPTION")
                }
                SoftKeyboardUtils.hideSoftKeyboard(this)
                // A refused caption stays with its error (clearing the text would clear the error).
                if (mViewBinding.etWriteReplyComment.error == null) mViewBinding.etWriteReplyComment.text!!.clear()
            }
            // Drops the picked image without posting.
            mViewBinding.ivClearPreviewReplyImage.id -> {
                mViewModel.clearUploadedImage()
            }

        }
    }

    /**
     * Start external gallery application for select media
     */
    private fun browseGallery() {
        // The result comes back to onActivityResult under PICK_IMAGE_CODE.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, PICK_IMAGE_CODE)
    }

    /**
     * All reason when user in activity and press back button perform action true below
     * user click sticker emoji and onBack will be hide sticker first
     * after that to dismiss activity
     */
    override fun onBackPressed() {
        // Back closes an open sticker panel instead of leaving; otherwise it finishes the
        // activity.
        if (isOpenStickerView){
            mViewModel.hideStickerView()
        }else{
            finish()
        }
    }

    /**
     * Request code for caption-edit results handled below, distinct from PICK_IMAGE_CODE (1).
     */
    internal val EDIT_CAPTION_CODE = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_CODE && resultCode == Activity.RESULT_OK){
            try {
                val fileUtil = FileUtil()
                // The comment uses the URI of the file made by FileUtil, while the preview loads
                // the picked URI itself. A failure clears the picked image and says so.
                uploadedImageUri = Uri.parse(fileUtil.from(this,data?.data).toString())
                Glide.with(applicationContext).load(data?.data).error(R.drawable.background_image_place_holder).into(mViewBinding.ivPreviewReplyImage)
                mViewBinding.layoutPreviewReplyImage.show()
                // Clears any caption error, since a picked image lets an empty caption be sent.
                mViewBinding.etWriteReplyComment.error = null
                mViewModel.validateStickerView(false)
            }catch (e : Exception){
                e.printStackTrace()
                mViewModel.clearUploadedImage()
                toast(this, "Could not load the selected image")
            }

        }
        // The result carries the row position and the new caption. The row is patched in place,
        // with a Unit payload for a partial rebind.
        if (requestCode == EDIT_CAPTION_CODE && resultCode == Activity.RESULT_OK){
            val position = data?.getIntExtra("position", 0)
            val newCaption = data?.getStringExtra("newCaption").toString()
            this.mItems[position!!].text = newCaption
            this.mAdapter.notifyItemChanged(position,Unit)
            // Two package-scoped broadcasts follow. COMMENT_UPDATE_REPLY carries the row's _id
            // with mCommentPosition, and UPDATE_EXIST_REPLY carries the replyId returned in the
            // result.
            sendBroadcast(Intent().setAction("COMMENT_UPDATE_REPLY").setPackage(packageName).putExtra("newCaption",newCaption)
                .putExtra("replyId",this@ReplyCommentActivity.mItems[position]._id)
                .putExtra("position",mCommentPosition))
            sendBroadcast(Intent().setAction("UPDATE_EXIST_REPLY").setPackage(packageName).putExtra("newCaption",newCaption)
                .putExtra("replyId",data?.getStringExtra("replyId") as String))

        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            PICK_IMAGE_CODE ->{
                // Both permissions start as granted and are overwritten by the reported results,
                // so one absent from the result counts as granted.
                val perms: MutableMap<String, Int> = HashMap()
                //Initial perms
                perms[WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                // An empty result, as when the request is interrupted, does nothing.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) perms[permissions[i]] =
                        grantResults[i]
                    // One granted permission is enough to open the gallery.
                    if (perms[WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || perms[READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
                        browseGallery()
                    } else {
                        // When both are denied, a dialog offers to open the app-details settings
                        // page.
                        BaseDialog()
                            .newInstance(message = "Permission is still denied. Please go to setting to allow permission storage", positiveText = resources.getString(R.string.setting))
                            .apply {
                                registerListener(object : BaseDialog.BaseDialogListener {
                                    override fun onPositiveClick() {
                                        this@ReplyCommentActivity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:ig.milio.android")))
                                    }
                                })
                            }.show(supportFragmentManager,null)

                    }
                }
            }
        }
    }

    /**
     * Action will perform when user what to compose comment include user type caption,sticker and with image
     *
     * onComposeReplyCommentCaption : when user compose only type caption
     * onComposeReplyCommentSticker : when user compose only sticker type
     * onComposeReplyCommentImage : when user compose only image type
     * onComposeReplyCommentCaptionWithImage : when user want to compose comment with caption and image
     */

    internal fun composeComment(
        caption : String? = "",
        imageUploadUri : Uri?,
        sticker : String? = "",
        stickerId : String? = "",
        type : String

    ){
        // A user is attached to the optimistic row only when the stored profile has an
        // officialAccount value; otherwise the user is null.
        val officialAccount = myProfileSharePreference.getMyProfile()?.officialAccount
        val mUser : CommentAndReplyUser? = if (officialAccount == null) { null } else {
            CommentAndReplyUser(_id = mUserId,
                firstname = myProfileSharePreference.getMyProfile()?.firstName.toString(),
                lastname = myProfileSharePreference.getMyProfile()?.lastName.toString(),
                profilePic = myProfileSharePreference.getMyProfile()?.profilePic.toString(),
                officialAccount = officialAccount.toBoolean()
            )
        }

        // Each branch appends a row with status COMMENT_STATUS_POSTING and createdAt in seconds
        // (for example, 12345678 ms becomes 12345). An unknown type appends nothing.
        when (type) {
            "COMMENT_TYPE_CAPTION" -> {
                trackClickEvent("onComposeReplyCommentCaption",TAG)
                this.mItems.add(ReplyComment(text = caption.toString(), createdAt = System.currentTimeMillis() / 1000, type = "text", status = "COMMENT_STATUS_POSTING",user = mUser))
                // Caption and sticker rows post directly through insertComment, using the new
                // row's index.
                insertComment(this.mItems.size - 1,mViewModel.initialReplyCommentForm(caption, type = "text"))
            }
            "COMMENT_TYPE_STICKER" -> {
                trackClickEvent("onComposeReplyCommentSticker",TAG)
                this.mItems.add(ReplyComment(createdAt = System.currentTimeMillis() / 1000, type = "sticker", status = "COMMENT_STATUS_POSTING",user = mUser,sticker = sticker.toString(),stickerId = stickerId.toString()))
                insertComment(this.mItems.size - 1,mViewModel.initialReplyCommentForm(stickerId = stickerId, type = "sticker"))
            }
            "COMMENT_TYPE_IMAGE" -> {
                trackClickEvent("onComposeReplyCommentImage",TAG)
                this.mItems.add(ReplyComment(createdAt = System.currentTimeMillis() / 1000, type = "image", status = "COMMENT_STATUS_POSTING",user = mUser,image = imageUploadUri.toString()))
                // Image rows go to the view model's uploadImage with the caption, token, URI and
                // the new row's index, not to insertComment.
                imageUploadUri?.let { mViewModel.uploadImage(caption,mAccessToken,it,this.mItems.size - 1) }

            }
            "COMMENT_TYPE_CAPTION_WITH_IMAGE" ->{
                trackClickEvent("onComposeReplyCommentCaptionWithImage",TAG)
                this.mItems.add(ReplyComment(text = caption.toString(),createdAt = System.currentTimeMillis() / 1000, type = "image", status = "COMMENT_STATUS_POSTING",user = mUser,image = imageUploadUri.toString()))
                imageUploadUri?.let { mViewModel.uploadImage(caption,mAccessToken,it,this.mItems.size - 1) }
            }
        }
        // Notifies the adapter and scrolls to the row just added at the end.
        mAdapter.notifyItemInserted(this.mItems.size -1)
        mViewBinding.rvReplyComment.smoothScrollToPosition(this.mItems.size - 1)
    }

    /**
     * Keeps the row object itself, not just its index, because the list may be rebuilt or shifted
     * before the request returns.
     */
    internal fun insertComment(position: Int, insertReplyCommentForm: InsertCommentForm) {
        val item = mItems[position]
        if (ConnectivityUtil.isConnected(this)){
            lifecycleScope.launch {
                mViewModel.insertReplyComment(mAccessToken,insertReplyCommentForm,object : ServiceResponseListener<InsertCommentResponse> {
                    override fun onResponseSuccess(response: InsertCommentResponse) {
                        // Any other status (e.g. 705, the comment is gone) marks the row as failed.
                        if (response.status == 1){
                            item._id = response.data._id
                            item.image = response.data.image
                            item.status = "COMMENT_STATUS_SUCCESS"
                            // Finds the row's current index by identity. An index of -1 means a
                            // rebuild removed the row, so nothing is redrawn even though its
                            // fields were updated.
                            val index = this@ReplyCommentActivity.mItems.indexOfFirst { it === item }
                            if (index >= 0) this@ReplyCommentActivity.mAdapter.notifyItemChanged(index,Unit)
                            mPostItem?.let {
                                // The socket event is sent only when the intent carried the post.
                                emitReplyComment(applicationContext,createSenderSocketModel(myProfileSharePreference.getMyProfile()),it,mComment,response.data)
                            }

                            // INSERT_NEW_REPLY goes only to this app's package and carries the new
                            // reply data.
                            sendBroadcast(Intent().setAction("INSERT_NEW_REPLY").setPackage(packageName).putExtra("data",response.data as Parcelable))
                            mViewModel.insertReplyUnderComment(response.data)
                        } else onResponseError(response.message.description?.en.toString())
                    }

                    override fun onResponseError(errorMessage: String) {
                        item.status = "COMMENT_STATUS_ERROR"
                        val index = this@ReplyCommentActivity.mItems.indexOfFirst { it === item }
                        if (index >= 0) this@ReplyCommentActivity.mAdapter.notifyItemChanged(index,Unit)
                    }

                })
            }
        }else{
            // Offline, the row is marked failed at once using the given index, since nothing can
            // have shifted the list yet.
            mItems[position].status = "COMMENT_STATUS_ERROR"
            mAdapter.notifyItemChanged(position,Unit)
        }
    }

    private val mReplyBroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts are ignored unless isWaitingToUpdate is set; each action forwards its
            // extras to the matching view model update.
            if (isWaitingToUpdate){
                when (intent?.action) {
                    "UPDATE_MAIN_COMMENT" -> {
                        mViewModel.updateMainComment(intent.getStringExtra("commentId") as String,intent.getStringExtra("newCaption") as String)
                    }
                    "DELETE_MAIN_COMMENT" -> {
                        mViewModel.deleteMainComment(intent.getStringExtra("commentId") as String)
                    }
                    "INSERT_NEW_REPLY" -> {
                        mViewModel.insertNewReply(intent.extras?.getParcelable<InsertCommentData>("data") as InsertCommentData)
                    }
                    "UPDATE_EXIST_REPLY" -> {
                        mViewModel.updateExistReply(intent.getStringExtra("replyId") as String,intent.getStringExtra("newCaption") as String)
                    }
                    "DELETE_EXIST_REPLY" -> {
                        mViewModel.deleteExistReply(intent.getStringExtra("replyId") as String)
                    }
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground stops applying broadcasts until the flag is set again.
        isWaitingToUpdate = false
        trackScreen("Reply Comment Activity")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReplyBroadcastReceiver)
    }

    companion object {
        /**
         * Used both as the permission request code and as the gallery activity request code.
         */
        private const val PICK_IMAGE_CODE = 1
    }
}
