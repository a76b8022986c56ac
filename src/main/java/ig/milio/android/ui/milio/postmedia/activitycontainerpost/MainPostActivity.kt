/*
 * Runs the screen for writing a new post or editing an existing one, with a caption box, a
 * horizontally paged media preview, check-in, tag-friend and privacy controls, and a post button
 * whose state is recomputed after most edits. Shared state lives in MainPostViewModel: the three
 * media lists, tag ids, location and aspect ratio. MainPostHelper reads that state to validate,
 * and MainPostLogicHelper and MainPostModule build intents and convert data. Gallery, crop,
 * check-in and tag-friend screens are started for a result, and onActivityResult merges their
 * answers back into the view model and views. A "FINISH" broadcast closes the screen once the
 * loading dialog is dismissed.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.databinding.ActivityMainPostBinding
import ig.milio.android.ui.milio.postmedia.activitycheckin.CheckInActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.model.IntentModel
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.viewhelper.MainPostAlert
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.viewhelper.MainPostView
import ig.milio.android.ui.milio.postmedia.activitytagfriend.TagFriendActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUpdateModel
import ig.milio.android.util.Constant
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import java.io.Serializable

import org.kodein.di.generic.instance

/**
 * Serves as its own click listener: initComponentClick receives this instance, and onClick
 * dispatches on the clicked view's id.
 */
class MainPostActivity : BaseActivity<ActivityMainPostBinding, MainPostViewModel>(), View.OnClickListener {

    private val mFactory: MainPostViewModelFactory by instance()
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity; it only
     * schedules and cancels inputCheck to debounce caption typing.
     */
    private val handler = Handler()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun getLayoutView(): Int {
        return R.layout.activity_main_post
    }

    override fun getViewModel(): Class<MainPostViewModel> {
        return MainPostViewModel::class.java
    }

    lateinit var mMainPostView: MainPostView
    lateinit var itemNewsFeed: NewsFeedRecordsObject
    /**
     * Both logic and util hold singleton objects, not new instances, so their helpers keep no
     * per-screen state here.
     */
    private val logic = MainPostLogicHelper
    private lateinit var mMediaPostAdapter: MediaPostAdapter
    private lateinit var mValidationHelper : MainPostHelper
    /**
     * Index of the media page in view; it is updated when scrolling settles and when the last page
     * is removed, and it selects the item sent to the crop screen.
     */
    var currentPosition = 0
    var strUserName = ""
    val tag = this.javaClass.simpleName
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Holds "GALLERY_ACTIVITY" or "CROP_IMAGE_ACTIVITY", matching the last screen launched from
     * onClick.
     */
    var typeSelectMenu = ""
    var profileUrl = ""
    val util = MainPostModule
    /**
     * Time of the last non-empty caption edit that scheduled a link check; inputCheck compares
     * against it.
     */
    private var lastTextEdit: Long = 0
    /**
     * Width and height start at 1:1; initAspectRatio and crop results overwrite them, and both go
     * into every gallery or crop intent.
     */
    var aspectRatioWidthUserSelected = 1   //default : width & height 1:1
    var aspectRatioHeightUserSelected = 1  //default : width & height 1:1
    /**
     * Selects create or edit behaviour for validation, link detection and tag-friend handling.
     */
    var isNewPost = true

