/*
 * Shows a horizontally paged, full-screen preview of the media in a news feed record that arrives
 * in the intent under "DATA_MEDIA_PREVIEW", starting at the clicked item. onCreate builds the view
 * helper, and getDataMedia then reads the model, sets up the RecyclerView and MPAdapter, and
 * configures the toolbar buttons. The adapter is only filled once the reaction container has its
 * first layout pass. mPosition tracks the page in view and is shared by the scroll listener, the
 * click handlers, the save-photo permission flow and the player logic. Broadcast counter updates
 * for comments, shares and reacts are applied only while mStoreDataMP marks the activity as not
 * visible.
 */
package ig.milio.android.ui.milio.mediapreview.professionalpreview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityProfessionalMediaPreviewBinding
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.adapter.interface_.CallBackMPAdapter
import ig.milio.android.ui.milio.mediapreview.controllermedia.GenerateDataMedia
import ig.milio.android.ui.milio.mediapreview.controllermedia.StoreDataMP
import ig.milio.android.ui.milio.mediapreview.mediahelper.MediaPreviewHelper
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.ui.milio.mediapreview.mediamodel.MainDataMediaPreviewModel
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.Constant
import ig.milio.android.util.alertconfirmpermission.DialogPermission
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.view.UiHelper
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class PMPActivity :
    BaseActivity<ActivityProfessionalMediaPreviewBinding, PMPViewModel>(),
    KodeinAware,
    View.OnClickListener {

    /**
     * The injected factory is cast to NewInstanceFactory in getViewModelProviderFactory, so the
     * bound instance has to be of that type.
     */
    private val factory : PMPViewModelFactory by instance()

    val logic: PMPLogicHelper = PMPLogicHelper

    lateinit var mViewHelper: PMPViewHelper
    lateinit var mMainDataMediaPreviewModel: MainDataMediaPreviewModel

    /**
     * Index of the page currently shown. It starts at positionMediaClicked and is replaced each
     * time a scroll settles. It indexes both mListContentMedia and the record's media list when
     * saving a photo.
     */
    var mPosition: Int = 0
    /**
     * Holds state shared between the receiver, the adapter callbacks and the lifecycle methods.
     * This includes the visibility flags, whether the reaction container is enabled, and its
     * height in dp.
     */
    var mStoreDataMP = StoreDataMP()

    private lateinit var mLinearLayout: LinearLayoutManager
    lateinit var mMediaPreviewAdapter : MPAdapter

    /**
     * Built by GenerateDataMedia from the record's media. The layout callback, the scroll listener
     * and pausePlayer all index into it.
     */
    lateinit var mListContentMedia: ArrayList<ContentMedia>

    private val tag: String = "Professional Media preview activity"

    override fun getLayoutView(): Int = R.layout.activity_professional_media_preview
    override fun getViewModel(): Class<PMPViewModel> = PMPViewModel::class.java
    override fun getViewModelProviderFactory() = factory as ViewModelProvider.NewInstanceFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be created before getDataMedia, which calls the helper throughout. mViewBinding is
        // usable here because super.onCreate has already run.
        mViewHelper = PMPViewHelper(this, applicationContext, mViewBinding)
        getDataMedia()

        // Register receiver
        registerReceiver(mBroadcastReceiver, IntentFilter("COUNT_COMMENT"))
        // One receiver object is registered under three actions, and onReceive tells them apart by
        // action. The single unregisterReceiver in onDestroy removes all three filters.
        registerReceiver(mBroadcastReceiver, IntentFilter("COUNT_SHARE"))
        registerReceiver(mBroadcastReceiver, IntentFilter("COUNT_REACT"))
    }

    /**
     * Does nothing when the intent has no extras. Otherwise mPosition is set before
     * initRecyclerViewMediaPreview, because the deferred layout callback reads it.
     */
    private fun getDataMedia() {
        if (intent.extras != null) {
            mMainDataMediaPreviewModel =
                intent.extras?.getParcelable<MainDataMediaPreviewModel>("DATA_MEDIA_PREVIEW") as MainDataMediaPreviewModel
            mPosition = mMainDataMediaPreviewModel.positionMediaClicked
            initRecyclerViewMediaPreview()

            // apply has no receiver of its own here, so this is the activity itself, and it is
            // handed to the colour and rotation helpers.
            apply {
                mViewHelper.initColorStatusBar(this)
                mViewHelper.initComponentClick(this@PMPActivity)
                mViewHelper.setDataToViewInfoUser(this@PMPActivity)
                mViewHelper.validateOfficialAccount(mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.officialAccount ?: false)  // Validate user of newsFeedRecord to show official icon in near name
                //get index of media in news feed to check validate image or video to handle click option button
                val isImage = if (mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post")
                    // The record type picks the media list. For "post" it is the record's own
                    // media; for any other type it is the nested post's media. The access_url at
                    // mPosition must be non-null, and its file type decides how the option button
                    // is set up.
                    FileChecker.isImageFile(mMainDataMediaPreviewModel.newsFeedRecordsObject.media?.get(mPosition)?.access_url!!)
                else FileChecker.isImageFile(mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.media?.get(mPosition)?.access_url!!)
                mViewHelper.validateButtonOption(isImage)
                mViewHelper.validateButtonReact(this@PMPActivity, mViewModel)
                mViewHelper.validateButtonComment(mMainDataMediaPreviewModel.newsFeedRecordsObject)
                mViewHelper.validateButtonShare(mMainDataMediaPreviewModel.newsFeedRecordsObject)
                mViewHelper.validateCurrentRotation(this)
            }
        }
    }

    /**
     * Both branches build the list the same way. They differ only in where the media comes from
     * and in whether the reaction container is shown at once ("post") or hidden (any other type).
     */
    private fun mapDataToMediaPreviewAdapter(mainDataMediaPreviewModel: MainDataMediaPreviewModel) {
        if (mainDataMediaPreviewModel.newsFeedRecordsObject.type == "post") {
            mListContentMedia = GenerateDataMedia.combineDataMediaTypePost(
                mainDataMediaPreviewModel.newsFeedRecordsObject.media!!,
                mainDataMediaPreviewModel.viewType
            )
            mViewHelper.fastShowContainerReact()
            initDataToRecyclerViewOfMediaPreview(mListContentMedia)
        } else {
            mListContentMedia = GenerateDataMedia.combineDataMediaTypePost(
                mainDataMediaPreviewModel.newsFeedRecordsObject.post?.media!!,
                mainDataMediaPreviewModel.viewType
            )
            mViewHelper.fastHideContainerReact()
            initDataToRecyclerViewOfMediaPreview(mListContentMedia)
        }
    }

    private fun initRecyclerViewMediaPreview() {
        // Kept as a field because the scroll listener asks it for the first visible item.
        mLinearLayout = LinearLayoutManager(this@PMPActivity, RecyclerView.HORIZONTAL, false)
        mMediaPreviewAdapter = MPAdapter(this@PMPActivity).apply {
            addListener(adapterListener)
            passActivityForSample(this@PMPActivity)
        }

        mViewBinding.recyclerViewMediaPreview.apply {
            //Performance
            itemAnimator = null
            // The snap helper attached next settles each fling on one page. This is what makes the
            // first visible item the current page when scrolling goes idle.
            addOnScrollListener(recyclerViewListener)
            //Handle dragging
            PagerSnapHelper().attachToRecyclerView(this)
            layoutManager = mLinearLayout
            adapter = mMediaPreviewAdapter
        }
        // Only builds the list here. The adapter receives it later, inside the layout callback.
        mapDataToMediaPreviewAdapter(mMainDataMediaPreviewModel)
    }

    /**
     * Defers filling the adapter until the reaction container's first global layout. The listener
     * removes itself, so this body runs once. It marks the clicked item playWhenReady so it starts
     * on its own, passes the list and onlyPosition to the adapter, and then jumps straight to
     * mPosition.
     */
    private fun initDataToRecyclerViewOfMediaPreview(contentList: ArrayList<ContentMedia>) {
        val view = mViewBinding.containerLayoutReaction
        val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this) // Only needed for the first layout pass
                    contentList[mPosition].playWhenReady = true
                    mViewHelper.validateCaption(mMainDataMediaPreviewModel.newsFeedRecordsObject)

                    mMediaPreviewAdapter.setDataToPreviewMedia(
                        contentList,
                        mMainDataMediaPreviewModel.onlyPosition
                    )

                    mViewBinding.recyclerViewMediaPreview.scrollToPosition(
                        mPosition
                    )

                    // Set margin bottom of the time bar
                    if (mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post")
                        // Only "post" records show reactions, so only they lift the time bar. The
                        // stored dp height is converted to pixels first; for example, 56 dp
                        // becomes 168 px at density 3.
                        mMediaPreviewAdapter.setMarginBottomToTimeBar(
                            UiHelper.dip2px(applicationContext,mStoreDataMP.heightContainerReact)
                        ).build()
                }
            })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation and the adapter to the logic helper so the players can adjust
        // to the rotation.
        logic.setConfigurationRotate(this@PMPActivity, mMediaPreviewAdapter, newConfig.orientation)
    }

    /**
     * super is not called, so PMPLogicHelper alone decides how leaving the screen works.
     */
    override fun onBackPressed() { logic.onUserClickBack(this@PMPActivity) }

    /**Click of button*/
    override fun onClick(p0: View?) {
        // Dispatches on the id of the clicked view. A null view matches no branch and is ignored.
        when (p0?.id) {
            mViewBinding.btnBack.id -> logic.onUserClickBack(this@PMPActivity)
            mViewBinding.btnOption.id -> {
                // Saving first goes through the storage permission check. If the user is prompted,
                // onRequestPermissionsResult later shows the save dialog for the same mPosition.
                logic.checkPermissionStorageForSavePhoto(
                    this@PMPActivity, MediaPreviewHelper.getPhotoFromNewsFeed(
                        mMainDataMediaPreviewModel.newsFeedRecordsObject,
                        mPosition
                    )
                )
                // Tracking save photo from preview by option button
                trackClickEvent("User click option save image", tag)
            }
            mViewBinding.containerFullCaption.id, mViewBinding.btnSeeMore.id -> {
                mViewHelper.shouldShowViewFullCaptionOrNot()
            }
            mViewBinding.btnLike.id -> {
                mViewHelper.userClickLike(this@PMPActivity)
            }
            mViewBinding.btnComment.id -> {
                // The like, comment and share totals are read from tags on the buttons. These tags
                // must hold Int values when the click happens, or the casts fail.
                mNewsFeedListenerUtils.onCommentClicked(
                    this ,
                    mModuleModify.prepareDataForCommentOrShareActivity(
                        mMainDataMediaPreviewModel.newsFeedRecordsObject,
                        mViewHelper.checkIsReact(),
                        mViewBinding.btnLike.getTag(R.string.tag_total_like) as Int,
                        mViewBinding.btnComment.getTag(R.string.tag_total_comment) as Int,
                        mViewBinding.btnShare.getTag(R.string.tag_total_share) as Int
                    ),
                    tag = tag
                )
            }
            mViewBinding.btnShare.id -> {
                // Builds the same payload as the comment branch and also passes mPosition, so the
                // share refers to the page in view.
                mNewsFeedListenerUtils.shareAction(
                    this@PMPActivity, mModuleModify.prepareDataForCommentOrShareActivity(
                        mMainDataMediaPreviewModel.newsFeedRecordsObject,
                        mViewHelper.checkIsReact(),
                        mViewBinding.btnLike.getTag(R.string.tag_total_like) as Int,
                        mViewBinding.btnComment.getTag(R.string.tag_total_comment) as Int,
                        mViewBinding.btnShare.getTag(R.string.tag_total_share) as Int
                    ), mPosition,
                    tag
                )
            }
            mViewBinding.containerProfile.id -> {
                // The profile opened belongs to the record's user for "post", and to the nested
                // post's user otherwise. Players are paused afterwards so nothing keeps playing
                // behind the profile screen.
                NewsFeedBindingUtil.intentToProfile(
                    this@PMPActivity, if (mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post")
                        mMainDataMediaPreviewModel.newsFeedRecordsObject.user?._id.toString()
                    else
                        mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.user?._id.toString()
                )
                logic.pausePlayer(mListContentMedia)
            }
        }
    }

    // Receiver
    private var mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // isActivityVisible is false between onStop and onResume. Counts changed on another
            // screen, such as a comment screen opened from here, are therefore applied while this
            // one is hidden. Broadcasts received while it is in front are ignored.
            if (!mStoreDataMP.isActivityVisible) {
                when (intent?.action) {
                    "COUNT_COMMENT" -> {
                        mViewHelper.detectCounterComment(intent, mMainDataMediaPreviewModel.newsFeedRecordsObject)
                    }
                    "COUNT_SHARE" -> {
                        /**Update counter share*/
                        mViewHelper.detectCounterShare(intent, mMainDataMediaPreviewModel.newsFeedRecordsObject)
                    }
                    "COUNT_REACT" -> {
                        mViewHelper.detectCounterReact(
                            this@PMPActivity,
                            intent,
                            mMainDataMediaPreviewModel.newsFeedRecordsObject
                        )
                    }
                }
            }
        }
    }

    /**Click media (image or video)*/
    private val adapterListener = object : CallBackMPAdapter {
        // A tap on a media item toggles the toolbar and reaction container.
        override fun onToggleClickPreview() { mViewHelper.toggleGoneShowViewMaterial() }
        // Keeps isControllerVisible in step with hiding both the toolbar and the reaction
        // container.
        override fun onHideViewMaterial() {
            // isControllerVisible mirrors whether the toolbar and reaction container are shown.
            mStoreDataMP.isControllerVisible = false
            mViewHelper.hideToolbar()
            mViewHelper.hideContainerReact()
        }

        // After showing the controls, the time bar margin is reset, but only in portrait and while
        // the RecyclerView is not computing a layout. If the reaction container is enabled, the
        // margin is its height in pixels; otherwise it is 0.
        override fun onShowViewMaterial() {
            mStoreDataMP.isControllerVisible = true
            mViewHelper.showToolbar()
            mViewHelper.showContainerReact()
            // Set layout position comment
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                !mViewBinding.recyclerViewMediaPreview.isComputingLayout) {
                if (mStoreDataMP.isEnableContainerReact)
                    mMediaPreviewAdapter.setMarginBottomToTimeBar(
                        UiHelper.dip2px(applicationContext,mStoreDataMP.heightContainerReact)
                    ).build()
                else mMediaPreviewAdapter.setMarginBottomToTimeBar(0).build()
            }
        }

        // Opens another instance of this activity for the same record. It passes mPosition for
        // both positions and the media-player view type, so that copy renders the current item as
        // a player.
        override fun onClickPlayVideo() {
            // Open new activity, playing video
            startActivity(Intent(this@PMPActivity, PMPActivity::class.java).apply {
                putExtra(
                    "DATA_MEDIA_PREVIEW",
                    MainDataMediaPreviewModel(
                        mMainDataMediaPreviewModel.newsFeedRecordsObject,
                        mPosition,
                        mPosition,
                        MPAdapter.MediaType.TYPE_MEDIA_PLAYER
                    )
                )
            })
        }
    }

    private val recyclerViewListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Once the snap has settled, the first visible item is the page in view.
                mPosition = mLinearLayout.findFirstVisibleItemPosition()
                // No visible item -> return
                if (mPosition == RecyclerView.NO_POSITION) return
                // Both option-button checks use the media path of the new page, so the button
                // matches an image or a video after each swipe.
                mViewHelper.checkShouldShowOrNotOfButtonOption(mListContentMedia[mPosition].media)
                mViewHelper.validateButtonOption(FileChecker.isImageFile(mListContentMedia[mPosition].media))
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Update UI player when slide between items ViewPager
                if ((dx > 50 || dx < -50) && mPosition != RecyclerView.NO_POSITION)
                    // Only horizontal moves larger than 50 px in one callback count. For example,
                    // dx = 30 is ignored and dx = -80 updates the view. mPosition here is still
                    // the last settled page, so the page being left is the one updated.
                    logic.updateViewMediaWhenScroll(mListContentMedia[mPosition], mMediaPreviewAdapter, mPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag here is what lets the receiver start applying counter broadcasts.
        mStoreDataMP.isActivityVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Set again on return, so broadcasts are ignored while the screen is in front.
        mStoreDataMP.isActivityVisible = true
        trackScreen(tag)
    }

    override fun onPause() {
        super.onPause()
        // Pause player
        logic.pausePlayer(mListContentMedia)
    }

    /**
     * Both storage permissions start as granted, then are overwritten with the real results for
     * whatever was requested. A permission that was not asked for therefore counts as granted. For
     * example, if only WRITE was requested and granted, READ keeps its default and the save dialog
     * appears. An empty grantResults, as when the request is cancelled, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            Constant.REQUEST_STORAGE_PERMISSION -> {
                HashMap<String, Int?>().apply {
                    put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED)
                    put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED)
                    if (grantResults.isNotEmpty()) {
                        for (i in permissions.indices)
                            this[permissions[i]] = grantResults[i]
                        // Check for both permissions
                        if (this["android.permission.WRITE_EXTERNAL_STORAGE"] == PackageManager.PERMISSION_GRANTED &&
                            this["android.permission.READ_EXTERNAL_STORAGE"] == PackageManager.PERMISSION_GRANTED
                        ) {
                            // Permission is granted.
                            MediaPreviewHelper.showDialogSavePhoto(
                                this@PMPActivity,
                                MediaPreviewHelper.getPhotoFromNewsFeed(
                                    mMainDataMediaPreviewModel.newsFeedRecordsObject,
                                    mPosition
                                )
                            )
                        } else if (!(this["android.permission.WRITE_EXTERNAL_STORAGE"] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this@PMPActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) ||
                            !(this["android.permission.READ_EXTERNAL_STORAGE"] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                                this@PMPActivity, "android.permission.READ_EXTERNAL_STORAGE"
                            ))
                        // Alert permission when user globally denies
                        ) DialogPermission.alertRequestPermissionSetting(this@PMPActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. It runs after super.onDestroy and removes the
        // receiver for all three actions.
        unregisterReceiver(mBroadcastReceiver)
    }
}
