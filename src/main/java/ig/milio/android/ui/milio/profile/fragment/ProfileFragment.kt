/*
 * Shows a user's profile and a paged timeline in rvProfile, with mItems as the adapter's backing
 * list. Opening the screen calls queryProfile. A successful profile response clears the list,
 * passes the data to the view model, then asks for timeline page 1; scrolling to the last row asks
 * for further pages of five. For the signed-in user's own profile, both responses are cached in
 * Realm, and when opened from main the cached copy is shown until the network answers. A broadcast
 * receiver, kept for the fragment's lifetime, applies post, share, progress and profile edits to
 * mItems, and permission and activity results send picked images on to ProfileChangingActivity.
 */
package ig.milio.android.ui.milio.profile.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.data.model.profile.MyProfileData
import ig.milio.android.data.model.profile.ProfileOption
import ig.milio.android.data.model.realm.ProfileInfoRealm
import ig.milio.android.data.model.realm.ProfileTimeLineRealm
import ig.milio.android.data.model.setting.SettingResponseData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.databinding.FragmentProfileBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.dialog.intentmedia.ModuleGetImage
import ig.milio.android.ui.milio.profilechanging.ProfileChangingActivity
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.alertconfirmpermission.DialogPermission
import ig.milio.android.util.converter.convertJSONStringToObject
import ig.milio.android.util.converter.convertToJSONString
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.getDataFromRealm
import ig.milio.android.util.tool.saveDataToRealm
import ig.milio.android.util.view.hide
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import java.util.HashMap

class ProfileFragment : BaseFragment<FragmentProfileBinding, ProfileViewModel>(), KodeinAware {

    /**
     * Resolved through Kodein on first access and returned from getViewModelProviderFactory, so
     * the base class builds ProfileViewModel with it.
     */
    private val mFactory: ProfileViewModelFactory by instance()
    internal var isCloseFriend: Boolean = false
    internal var isFollow: Boolean = false
    /**
     * True while a timeline request is in flight. The scroll listener checks it so only one page
     * request runs at a time, and every timeline listener callback sets it back to false.
     */
    private var isLoading: Boolean = false
    internal var isOwnProfile: Boolean = false
    /**
     * Set while a pull-to-refresh profile reload runs. It stops a second refresh from starting and
     * blocks paging until a profile response or error clears it.
     */
    private var isRefresh: Boolean = false
    internal lateinit var mAdapter: NewsFeedAdapter
    /**
     * Last visible adapter position, updated on every scroll event. It stays null until the list
     * has scrolled once, and onMoveToTop does nothing until then.
     */
    private var mLastScrollPosition: Int? = null
    private lateinit var mLayoutManager: LinearLayoutManager
    internal var mProfileData: MyProfileData? = null
    internal val TAG = "ProfileFragment"
    /**
     * Single list shared by the adapter, the listeners and the broadcast receiver. Besides real
     * records it holds marker rows such as LOADING, TRY_AGAIN, NO_INTERNET_CONNECTION and
     * PROFILE_NO_POST, told apart by their type.
     */
    internal val mItems = ArrayList<NewsFeedRecordsObject>()
    internal val mAboutItems = ArrayList<ProfileAbout>()
    /**
     * Request code matched in onActivityResult. An OK result with it broadcasts FRIENDS_BLOCK and
     * closes the activity.
     */
    internal val BLOCK_INTENT_CODE = 200
    /**
     * Read from the host activity's extras in onActivityCreated and compared with mUserId to
     * decide isOwnProfile. toString() turns a missing id into the text "null" in requests.
     */
    internal var mProfileId: String? = ""
    internal var mProfileReferralCode: String = ""
    internal var mFriendStatus: String = ""
    internal var isViewFromMain: Boolean? = false
    /**
     * Cleared when a timeline page comes back without status 1, which stops further page requests.
     * It is set true again after each successful page and on refresh.
     */
    private var isLoadingMore: Boolean = true
    /**
     * Last timeline page asked for. The scroll listener raises it before each request, a failed
     * request lowers it again, and pull-to-refresh resets it to 1.
     */
    private var mPage: Int = 1
    /**
     * Which image the media picker was opened for, stored by onShowIntentMedia.
     * checkTypeChangeImageIdentify only acts on USER_CHANGE_PROFILE or USER_CHANGE_COVER.
     */
    private var typeChangeImageIdentify: String = ""
    /**
     * Id of the upload in progress: set by INSERT_CURRENT_ID_PROCESSING broadcasts and cleared by
     * REMOVE_PROGRESS_UPLOAD.
     */
    private var currentIdProgress: String = ""

