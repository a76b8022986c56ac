/*
 * Shows a paged, vertical list of one user's photos or videos and opens a preview screen when an
 * item is tapped. The launching intent selects owner or other user and image or video, and
 * executeService routes that choice to one of four view-model fetches. Each fetch reports
 * first-page results, later-page results or errors through a ServiceResponseListener. Loaded items
 * are kept in mListMedia and also cut into rows of up to three in mListMediaCombiner, which the
 * adapter renders along with marker rows for loading, no data, retry and offline. The scroll
 * listener and the loading flag together request one further page at a time.
 */
package ig.milio.android.ui.milio.mediauser

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.mediaofuser.ContentMediaModel
import ig.milio.android.data.model.mediaofuser.MediaCombiner
import ig.milio.android.data.model.mediaofuser.MediaListResponse
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.NewsFeedUser
import ig.milio.android.data.model.newsfeed.ProfileData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.databinding.ActivityMediaUserBinding
import ig.milio.android.ui.adapter.mediauser.MediaAdapter
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.mediamodel.MainDataMediaPreviewModel
import ig.milio.android.ui.milio.mediapreview.simplepreview.SMPActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import kotlinx.android.synthetic.main.activity_media_user.*
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class MediaUserActivity : BaseActivity<ActivityMediaUserBinding, MediaUserViewModel>(), KodeinAware {
    private lateinit var mMediaAdapter: MediaAdapter
    private lateinit var mLinearLayout: LinearLayoutManager
    private lateinit var profileData: ProfileData
    /**
     * Set from the intent extras in getDataIntent and read on every fetch and retry.
     */
    private var mediaType = ""
    private var userType = ""
    private var userId = ""
    private val factory: MediaUserFactory by instance()
    private val gSon: Gson = Gson()
    /**
     * Every loaded item in server order; the preview screen receives this whole list, so
     * receiverData is never given it directly.
     */
    private var mListMedia: ArrayList<ContentMediaModel> = ArrayList()
    /**
     * Backing list shared by reference with MediaAdapter: content rows, plus at most one trailing
     * marker row such as LOADING, NO_DATA, TRY_AGAIN or NO_INTERNET_CONNECTION.
     */
    private var mListMediaCombiner: ArrayList<MediaCombiner> = ArrayList()
    /**
     * False for the first request; set to true by the first scroll-triggered page and never reset,
     * so retries after that pass true as well.
     */
    private var isInfinite = false
    private var currentPage = 1
    /**
     * True means another page may be requested; it is cleared while a page request runs and after
     * a short or empty page.
     */
    private var loading = true
    /**
     * Scratch values refreshed by the scroll listener on each downward scroll.
     */
    var pastVisiblesItems = 0
    var visibleItemCount = 0
    var totalItemCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the fetches read userId and the types set here, and their callbacks use
        // mMediaAdapter, which is lateinit until initDataToRecyclerView runs.
        getDataIntent()
        initDataToRecyclerView(rvListMedia)
        infiniteScroll(rvListMedia)
        executeService(userType, mediaType)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Function get Data From intent
    private fun getDataIntent() {
        // The !! makes a missing extra throw, so callers must supply all four extras.
        mediaType = intent.getStringExtra("MEDIA_TYPE")!!
        userType = intent.getStringExtra("USER_TYPE")!!
        userId = intent.getStringExtra("USER_ID")!!
        profileData = intent.getParcelableExtra("INFO_USER")!!
        // Any mediaType other than IMAGE_TYPE gets the "Videos" title.
        if (mediaType == "IMAGE_TYPE") {
            mViewBinding.mediaUserToolbar.title = "Photos"
        } else {
            mViewBinding.mediaUserToolbar.title = "Videos"
        }
        // Setup Tool Bar
        setSupportActionBar(mViewBinding.mediaUserToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    // Function Check Media Type From Service
    private fun executeService(userType: String, mediaType: String) {
        // Any other combination of userType and mediaType sends no request, so the loading layout
        // shown by initDataToRecyclerView stays visible.
        when {
            userType == "OWNER" -> {
                if (mediaType == "IMAGE_TYPE") {
                    fetchAllPhotoOwnerFromService()
                } else if (mediaType == "VIDEO_TYPE") {
                    fetchAllVideoOwnerFromService()
                }
            }
            userType == "OTHER_USER" -> {
                if (mediaType == "IMAGE_TYPE") {
                    fetchAllPhotoOtherUserFromService()
                } else if (mediaType == "VIDEO_TYPE") {
                    fetchAllVideoOtherUserFromService()
                }
            }
        }
    }

    // Function Generate Data From Service To Playable List
    private fun generateDataFromServiceToList(mediaListResponse: MediaListResponse): ArrayList<ContentMediaModel> {
        val listData: ArrayList<ContentMediaModel> = ArrayList()
        val sizeList = mediaListResponse.data.records.size
        // The guard is needed because a do-while body runs once even for an empty list, and
        // records[0] would then fail.
        if (sizeList > 0) {
            var i = 0
            do {
                // access_url and type are asserted non-null while thumbnail may be null; every
                // item carries the same profileInfo from the intent.
                listData.add(
                    ContentMediaModel(
                        mediaListResponse.data.records[i].access_url!!,
                        mediaListResponse.data.records[i].thumbnail,
                        profileData.profileInfo,
                        mediaListResponse.data.records[i].type!!
                    )
                )
                i++
            } while (i < sizeList)
        }
        return listData
    }

    // Function Check for first responseSuccess
    private fun checkForFirstDataToRecyclerView(
        response: MediaListResponse,
        mediaType: String
    ) {
        // temp is a copy because receiverData empties the list it receives, and mListMedia must
        // keep every item for the preview.
        val temp: ArrayList<ContentMediaModel> = ArrayList()
        hideLoading()
        mViewModel.isShowLoading(layoutLoading, false)
        when {
            response.status != null && response.status == 1 -> {
                if (response.data.records.size > 0) {
                    // Có data
                    if (response.data.records.size == 30) {
                        mListMedia.addAll(generateDataFromServiceToList(response))
                        temp.addAll(mListMedia)
                        receiverData(temp, mListMediaCombiner, mediaType)
                        mListMediaCombiner.add(MediaCombiner(null, "LOADING"))
                        mMediaAdapter.notifyDataSetChanged()
                        loading = true
                    } else {
                        mListMedia.addAll(generateDataFromServiceToList(response))
                        temp.addAll(mListMedia)
                        receiverData(temp, mListMediaCombiner, mediaType)
                        mMediaAdapter.notifyDataSetChanged()
                        loading = false
                    }
                } else {
                    // NO_DATA is shown only when nothing has been loaded yet.
                    if (mListMedia.size == 0) {
                        mListMediaCombiner.add(MediaCombiner(null, "NO_DATA"))
                        mMediaAdapter.notifyDataSetChanged()
                    }
                    loading = false
                }
            }
            else -> {
                // A null status or any value other than 1 is handled like an empty result.
                if (mListMedia.size == 0) {
                    mListMediaCombiner.add(MediaCombiner(null, "NO_DATA"))
                    mMediaAdapter.notifyDataSetChanged()
                }
                loading = false
            }
        }
    }

    // Function check for infinite info and update ui
    private fun checkForInfiniteDataToRecyclerView(
        response: MediaListResponse,
        mediaType: String
    ) {
        val temp: ArrayList<ContentMediaModel> = ArrayList()
        // The last row is the LOADING footer added with the previous full page; it is removed
        // before new rows are appended so the footer ends up last again.
        val lastPosition = mListMediaCombiner.size - 1
        when {
            response.status != null && response.status == 1 -> {
                if (response.data.records.size > 0) {
                    // Còn data trong server
                    if (response.data.records.size == 30) {
                        mListMedia.addAll(generateDataFromServiceToList(response))
                        // temp is mapped from this response alone, so only the new items are
                        // turned into rows, while mListMedia gets its own copy of them.
                        temp.addAll(generateDataFromServiceToList(response))
                        mListMediaCombiner.removeAt(lastPosition)
                        receiverData(temp, mListMediaCombiner, mediaType)
                        mListMediaCombiner.add(MediaCombiner(null, "LOADING"))
                        mMediaAdapter.notifyDataSetChanged()
                        loading = true
                    } else {
                        mListMedia.addAll(generateDataFromServiceToList(response))
                        temp.addAll(generateDataFromServiceToList(response))
                        mListMediaCombiner.removeAt(lastPosition)
                        receiverData(temp, mListMediaCombiner, mediaType)
                        mMediaAdapter.notifyDataSetChanged()
                        loading = false
                    }
                } else {
                    // Hết data trong server
                    mListMediaCombiner.removeAt(lastPosition)
                    mMediaAdapter.notifyItemRemoved(lastPosition)
                    loading = false
                }
            }
            else -> {
                mListMediaCombiner.removeAt(lastPosition)
                mMediaAdapter.notifyItemRemoved(lastPosition)
                loading = false
            }
        }
    }

    // Function get Data Photos From Service
    private fun fetchAllPhotoOwnerFromService() {
        // Requests page currentPage with a limit of 30. First-page results arrive in
        // onResponseSuccess, later pages in onMoreResponseSuccess, and errors in onResponseError;
        // the type string passed on decides the row layouts.
        lifecycleScope.launch {
            mViewModel.getListPhotoOwner(
                mAccessToken,
                userId,
                currentPage,
                30,
                isInfinite,
                object : ServiceResponseListener<MediaListResponse> {
                    override fun onResponseSuccess(response: MediaListResponse) {
                        checkForFirstDataToRecyclerView(response, "IMAGE_TYPE")
                    }

                    override fun onMoreResponseSuccess(response: MediaListResponse) {
                        checkForInfiniteDataToRecyclerView(response, "IMAGE_TYPE")
                    }

                    override fun onResponseError(errorMessage: String) {
                        checkStatusInError()
                    }
                }
            )
        }
    }

    // Function get Data Video From Service
    private fun fetchAllVideoOwnerFromService() {
        // Same flow as the photo fetch, but for the owner's videos.
        lifecycleScope.launch {
            mViewModel.getListVideoOwner(
                mAccessToken,
                userId,
                currentPage,
                30,
                isInfinite,
                object : ServiceResponseListener<MediaListResponse> {
                    override fun onResponseSuccess(response: MediaListResponse) {
                        checkForFirstDataToRecyclerView(response, "VIDEO_TYPE")
                    }

                    override fun onMoreResponseSuccess(response: MediaListResponse) {
                        checkForInfiniteDataToRecyclerView(response, "VIDEO_TYPE")
                    }

                    override fun onResponseError(errorMessage: String) {
                        checkStatusInError()
                    }
                }
            )
        }
    }

    // Function get Data Video From Service
    private fun fetchAllVideoOtherUserFromService() {
        // Same flow, for another user's videos.
        lifecycleScope.launch {
            mViewModel.getListVideoUser(
                mAccessToken,
                userId,
                currentPage,
                30,
                isInfinite,
                object : ServiceResponseListener<MediaListResponse> {
                    override fun onResponseSuccess(response: MediaListResponse) {
                        checkForFirstDataToRecyclerView(response, "VIDEO_TYPE")
                    }

                    override fun onMoreResponseSuccess(response: MediaListResponse) {
                        checkForInfiniteDataToRecyclerView(response, "VIDEO_TYPE")
                    }

                    override fun onResponseError(errorMessage: String) {
                        checkStatusInError()
                    }
                }
            )
        }
    }

    // Function get Data Photos From Service
    private fun fetchAllPhotoOtherUserFromService() {
        // Same flow, for another user's photos.
        lifecycleScope.launch {
            mViewModel.getListPhotoUser(
                mAccessToken,
                userId,
                currentPage,
                30,
                isInfinite,
                object : ServiceResponseListener<MediaListResponse> {
                    override fun onResponseSuccess(response: MediaListResponse) {
                        checkForFirstDataToRecyclerView(response, "IMAGE_TYPE")
                    }

                    override fun onMoreResponseSuccess(response: MediaListResponse) {
                        checkForInfiniteDataToRecyclerView(response, "IMAGE_TYPE")
                    }

                    override fun onResponseError(errorMessage: String) {
                        checkStatusInError()
                    }
                }
            )
        }
    }

    // Function check status in error
    private fun checkStatusInError() {
        // Appends a marker row at the end of the list, which is why onTryAgain removes the last
        // row before retrying.
        hideLoading()
        mViewModel.isShowLoading(layoutLoading, false)
        if (ConnectivityUtil.isConnected(this)) {
            mListMediaCombiner.add(MediaCombiner(null, "TRY_AGAIN"))
        } else {
            mListMediaCombiner.add(MediaCombiner(null, "NO_INTERNET_CONNECTION"))
        }
        mMediaAdapter.notifyDataSetChanged()
    }

    // Function generate Data ForMedia Preview Activity
    private fun generateDataForMediaPreviewActivity(
        profileData: ProfileData,
        mListContentMedia: ArrayList<ContentMediaModel>
    ): NewsFeedRecordsObject {
        // Packs all loaded media into one "post" record with the profile's user fields, the shape
        // the preview screen reads; profileInfo must be non-null here.
        val newsFeedRecordsObject = NewsFeedRecordsObject()
        val newsFeedUser = NewsFeedUser()
        newsFeedUser.officialAccount = profileData.profileInfo!!.officialAccount
        newsFeedUser.lastname = profileData.profileInfo!!.lastName
        newsFeedUser.firstname = profileData.profileInfo!!.firstName
        newsFeedUser.profilePic = profileData.profileInfo!!.profilePic
        newsFeedUser._id = profileData.profileInfo!!._id
        newsFeedRecordsObject.user = newsFeedUser
        newsFeedRecordsObject.media = ArrayList()
        newsFeedRecordsObject.type = "post"
        val sizeImage = mListContentMedia.size
        if (sizeImage > 0) {
            for (i in 0 until sizeImage) {
                // Any type other than "image" is added as a video and carries its thumbnail.
                if (mListContentMedia[i].typeMedia == "image") {
                    newsFeedRecordsObject.media!!.add(
                        NewsFeedRecordMedia(
                            null,
                            null,
                            mListContentMedia[i].mediaUrl,
                            "image"
                        )
                    )
                } else {
                    newsFeedRecordsObject.media!!.add(
                        NewsFeedRecordMedia(
                            null,
                            null,
                            mListContentMedia[i].mediaUrl,
                            "video",
                            mListContentMedia[i].thumbnailVideo
                        )
                    )
                }
            }
        }
        return newsFeedRecordsObject
    }

    // Function init Data To Recyclerview
    private fun initDataToRecyclerView(mRecyclerView: RecyclerView) {
        mViewModel.isShowLoading(layoutLoading, true)
        mLinearLayout = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mMediaAdapter = MediaAdapter(
            this,
            mListMediaCombiner,
            object : MediaAdapter.CallbackListener {
                // The adapter's position is passed on unchanged as the preview's starting index.
                override fun onItemClick(realPositionView: Int) {
                    prepareIntentMediaPreview(realPositionView)
                }
            },
            object : NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    // Drops the retry or offline marker, then repeats the same currentPage with
                    // isInfinite unchanged.
                    mListMediaCombiner.removeAt(mListMediaCombiner.size - 1)
                    mMediaAdapter.notifyDataSetChanged()
                    showLoading()
                    executeService(userType, mediaType)
                }
            }
        )
        mRecyclerView.layoutManager = mLinearLayout
        mRecyclerView.adapter = mMediaAdapter
    }

    // Function preparing Data For intent Media Preview
    private fun prepareIntentMediaPreview(position: Int) {
        val newsFeedRecordsObject = generateDataForMediaPreviewActivity(profileData, mListMedia)
        // Checking start activity
        if (FileChecker.isImageFile(newsFeedRecordsObject.media!![0].access_url!!)) {
            val intent = Intent(this, SMPActivity::class.java)
            intent.putExtra(
                "DATA_MEDIA_PREVIEW",
                MainDataMediaPreviewModel(
                    newsFeedRecordsObject,
                    null,
                    position,
                    MPAdapter.MediaType.TYPE_MEDIA_PREVIEW
                )
            )
            startActivity(intent)
        } else {
            val intent = Intent(this, SMPActivity::class.java)
            intent.putExtra(
                "DATA_MEDIA_PREVIEW",
                MainDataMediaPreviewModel(
                    newsFeedRecordsObject,
                    position,
                    position,
                    MPAdapter.MediaType.TYPE_MEDIA_PLAYER
                )
            )
            startActivity(intent)
        }
    }

    // Function init Infinite Scroll
    private fun infiniteScroll(mRecyclerView: RecyclerView) {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls are checked, so scrolling up never triggers a fetch.
                if (dy > 0) {
                    visibleItemCount = mLinearLayout.childCount
                    totalItemCount = mLinearLayout.itemCount
                    pastVisiblesItems = mLinearLayout.findFirstVisibleItemPosition()
                    if (loading) {
                        // The end is reached when the visible count plus the first visible index
                        // covers all items. For example, childCount 5 plus first index 6 is at
                        // least itemCount 11, so the next page is requested.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            // Cleared before the request so later scroll events cannot start a
                            // duplicate; the response handlers set it again.
                            loading = false
                            currentPage++
                            isInfinite = true
                            executeService(userType, mediaType)
                        }
                    }
                }
            }
        })
    }

    // Receiver Data
    private fun receiverData(
        dataAfterResponse: ArrayList<ContentMediaModel>,
        mediaCombiners: ArrayList<MediaCombiner>,
        mediaType: String
    ) {
        // Recursively cuts the list into groups of three, adding one combiner row per group and
        // consuming the input. For example, 7 items give rows of 3, 3 and 1.
        val takenFirst3Elements = dataAfterResponse.take(3)
        val temp: ArrayList<ContentMediaModel> = ArrayList(takenFirst3Elements)
        for (item in temp) {
            // Removes items by equality, one call for each taken item.
            dataAfterResponse.remove(item)
        }
        if (mediaType == "IMAGE_TYPE") {
            // Only the very first row of the whole list uses the two-one layout; every later row,
            // including all rows from later pages, uses one-one-one.
            if (mediaCombiners.size == 0) {
                mediaCombiners.add(MediaCombiner(temp, "SPAN_SIZE_IMAGE_TWO_ONE"))
            } else {
                mediaCombiners.add(MediaCombiner(temp, "SPAN_SIZE_IMAGE_ONE_ONE_ONE"))
            }
        } else if (mediaType == "VIDEO_TYPE") {
            if (mediaCombiners.size == 0) {
                mediaCombiners.add(MediaCombiner(temp, "SPAN_SIZE_VIDEO_TWO_ONE"))
            } else {
                mediaCombiners.add(MediaCombiner(temp, "SPAN_SIZE_VIDEO_ONE_ONE_ONE"))
            }
        }
        val sizeDataAfterResponse = dataAfterResponse.size
        // Recursion depth is the number of rows, e.g. 10 for a full page of 30.
        if (sizeDataAfterResponse != 0) {
            receiverData(dataAfterResponse, mediaCombiners, mediaType)
        }
    }

    // Override method Bind View Model Factory, View Model, layout view
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = factory
    override fun getViewModel(): Class<MediaUserViewModel> = MediaUserViewModel::class.java
    override fun getLayoutView(): Int = R.layout.activity_media_user

    override fun onResume() {
        super.onResume()
        // Reports this screen name each time the activity resumes.
        this.trackScreen("Media User Activity")
    }
}