    /**
     * Collects changes for an existing post; it must be assigned before an already-posted item is
     * removed or friends are tagged in edit mode.
     */
    lateinit var dataObjectUpdate : ObjectUpdateModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before anything else and unregistered in onDestroy, so the finish signal is
        // heard for the whole life of the screen.
        registerReceiver(broadcastReceiver, IntentFilter("FINISH"))
        initComponentView()
        // Runs after initComponentView, so anything it triggers can already use mMainPostView,
        // mValidationHelper and the media adapter.
        logic.getIntentData(this,mViewModel)
        // Every emission hides the gallery button, but only a non-empty list reaches
        // setDataToRecyclerView, which indexes into the list.
        mViewModel.mediaForPostLiveData.observe(this, Observer {
            hide(mViewBinding.btnGotoGallery)
            if (it.size > 0) {
                setDataToRecyclerView(it)
            }
        })
    }

    private fun initComponentView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val author = MyProfileSharePreference(this).getMyProfile()
        profileUrl = author!!.profilePic
        strUserName = author.fullName
        Glide.with(this).load(profileUrl).into(mViewBinding.profileUser)
        // Shows the user's name with zero tagged friends; the tag-friend result later redraws it
        // with the real count.
        util.showViewTagFriends(this, mViewBinding.userName, strUserName, isNewPost, 0, arrayListOf())
        // Validation reads the live view model state, so each check reflects the latest lists,
        // location and tags.
        mValidationHelper = MainPostHelper(mViewModel)

        mMainPostView = MainPostView(mViewBinding, applicationContext)
        mMainPostView.initComponentClick(this)

        val etWriteSomethings = findViewById<EditText>(R.id.writeSomethings)
        detectEditText(etWriteSomethings)
        initMediaToRecyclerView(this)
    }

    /**
     * Detecting when we input the text
     **/
    private fun detectEditText(view: EditText) {
        view.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Link detection applies only to new posts with no media preview and no check-in
                // shown. Here it overrides the general validation from onTextChanged with a
                // link-only check, then schedules inputCheck.
                if (p0 != null && p0.isNotEmpty()) {
                    if (isNewPost && !findViewById<View>(R.id.cpMediaPreview).isShown && !findViewById<View>(
                            R.id.cpCheckIn
                        ).isShown
                    ) {
                        lastTextEdit = System.currentTimeMillis()
                        checkDataThatFoundAsLinkToValidateForButtonPost()
                        handler.postDelayed(inputCheck,1000)
                        //postDelaye -> 1000 ms
                        //ketika posisi user tidak mengetik kemudian 1 detik maka proses filter data pada method inputCheck akan otomatis diproses
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged fires before afterTextChanged on each edit, so every keystroke
                // cancels the pending check before a new one is posted. For example, with keys at
                // 0 and 400 ms, the first check is dropped and the second runs at 1400 ms.
                handler.removeCallbacks(inputCheck) //remove process when user input text
                checkDataThatFoundToValidateForButtonPost()
            }

        })
    }

    // Runs the link check once the user has stopped typing for a moment
    private val inputCheck = Runnable {
        // With the 1000 ms delay this is normally true: an edit at t=0 runs the check at 1000,
        // which is more than 0 + 500.
        if (System.currentTimeMillis() > lastTextEdit + 500) {
            checkTypeInput(mViewBinding.writeSomethings)
        }
    }

    fun checkTypeInput(view: EditText) {
            // The whole caption must pass URLUtil.isValidUrl, so a sentence that merely contains a
            // link is not scraped.
            if (URLUtil.isValidUrl(view.text.toString())) {
                // Because of the ||, scraping is skipped only when the media list and the check-in
                // layout are both visible.
                if (!mViewBinding.cpMediaPreview.rvMedia.isShown || !mViewBinding.cpCheckIn.root.isShown) {
                    // While the loading dialog is up, a second scrape is not started; the dialog
                    // is opened only after the request is issued.
                    if (!MainPostAlert.isLoading(this)) {
                        mViewModel.scrapLinkWeb(view.text.toString())
                        MainPostAlert.showLoadingDialog(this)
                    }
                }
                checkDataThatFoundToValidateForButtonPost()
            }
    }


    /**
     * Colour and enabled state always change together, so a greyed button is never clickable.
     */
    private fun enableButtonPost(isEnable: Boolean) {
        if (isEnable) {
            mViewBinding.btnPost.setTextColor(ContextCompat.getColor(this, R.color.colorTitleToolbar))
            mViewBinding.btnPost.isEnabled = true
        } else {
            mViewBinding.btnPost.setTextColor(ContextCompat.getColor(this, R.color.colorBlack30))
            mViewBinding.btnPost.isEnabled = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed on to the logic helper by request code; any other code is
        // ignored.
        when (requestCode) {
            Constant.REQUEST_STORAGE_AND_CAMERA_PERMISSION -> {
                logic.requestOpenCropOrGallery(this, mViewModel, permissions, grantResults)
            }
            Constant.REQUEST_ACCESS_MULTI_MEDIA_CROP_IMAGE -> {
                logic.requestOpenCropFromMultiShare(this,mViewModel,permissions,grantResults)
            }
            Constant.REQUEST_ACCESS_SINGLE_MEDIA_CROP_IMAGE -> {
                logic.requestOpenCropFromSingleShare(this,mViewModel,permissions,grantResults)
            }
        }
    }

    private fun initMediaToRecyclerView(context: Context) {
        // The horizontal layout plus PagerSnapHelper shows one media item per page, so the last
        // completely visible position is the page in view.
        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mViewBinding.cpMediaPreview.rvMedia)
        mViewBinding.cpMediaPreview.rvMedia.layoutManager = mLinearLayoutManager
        mMediaPostAdapter = MediaPostAdapter(context)
        // The adapter reports its lists through these callbacks, which store them in the view
        // model where validation and upload read them.
        mMediaPostAdapter.registerCallBack(object : MediaPostAdapter.CallBackMediaPostAdapter {
            override fun onUpdateDataFromMainListRecyclerView(data: ArrayList<GalleryModel>) {
                mViewModel.mainListForRecyclerView = data
                countItemIndicator(mViewModel.mainListForRecyclerView)
            }

            override fun onUpdateDataFromMainListStorage(data: ArrayList<GalleryModel>) {
                mViewModel.mainListFromStorage = data
            }

            override fun onUpdateDataFromMainListPost(data: ArrayList<GalleryModel>) {
                mViewModel.mainListFromPost = data
            }

            // When the adapter reports zero items, the add-new button returns in place of the
            // empty preview.
            override fun onItemSize(size: Int) {
                if(size == 0){
                    mMainPostView.showButtonAddNew()
                }
            }
        })
        mViewBinding.cpMediaPreview.rvMedia.adapter = mMediaPostAdapter
    }

    /**
     * Needs a non-empty list with currentPosition in range, because data[currentPosition] is read
     * right after the scroll.
     */
    fun setDataToRecyclerView(data: ArrayList<GalleryModel>) {
        mViewBinding.btnGotoGallery.visibility = View.GONE
        mViewBinding.cpMediaPreview.root.visibility = View.VISIBLE
        mMainPostView.hideThumbnailViewCheckIn()
        mMediaPostAdapter.setDataToRecyclerView(data)
        mViewBinding.cpMediaPreview.rvMedia.scrollToPosition(currentPosition)
        // Media already on the server cannot be re-cropped, so its edit button is hidden; the
        // scroll listener shows it again for other pages.
        if (data[currentPosition].isAlreadyPost == true) {
            hide(mViewBinding.cpMediaPreview.btnEditImage)
        }
        checkDataThatFoundToValidateForButtonPost()
        countItemIndicator(data)

    }

    /**
     * The first label uses currentPosition and the given list, but on settle the listener reads
     * the view model list. For three items settling on index 1 it shows "2/3"; if no item is fully
     * visible, lastItem is -1, the label reads "0/n" and the edit button is left as it is.
     */
    private fun countItemIndicator(dataMedia: ArrayList<GalleryModel>) {
        mViewBinding.cpMediaPreview.titleIndicator.text = "${currentPosition + 1}/${dataMedia.size}"
        mViewBinding.cpMediaPreview.rvMedia.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
                    currentPosition = lastItem
                    mViewBinding.cpMediaPreview.titleIndicator.text = "${lastItem + 1}/${mViewModel.mainListForRecyclerView.size}"
                    if (lastItem >= 0) {
                        if (mViewModel.mainListForRecyclerView[lastItem].isAlreadyPost == true) {
                            hide(mViewBinding.cpMediaPreview.btnEditImage)
                        } else {
                            show(mViewBinding.cpMediaPreview.btnEditImage)
                        }
                    }
                }
            }
        })
    }

    /**
     * Removes the page in view. If it is the last page and not the first, currentPosition steps
     * back first; with three items at position 2 it becomes 1, so it still points at a real item
     * after removal.
     */
    private fun removeItemMedia() {
        if(currentPosition > 0){
            if((currentPosition+1) == mViewModel.mainListForRecyclerView.size){
                currentPosition--
            }
        }
        val lastItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
        // Media already posted is also queued by id in both removal lists, and isRemoveItem is set
        // so the update knows something was deleted; new local media is simply dropped.
        if(mViewModel.mainListForRecyclerView[lastItem].isAlreadyPost!!){
            dataObjectUpdate.listMediaIdRemoveFromPost!!.add(mViewModel.mainListForRecyclerView[lastItem].mediaId!!)
            dataObjectUpdate.isRemoveItem = true //jika ada proses remove maka harus di set menjadi true
            mViewModel.listMediaIdRemoveFromPost.add(mViewModel.mainListForRecyclerView[lastItem].mediaId!!)
        }
        mMediaPostAdapter.removeItem(lastItem)
        checkDataThatFoundToValidateForButtonPost()
        // Only the single-item case resets the label here; other sizes are relabelled when
        // scrolling next settles.
        if(mViewModel.mainListForRecyclerView.size == 1)mViewBinding.cpMediaPreview.titleIndicator.text = "1/${mViewModel.mainListForRecyclerView.size}"
        if(mViewModel.mainListForRecyclerView.size == 0){
            mMainPostView.showThumbnailViewCheckIn()
        }else{
            mMainPostView.hideThumbnailViewCheckIn()
        }
    }

    /**
     * Fills the screen from an existing post. The location becomes the view model's location JSON
     * and shows the check-in layout. If the first media item has type "link", the link preview is
     * shown instead of the media list.
     */
    fun initDataFromItemPostToViewMaterial(itemNewsFeed: NewsFeedRecordsObject) {
        mMainPostView.showViewCaptionAndPrivacy(itemNewsFeed.privacyId.toString(), itemNewsFeed.caption.toString())
        val location : NewsFeedLocation? = itemNewsFeed.location
        if(location != null){
            mViewModel.locationJsonObject = util.generateLocationFromNewFeed(location)
            mMainPostView.showCheckInLayoutForMediaPreview(this, mViewModel.mainListForRecyclerView.size,location)
        }
        if(itemNewsFeed.media != null && itemNewsFeed.media!!.size > 0){
            if(itemNewsFeed.media?.get(0)?.type != "link")setDataToRecyclerView(util.generateDataForMainListPost(itemNewsFeed))
            else mMainPostView.showViewLink(itemNewsFeed.media!![0])

        }

    }

    /**
     * Posts without media keep the current ratio. A stored width of 0 falls back to 1:1;
     * otherwise, for example, 4 and 5 give a 4:5 ratio.
     */
    fun initAspectRatio(itemNewsFeed: NewsFeedRecordsObject) {
        if(itemNewsFeed.media!!.size > 0) {
            if (itemNewsFeed.aspectRatio?.width == 0) {
                aspectRatioWidthUserSelected = 1
                aspectRatioHeightUserSelected = 1
            } else {
                aspectRatioWidthUserSelected = itemNewsFeed.aspectRatio?.width!!
                aspectRatioHeightUserSelected = itemNewsFeed.aspectRatio?.height!!
            }
        }
    }

    /**
     * Post button state from the full set of data (media, text, location, tags) for the current
     * mode.
     */
    fun checkDataThatFoundToValidateForButtonPost(){
        enableButtonPost(mValidationHelper.validateAllActionOfData(isNewPost))
    }

    /**
     * Judges only whether the caption can be posted as a link; used while typing in new posts.
     */
    fun checkDataThatFoundAsLinkToValidateForButtonPost(){
        enableButtonPost(mValidationHelper.validateScrapper(findViewById<EditText>(R.id.writeSomethings).text.toString()))
    }

    /**
     * Answers for the update flow whether caption, privacy, location or tags are fit to send.
     */
    fun validateComponentForServiceUpdate(): Boolean{
        return mValidationHelper.validateCaptionPrivacyLocationAndTagFriendsFromService()
    }

    /**
     * Cancelled or failed results are ignored, so earlier state stays untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constant.REQUEST_IMAGE_CROPPED -> { //RESULT FROM CROP
                    // A missing extra becomes an empty list; addImageCropped then merges the
                    // cropped storage images and the already-posted media into the list that is
                    // shown.
                    mViewModel.mainListFromStorage = data?.getParcelableArrayListExtra("DATA_IMAGE_CROPPED") ?: arrayListOf()
                    util.addImageCropped(mViewModel.mainListForRecyclerView,mViewModel.mainListFromPost,mViewModel.mainListFromStorage)

                    // The first item's ratio becomes the ratio for the whole post. The list must
                    // be non-empty here, because first() throws on an empty list; null sides keep
                    // their earlier values.
                    if(mViewModel.mainListForRecyclerView.first().aspectRatioHeight!=null)
                        aspectRatioHeightUserSelected = mViewModel.mainListForRecyclerView.first().aspectRatioHeight!!
                    if(mViewModel.mainListForRecyclerView.first().aspectRatioWidth!=null)
                        aspectRatioWidthUserSelected = mViewModel.mainListForRecyclerView.first().aspectRatioWidth!!

                    // The chosen ratio is stored as "width" and "height" properties in the view
                    // model's JSON object for upload.
                    mViewModel.aspectRatio.addProperty("width",aspectRatioWidthUserSelected)
                    mViewModel.aspectRatio.addProperty("height",aspectRatioHeightUserSelected)

                    setDataToRecyclerView(mViewModel.mainListForRecyclerView)

                }
                Constant.REQUEST_DATA_CHECK_IN -> { //RESULT FROM CHECK IN
                    // The check-in parcel is required, while the photo extra may be absent, which
                    // gives null.
                    mViewModel.getDataCheckIn(data?.extras?.getParcelable("DATA_CHECK_IN")!!, data.getStringExtra("DATA_CHECK_IN_PHOTO"))
                    enableButtonPost(mValidationHelper.validateAllActionOfData(isNewPost))
                }
                Constant.REQUEST_DATA_TAG_FRIENDS -> { //RESULT FROM TAG FRIEND
                    val dataTagFriend: ArrayList<Parcelable> = data?.getParcelableArrayListExtra<Parcelable>("DATA_TAG_FRIENDS") ?: arrayListOf()
                    // In edit mode dataObjectUpdate is passed too, so tag changes are recorded for
                    // the update as well as in the user-input id list.
                    if(isNewPost){
                        util.insertDataTagOtherList(dataTagFriend, mViewModel.tagFriendIdsFromUserInput,null)
                    }
                    else{
                        util.insertDataTagOtherList(dataTagFriend, mViewModel.tagFriendIdsFromUserInput,dataObjectUpdate)
                    }
                    // Redraws the header with the new tag count and list.
                    util.showViewTagFriends(this, mViewBinding.userName, strUserName, isNewPost, mViewModel.tagFriendIdsFromUserInput.size, mViewModel.tagFriendIdsFromUserInput)
                    checkDataThatFoundToValidateForButtonPost()
                }
            }

        }
    }

    /**
     * Back press uses the same exit path as btnBack instead of finishing directly.
     */
    override fun onBackPressed() {
        mMainPostView.onFinishActivity(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Main Post Activity")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    override fun onClick(view: View?) {
        // Kotlin allows non-constant when branches, so the view id is matched against each
        // binding's id in turn.
        when (view!!.id) {
            mViewBinding.btnGotoGallery.id -> {
                typeSelectMenu = "GALLERY_ACTIVITY"
                // Gallery and add-more both pass a null edit target; only btnEditImage sends the
                // media at currentPosition.
                logic.intentGCActivity(this,IntentModel(isNewPost,mViewModel.mainListFromStorage,aspectRatioWidthUserSelected,aspectRatioHeightUserSelected,null, "GALLERY_ACTIVITY"))
                trackClickEvent("onOpenGalleryClicked", tag)
            }
            mViewBinding.cpMediaPreview.btnRemoveMedia.id -> {
                removeItemMedia()
                trackClickEvent("onRemoveMediaClicked", tag)
            }

            mViewBinding.cpMediaPreview.btnAddMoreImage.id -> {
                typeSelectMenu = "GALLERY_ACTIVITY"
                logic.intentGCActivity(this,IntentModel(isNewPost,mViewModel.mainListFromStorage,aspectRatioWidthUserSelected,aspectRatioHeightUserSelected,null,"GALLERY_ACTIVITY"))
                trackClickEvent("onOpenGalleryClicked", tag)
            }

            mViewBinding.cpMediaPreview.btnEditImage.id -> {
                typeSelectMenu = "CROP_IMAGE_ACTIVITY"
                logic.intentGCActivity(this,IntentModel(isNewPost,mViewModel.mainListFromStorage,aspectRatioWidthUserSelected,aspectRatioHeightUserSelected,util.getMediaThatWantToEdit(mViewModel.mainListForRecyclerView,currentPosition), "CROP_IMAGE_ACTIVITY"))
                trackClickEvent("onEditImageClicked", tag)
            }
            mViewBinding.btnPost.id -> {
                logic.executeProcessUpload(this,mViewModel)
            }
            mViewBinding.btnSelectPrivacy.id -> {
                MainPostAlert.showPrivacyDialog(this, mViewBinding.btnSelectPrivacy)
                trackClickEvent("onOpenDialogPrivacyPostClicked", tag)
            }
            mViewBinding.btnCheckIn.id -> {
                startActivityForResult(Intent(this, CheckInActivity::class.java), Constant.REQUEST_DATA_CHECK_IN)
                trackClickEvent("onGotoCheckInClicked", tag)
            }
            // Removing a check-in or a link both reset the view model's component data; link
            // removal also brings back the check-in button.
            mViewBinding.cpCheckIn.btnRemoveCheckIn.id -> {
                mMainPostView.hideLayoutCheckIn()
                mViewModel.resetDataComponent()
                checkDataThatFoundToValidateForButtonPost()
                trackClickEvent("onRemoveCheckInClicked", tag)
            }

            mViewBinding.cpLink.btnRemoveLink.id -> {
                mMainPostView.hideContainerLink()
                mMainPostView.showLayoutButtonCheckIn()
                mViewModel.resetDataComponent()
                checkDataThatFoundToValidateForButtonPost()
                trackClickEvent("onRemoveLinkClicked", tag)
            }
            mViewBinding.btnBack.id -> {
                trackClickEvent("onExitClicked", tag)
                mMainPostView.onFinishActivity(this)
            }
            mViewBinding.btnTagFriend.id -> {
                trackClickEvent("onTagFriendClicked", tag)
                // Sends the currently tagged friends along, so the returned list can be merged
                // through insertDataTagOtherList.
                startActivityForResult(Intent(this, TagFriendActivity::class.java)
                    .putExtra("DATA_TAG_FRIENDS", util.generateListTagFriendForTagFriendActivity(mViewModel.tagFriendIdsFromUserInput) as Serializable),
                    Constant.REQUEST_DATA_TAG_FRIENDS)
            }
        }
    }

    /**
     * On the "FINISH" action it dismisses the loading dialog and then finishes 500 ms later
     * through a fresh Handler.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "FINISH") {
                MainPostAlert.dismissLoadingDialog(this@MainPostActivity)
                val h = Handler()
                h.postDelayed({
                    finish()
                }, 500)
            }
        }
    }
}