    //Event click news feed list
    private val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {
        override fun onShowPreviewMedia(
            photoPosition: Int,
            photos: ArrayList<String>,
            item: NewsFeedRecordsObject,
            newsFeedAdapterPosition: Int
        ) {
            // Passes the tapped photo index and the post's adapter position, so the preview opens
            // on that photo with PROFILE_FRAGMENT as its source.
            mNewsFeedListenerUtils.bindDataImageToMediaPreview(
                requireContext(),
                item,
                "PROFILE_FRAGMENT",
                photos,
                photoPosition,
                newsFeedAdapterPosition
            )
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) {
            mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, TAG)
        }

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) {
            mNewsFeedListenerUtils.shareAction(requireActivity() as AppCompatActivity, item, position, TAG)
        }

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            mNewsFeedListenerUtils.showOptionMenu(requireActivity() as AppCompatActivity, item, mAdapter, position, isOwnPost = isOwnPost, tag = TAG)
        }

        override fun onProfileOptionItemClicked(position: Int, item: ProfileOption) {
            // mProfileId is sent as text together with isOwnProfile, so the option handler can
            // tell the user's own profile from someone else's.
            mNewsFeedListenerUtils.profileOptionClicked(
                this@ProfileFragment,
                mAccessToken,
                mUserId,
                mProfileId.toString(),
                isOwnProfile,
                position,
                item
            )
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(requireContext(), hashTag, hashTagMode, false, TAG)
        }

        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) {
            mNewsFeedListenerUtils.onCommentClicked(requireContext(), item, tag = TAG)
        }

        override fun onClickViewTagFriend(postId: String) {
            mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, requireActivity() as AppCompatActivity, TAG)
        }

        override fun onClickCancelUpload() {
            mNewsFeedListenerUtils.showCancelDialog(requireActivity() as AppCompatActivity, TAG)
        }

        override fun onShowIntentMedia(flag: String) {
            // Stored before the permission check because, when permissions are missing, the picker
            // only opens later from onRequestPermissionsResult, and the choice must survive until
            // onActivityResult.
            typeChangeImageIdentify = flag
            // The value 0 is PackageManager.PERMISSION_GRANTED. All three permissions must be
            // granted for the picker to open at once; if any one is missing, all three are
            // requested together.
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0 && ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == 0 && ActivityCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) == 0
            ) {
                mNewsFeedListenerUtils.openBottomSheetIntentTypeMedia(this@ProfileFragment)
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    Constant.REQUEST_STORAGE_CAMERA_PERMISSION
                )
            }
            // Runs on both branches, so the picker module holds the current profile and cover
            // pictures even while the permission request is still pending.
            ModuleGetImage.currentImageProfile = mProfileData!!.profilePic
            ModuleGetImage.currentImageCover = mProfileData!!.coverPic
        }
    }

    private val mProfileResponseListener = object : ServiceResponseListener<MyProfileResponse> {
        override fun onResponseSuccess(response: MyProfileResponse) {
            hideLoading()
            hide(mBinding.profileShimmer)
            mBinding.profileSwipeRefresh.isRefreshing = false
            // The list is emptied on every success, including when status is not 1. Cached rows
            // shown from Realm are replaced here, and mItems stays empty until the timeline
            // answers.
            mItems.clear()
            mAboutItems.clear()
            isRefresh = false
            // A new profile load starts paging afresh, so any earlier end-of-timeline stop is
            // lifted.
            isLoadingMore = true
            if (response.status == 1) {
                // Only the user's own profile is written to the Realm cache that onActivityCreated
                // reads back when the screen is opened from main.
                if (isOwnProfile) saveDataToRealm(true, createRealmInstance(), ProfileInfoRealm(convertToJSONString(response)))
                val data = response.data
                mProfileData = data
                mViewModel.initialReferralCode(mAccessToken, mProfileId.toString(), mUserId, data)
                mViewModel.checkFriendStatusAndFollow(data)
                mViewModel.initialAboutData(data)
                mViewModel.initialProfileData(data)
                mAdapter.notifyDataSetChanged()
                // Asks for page 1 as a first load, not a load-more, after the profile data is in
                // place. That request also appends a LOADING row right away.
                queryProfileTimeline(1, false)
            } else {
                // When status is not 1, the message code picks the alert: the no-data and
                // not-exist codes report the account as unavailable, 752 reports it as blocked,
                // and any other code shows the generic alert.
                when (response.message.code) {
                    Constant.NO_DATA_CODE, Constant.DATA_NOT_EXIST_CODE -> mViewModel.showBlockAlert("The account is no longer available")
                    752 -> mViewModel.showBlockAlert("The account has been blocked")
                    else -> mViewModel.showSomethingAlert()
                }
            }
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            hide(mBinding.profileShimmer)
            mBinding.profileSwipeRefresh.isRefreshing = false
            isRefresh = false
            // A placeholder is added only when nothing is shown yet. If cached or earlier rows
            // exist they stay on screen, and the failure only stops the spinner.
            if (mItems.size == 0) {
                mItems.clear()
                if (ConnectivityUtil.isConnected(context)) {
                    // TRY_AGAIN is chosen while connected and NO_INTERNET_CONNECTION otherwise.
                    // The adapter's try-again listener calls queryProfile again.
                    mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                } else {
                    mItems.add(NewsFeedRecordsObject(type = "NO_INTERNET_CONNECTION"))
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private val mTimeLineResponseListener = object : ServiceResponseListener<NewsFeedResponse> {
        override fun onResponseSuccess(response: NewsFeedResponse) {
            mBinding.profileSwipeRefresh.isRefreshing = false
            // Removes the LOADING row that queryProfileTimeline appended, before any records are
            // added after it.
            removeLoading()
            if (response.status == 1) {
                if (isOwnProfile) saveDataToRealm(true, createRealmInstance(), ProfileTimeLineRealm(convertToJSONString(response)))
                response.data.records?.let { mItems.addAll(it) }
                isLoadingMore = true
            } else {
                // An empty or missing timeline gives a PROFILE_NO_POST row. Other failure codes
                // add nothing, but any failure stops paging.
                if (response.message.code == Constant.NO_DATA_CODE || response.message.code == Constant.DATA_NOT_EXIST_CODE) {
                    mItems.add(NewsFeedRecordsObject(type = "PROFILE_NO_POST"))
                }
                isLoadingMore = false
            }
            mAdapter.notifyDataSetChanged()
            // Cleared last, after the adapter has been told about the new rows, so the scroll
            // listener cannot start the next page early.
            isLoading = false
        }

        override fun onMoreResponseSuccess(response: NewsFeedResponse) {
            mBinding.profileSwipeRefresh.isRefreshing = false
            // Example: 10 records plus the LOADING row give size 11, so position is 10. Removing
            // the row leaves 10; 5 new records make 15, and notifyItemRangeInserted(10, 5) covers
            // exactly the new ones.
            val position: Int = mItems.size - 1 //Ambil position adapter sebelum di-remove
            removeLoading()
            if (response.status == 1) {
                isLoadingMore = true
                response.data.records?.let { mItems.addAll(it) }
                mAdapter.notifyItemRangeInserted(position, mItems.size - position)
            } else {
                // A failed further page stops paging, but unlike the first page it adds no
                // PROFILE_NO_POST row.
                isLoadingMore = false
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            mBinding.profileSwipeRefresh.isRefreshing = false
            removeLoading()
            // Steps the page back so the next scroll to the bottom asks for the same page again.
            // Page 1 is never lowered below 1.
            if (mPage > 1) mPage -= 1
            isLoading = false
        }
    }

    /**
     * Registered in onActivityCreated with the view model's intent filter and unregistered in
     * onDestroy. Each branch changes mItems and the adapter through mModuleModify, or updates the
     * view model.
     */
    private val updateProfileAbout = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "UPDATE_PROGRESS_NEW_POST" -> {
                        mModuleModify.updateProgressNewsPostInProfile(intent, mItems, mAdapter, mBinding.rvProfile)
                    }
                    "ADD_ITEM_POST" -> {
                        // New posts and shares are inserted only when the profile shown is the
                        // signed-in user's own, so they never appear on another user's timeline.
                        if (mProfileId == mUserId) {
                            val item = intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_POST")
                            mModuleModify.addItemPostOrShare(mItems, item, mAdapter, mBinding.rvProfile, "PROFILE_FRAGMENT")
                        }
                    }
                    "UPDATE_ITEM_POST" -> {
                        val item = intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                        mModuleModify.updateItemPost(mItems, item, mAdapter)
                    }
                    "UPDATE_INSIDE_ITEM_SHARE" -> {
                        val item = intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_INSIDE_SHARE")
                        mModuleModify.updateDataInsideTypeShare(mItems, item, mAdapter)
                    }
                    "ADD_ITEM_SHARE" -> {
                        if (mProfileId == mUserId) {
                            val item = intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_SHARE")
                            mModuleModify.addItemPostOrShare(mItems, item, mAdapter, mBinding.rvProfile, "PROFILE_FRAGMENT")
                        }
                    }
                    "UPDATE_IMAGE_PROFILE_USER" -> {
                        mModuleModify.updateProfileUser(intent.getStringExtra("data"), mItems, mAdapter)
                    }
                    "UPDATE_IMAGE_COVER_USER" -> {
                        mModuleModify.updateCoverUser(intent.getStringExtra("data"), mItems, mAdapter)
                    }
                    "UPDATE_ITEM_SHARE" -> {
                        mModuleModify.updateItemShare(mItems,intent.getParcelableExtra("data"),mAdapter)
                    }
                    "DELETE_ITEM" -> {
                        mModuleModify.deleteItemPostOrShare(mItems, intent.getParcelableExtra("data"), mAdapter)
                    }
                    "DELETE_ITEM_SHARE" -> {
                        mModuleModify.removeItemShare(intent.getStringExtra("shareId"), mItems, mAdapter)
                    }
                    "UPDATE_PROGRESS_MODIFY" -> {
                        mModuleModify.updateProgressModifyInProfile(intent, mItems, mAdapter, mBinding.rvProfile)
                    }
                    "UPDATE_PROFILE_SHARE_PREF" -> {
                        // Both extras are cast to String directly, so the sender must put both
                        // names in as strings.
                        val firstName: String = intent.extras?.get("firstName") as String
                        val lastName: String = intent.extras?.get("lastName") as String
                        mViewModel.updateProfileName(firstName, lastName)
                    }
                    "REMOVE_PROGRESS_UPLOAD" -> {
                        currentIdProgress = ""
                        // A missing id becomes an empty string before it is passed on for removal.
                        mModuleModify.removeProgressUploadInProfile(mItems, mAdapter, intent.getStringExtra("CURRENT_ID_PROCESSING").orEmpty())
                    }
                    "UPDATE_PROFILE_ABOUT" -> {
                        mViewModel.updateProfileAbout(intent.extras?.get("profileAboutData") as SettingResponseData)
                    }
                    "INSERT_CURRENT_ID_PROCESSING" -> {
                        currentIdProgress = intent.getStringExtra("CURRENT_ID_PROCESSING").orEmpty()
                    }
                }
            }
        }
    }

    /**
     * Layout inflated by BaseFragment for this screen's binding.
     */
    override fun getFragmentView(): Int {
        return R.layout.fragment_profile
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun getViewModel(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    internal fun onMoveToTop() {
        // The layout manager is only created in initRecyclerView, so this check makes a call
        // before the view is set up do nothing.
        if (::mLayoutManager.isInitialized) {
            mLastScrollPosition?.let {
                // Jump close to the top first so the smooth scroll stays short
                if (it > 5) mBinding.rvProfile.scrollToPosition(4)
                mBinding.rvProfile.smoothScrollToPosition(0)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Registered against the host activity, not the fragment, with RECEIVER_NOT_EXPORTED
            // so only broadcasts from this app reach it.
            ContextCompat.registerReceiver(it, updateProfileAbout, mViewModel.mIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        isViewFromMain = activity?.intent?.extras?.getBoolean("isViewFromMain", false)
        mProfileId = activity?.intent?.extras?.getString("profileId")
        // Decides whether profile requests use mUserId, whether responses are cached, and whether
        // close-friend status is checked.
        isOwnProfile = mProfileId == mUserId
        initRecyclerView()

        // Cached data is shown only for the own profile opened from main. It gives an immediate
        // view, with the refresh spinner on, until queryProfile below replaces it.
        if (isOwnProfile) {
            if (isViewFromMain!!) {
                getDataFromRealm(createRealmInstance(), ProfileInfoRealm::class.java)?.let {
                    it.data?.let { d -> convertJSONStringToObject(d, MyProfileResponse::class.java) }?.let { it1 ->
                        mProfileData = it1.data
                    }
                }
                getDataFromRealm(createRealmInstance(), ProfileTimeLineRealm::class.java)?.let {
                    it.data?.let { d -> convertJSONStringToObject(d, NewsFeedResponse::class.java) }?.let { it1 ->
                        mBinding.profileSwipeRefresh.isRefreshing = true
                        hide(mBinding.profileShimmer)
                        mItems.clear()
                        // Profile fields reach the view model only when the cached profile could
                        // be parsed. Cached records are added either way.
                        mProfileData?.let {
                            mViewModel.initialReferralCode(mAccessToken, mProfileId.toString(), mUserId, it)
                            mViewModel.checkFriendStatusAndFollow(it)
                            mViewModel.initialAboutData(it)
                            mViewModel.initialProfileData(it)
                        }
                        it1.data.records?.let { it2 -> mItems.addAll(it2) }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Always runs, whether or not cached rows were shown, so the screen is rebuilt from fresh
        // network data.
        queryProfile()
        context?.let { mNewsFeedListenerUtils.changeSwipeColor(it, mBinding.profileSwipeRefresh) }
        mBinding.profileSwipeRefresh.setOnRefreshListener {
            // Ignored while a refresh is already running. Otherwise paging is reset to page 1
            // before the reload.
            if (!isRefresh) {
                mPage = 1
                isLoadingMore = true
                isRefresh = true
                queryProfile()
            }
        }
    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter works on mItems directly, so every change to that list must be followed by a
        // notify call. The try-again listener shows the loading overlay and reloads the profile.
        mAdapter = NewsFeedAdapter(requireContext(), mItems, mNewsFeedAdapterListener, userId = mUserId, tryAgainListener = object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                showLoading()
                queryProfile()
            }
        })
        mBinding.rvProfile.layoutManager = mLayoutManager
        mBinding.rvProfile.adapter = mAdapter
        mBinding.rvProfile.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Saved on every scroll for onMoveToTop, even when dy is 0.
                mLastScrollPosition = mLayoutManager.findLastVisibleItemPosition()

                // Only real movement counts. The last-row check and the isLoading and isRefresh
                // guards keep one page request in flight. Example: with 5 rows, once index 4 is
                // visible, page 2 is requested.
                if (dy != 0) {
                    if (!isRefresh && isLoadingMore) {
                        if (mItems.size - 1 == mLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                            isLoading = true
                            isLoadingMore = true
                            mPage += 1
                            queryProfileTimeline(mPage, true)
                        }
                    }
                }
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.REQUEST_STORAGE_CAMERA_PERMISSION) {
            // Each permission starts as granted, so a permission missing from the result arrays
            // counts as granted. Only the returned results can mark one as denied.
            val mapPermission: HashMap<String, Int> = HashMap()
            mapPermission[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            mapPermission[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            mapPermission[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
            // An empty result, as when the request is cancelled, does nothing: no picker and no
            // settings dialog.
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) {
                    mapPermission[permissions[i]] = grantResults[i]
                }
                if (mapPermission[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    && mapPermission[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    && mapPermission[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                ) {
                    // The picker opens here because onShowIntentMedia only sent the request when
                    // permissions were missing.
                    mNewsFeedListenerUtils.openBottomSheetIntentTypeMedia(this)
                    ModuleGetImage.currentImageProfile = mProfileData!!.profilePic
                    ModuleGetImage.currentImageCover = mProfileData!!.coverPic
                } else {
                    // If every denied permission still shows a rationale, nothing is shown.
                    // Otherwise, when any one has been denied for good, the user is sent to the
                    // settings dialog.
                    if ((mapPermission[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )) && (mapPermission[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )) && (mapPermission[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        ))
                    ) {
                    } else {
                        //Denied Permission
                        DialogPermission.alertRequestPermissionSetting(requireActivity() as AppCompatActivity)
                    }
                }
            }
        }
    }

    internal fun queryProfile() {
        // The own profile is fetched by mUserId and any other profile by mProfileId.
        val idUser = if (isOwnProfile) mUserId else mProfileId.toString()
        lifecycleScope.launch {
            mViewModel.queryProfile(mAccessToken, idUser, mProfileResponseListener)
        }

        // Close-friend status is checked only for other users' profiles.
        if (!isOwnProfile) mViewModel.checkIsCloseFriend(mAccessToken, mProfileId.toString())
    }

    private fun queryProfileTimeline(page: Int, queryMore: Boolean) {
        // Set before the request so the scroll listener cannot start a second one. For page 1 it
        // is set here rather than in the listener.
        isLoading = true
        lifecycleScope.launch {
            // Page size is fixed at 5. queryMore tells the view model whether to answer through
            // onMoreResponseSuccess or onResponseSuccess.
            mViewModel.queryProfileTimeline(mAccessToken, page, 5, mProfileId.toString(), queryMore, mTimeLineResponseListener)
        }

        // The LOADING row is added at the end of the list and removed by removeLoading in every
        // timeline callback.
        mItems.add(NewsFeedRecordsObject(type = "LOADING"))
        mAdapter.notifyItemInserted(mItems.size - 1)
    }

    /**
     * Removes only a trailing LOADING row. An empty list, or one ending in any other row, is left
     * as it is.
     */
    private fun removeLoading() {
        if (mItems.size > 0) {
            val lastItem: Int = mItems.size - 1
            if (mItems[lastItem].type == "LOADING") {
                mItems.removeAt(lastItem)
                mAdapter.notifyItemRemoved(lastItem)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onActivityCreated, on the same activity.
        activity?.unregisterReceiver(updateProfileAbout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every OK result goes through the image check, but only camera and gallery request codes
        // lead to any action there.
        if (resultCode == RESULT_OK) checkTypeChangeImageIdentify(requestCode, typeChangeImageIdentify, data)
        if (requestCode == BLOCK_INTENT_CODE && resultCode == RESULT_OK) {
            // Tells other screens that this profile's user was blocked, sending mProfileData's
            // _id, then closes the host activity.
            activity?.let { it.sendBroadcast(Intent().setAction("FRIENDS_BLOCK").putExtra("userId", mProfileData?._id)) }
            activity?.finish()
        }
    }

    private fun checkTypeChangeImageIdentify(requestCode: Int, typeChangeImageIdentify: String?, data: Intent?) {
        val intent = Intent(requireContext(), ProfileChangingActivity::class.java)
        // The current profile and cover pictures are read from the first row's profileData, so
        // mItems must hold at least one row when a result arrives.
        intent.putExtra("IMAGE_PROFILE", mItems[0].profileData?.profileInfo?.profilePic)
        intent.putExtra("COVER_PROFILE", mItems[0].profileData?.profileInfo?.coverPic)

        when (requestCode) {
            // Camera result: the image is taken from the stored capture URI
            Constant.REQUEST_CODE_INTENT_CAMERA -> {
                if (typeChangeImageIdentify == "USER_CHANGE_PROFILE") {
                    trackClickEvent("onChangeProfilePictureClicked", TAG)
                    intent.putExtra("TYPE_CHANGE_IDENTIFY", "USER_CHANGE_PROFILE").putExtra("IMAGE_URI_FOR_CHANGE_IDENTIFY", ModuleGetImage.currentImageUri)
                    startActivity(intent)
                } else if (typeChangeImageIdentify == "USER_CHANGE_COVER") {
                    trackClickEvent("onChangeProfileCoverClicked", TAG)
                    intent.putExtra("TYPE_CHANGE_IDENTIFY", "USER_CHANGE_COVER").putExtra("IMAGE_URI_FOR_CHANGE_IDENTIFY", ModuleGetImage.currentImageUri)
                    startActivity(intent)
                }
            }
            // Gallery result: the image URI comes with the returned intent
            Constant.REQUEST_CODE_INTENT_GALLERY -> {
                if (typeChangeImageIdentify == "USER_CHANGE_PROFILE") {
                    trackClickEvent("onChangeProfilePictureClicked", TAG)
                    intent.putExtra("TYPE_CHANGE_IDENTIFY", "USER_CHANGE_PROFILE").putExtra("IMAGE_URI_FOR_CHANGE_IDENTIFY", data!!.data.toString())
                    startActivity(intent)
                } else if (typeChangeImageIdentify == "USER_CHANGE_COVER") {
                    trackClickEvent("onChangeProfileCoverClicked", TAG)
                    intent.putExtra("TYPE_CHANGE_IDENTIFY", "USER_CHANGE_COVER").putExtra("IMAGE_URI_FOR_CHANGE_IDENTIFY", data!!.data.toString())
                    startActivity(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Profile Fragment")
    }
}
