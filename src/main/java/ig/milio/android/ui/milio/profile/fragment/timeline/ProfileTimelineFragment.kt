/*
 * Shows a profile's posts in a paged list whose backing list, mItems, holds real posts plus
 * placeholder rows typed "LOADING", "NO_DATA", "TRY_AGAIN" or "NO_INTERNET_CONNECTION".
 * queryAction may first fill the list from the Realm cache, then always requests page 1. Scrolling
 * to the last row appends a LOADING row and requests the next page. Results come back through
 * mTimeLineResponseListener, which keeps isLoading, isLoadingMore and mPage in step with the list.
 * A broadcast receiver, registered in onActivityCreated and unregistered in onDestroy, patches
 * mItems when posts, shares, uploads or profile data change elsewhere.
 */
package ig.milio.android.ui.milio.profile.fragment.timeline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.realm.ProfileTimeLineRealm
import ig.milio.android.data.model.share.SharePostResponseData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.databinding.FragmentProfileTimelineBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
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

/**
 * The parent ProfileFragment supplies isOwnProfile, isViewFromMain and mProfileId, which decide
 * caching, the cached first fill and the id sent with every timeline request.
 */
class ProfileTimelineFragment(private val fragment: ProfileFragment) :
    BaseFragment<FragmentProfileTimelineBinding, ProfileTimelineViewModel>(), KodeinAware {

    /**
     * Passed to the shared news-feed helpers on every adapter callback and to trackScreen-free
     * helper calls as the caller's tag.
     */
    private val TAG = "ProfileTimelineFragment"
    private val mFactory: ProfileTimelineViewModelFactory by instance()
    internal lateinit var mAdapter: NewsFeedAdapter
    /**
     * Gates the scroll trigger: set false only when a next-page response has a status other than
     * 1, and set back to true by refresh and by successful responses.
     */
    private var isLoadingMore = true
    /**
     * True while a next-page request is in flight, so repeated onScrolled calls at the bottom do
     * not start duplicate requests or add a second LOADING row.
     */
    private var isLoading = false
    /**
     * Page of the latest request. Scrolling increments it before the request, and an error with a
     * pending LOADING row decrements it, so the failed page is requested again: page 2, scroll to
     * 3, error back to 2, next scroll asks for 3 again.
     */
    private var mPage = 1
    private var mLastScrollPosition = 0
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Shared by reference with the adapter, so every change to it here is followed by a matching
     * notify call.
     */
    internal val mItems = ArrayList<NewsFeedRecordsObject>()
    /**
     * Id of an upload in progress, set and cleared by broadcasts and handed over when first-page
     * results are inserted; an empty string means none is tracked.
     */
    private var currentIdProgress = ""

    /**
     * Resets only the paging state; it neither clears mItems nor starts a request.
     */
    internal fun refresh() {
        mPage = 1
        isLoadingMore = true
        isLoading = false
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app; the
            // filter comes from the view model.
            ContextCompat.registerReceiver(it, mProfileTimelineBroadcast, mViewModel.mIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        initRecyclerView()
    }

    /**
     * The cached fill happens only for the user's own profile opened from the main screen, and
     * isViewFromMain must be non-null there because of the !! operator. Page 1 is requested in
     * every case, so fresh data follows the cached data.
     */
    internal fun queryAction(){
        if(fragment.isOwnProfile) {
            if(fragment.isViewFromMain!!){
                // Reads the JSON that onResponseSuccess stores for the own profile and parses it
                // back into a NewsFeedResponse.
                val dataRealm = getDataFromRealm(createRealmInstance(), ProfileTimeLineRealm::class.java)
                val newsFeedResponse = dataRealm?.data?.let { convertJSONStringToObject(it, NewsFeedResponse::class.java) }
                newsFeedResponse?.let { dataResponse ->
                    hide(mBinding.shimmerProfileTimeline)
                    dataResponse.data.records?.let { mItems.addAll(it) }
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        queryProfileTimeline(1, false)
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(requireContext())
        // The try-again row reloads from page 1 with the shimmer-free loading indicator shown.
        mAdapter = NewsFeedAdapter(requireContext(), mItems, mNewsFeedAdapterListener,
            userId = mUserId, tryAgainListener = object: NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    showLoading()
                    queryProfileTimeline(1, false)
                }
            })
        mBinding.rvProfileTimeline.apply {
            layoutManager = mLinearLayoutManager
            adapter = mAdapter
            // Load the next page once the last item becomes visible
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Calls with no vertical movement, such as those from layout passes, are
                    // ignored.
                    if (dy == 0) return
                    if (isLoadingMore) {
                        mLastScrollPosition = mLinearLayoutManager.findLastVisibleItemPosition()
                        // Fires only when the last visible position is the last index, for example
                        // at position 9 with 10 items.
                        if(mItems.size - 1 == mLastScrollPosition) {
                            if (!isLoading) {
                                isLoading = true
                                isLoadingMore = true
                                mPage++
                                mItems.add(NewsFeedRecordsObject(type = "LOADING"))
                                mAdapter.notifyItemInserted(mItems.size - 1)
                                queryProfileTimeline(mPage, true)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun queryProfileTimeline(page: Int, queryMore: Boolean){
        lifecycleScope.launch {
            // Requests five records per page for the profile shown.
            mViewModel.queryProfileTimeline(mAccessToken, page, 5,
                fragment.mProfileId.toString(), queryMore, mTimeLineResponseListener)
        }
    }

    private val mTimeLineResponseListener = object : ServiceResponseListener<NewsFeedResponse> {
        override fun onResponseSuccess(response: NewsFeedResponse) {
            hide(mBinding.shimmerProfileTimeline)
            hideLoading()
            mModuleModify.removeOnlyItemNewsFeed(mItems)
            // A status of 1 means records were returned; any other status leaves a single NO_DATA
            // row.
            if (response.status == 1) {
                if (fragment.isOwnProfile) {
                    // The whole response is saved as JSON only for the own profile, and
                    // queryAction reads it back on the next open.
                    val realmObject = ProfileTimeLineRealm(convertToJSONString(response))
                    saveDataToRealm(true, createRealmInstance(), realmObject)
                }
                mModuleModify.insertDataFromResponseNewsFeed(response, mItems, currentIdProgress)
            } else {
                mItems.add(NewsFeedRecordsObject(type = "NO_DATA"))
            }
            // The whole list is redrawn and paging re-enabled, since the first-page path can
            // replace any number of rows.
            mAdapter.notifyDataSetChanged()
            isLoading = false
            isLoadingMore = true
        }

        // Expects the LOADING row added by the scroll listener to be the last item. With 10 posts
        // plus LOADING, pos is 11: index 10 is removed, five new records are added, and a range of
        // 5 is reported inserted at index 10.
        override fun onMoreResponseSuccess(response: NewsFeedResponse) {
            val pos = mItems.size
            if (response.status == 1) {
                isLoadingMore = true
                mItems.removeAt(pos - 1)
                mAdapter.notifyItemRemoved(pos - 1)
                response.data.records?.let { mItems.addAll(it) }
                mAdapter.notifyItemRangeInserted(pos - 1, mItems.size - (pos - 1))
            } else {
                // A status other than 1 ends paging, and the scroll listener stops requesting
                // pages until refresh is called.
                isLoadingMore = false
                mItems.removeAt(pos - 1)
                mAdapter.notifyItemRemoved(pos - 1)
            }
            isLoading = false
        }

        // With a non-empty list, only a trailing LOADING row is undone and the existing posts
        // stay. With an empty list, a single TRY_AGAIN or NO_INTERNET_CONNECTION row is shown,
        // depending on connectivity.
        override fun onResponseError(errorMessage: String) {
            hide(mBinding.shimmerProfileTimeline)
            hideLoading()
            if (mItems.size > 0) {
                val lastIndex = mItems.size - 1
                if (mItems[lastIndex].type.equals("LOADING")) {
                    mPage--
                    mItems.removeAt(lastIndex)
                    mAdapter.notifyItemRemoved(lastIndex)
                }
            } else {
                mItems.clear()
                if (ConnectivityUtil.isConnected(requireContext())) {
                    mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                } else {
                    mItems.add(NewsFeedRecordsObject(type = "NO_INTERNET_CONNECTION"))
                }
                mAdapter.notifyDataSetChanged()
            }
            isLoading = false
        }
    }

    /**
     * Each adapter event is forwarded to the shared news-feed helpers with this fragment's tag, so
     * they work the same as in other feeds.
     */
    private val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {

        override fun onShowPreviewMedia(
            photoPosition: Int,
            photos: ArrayList<String>,
            item: NewsFeedRecordsObject,
            newsFeedAdapterPosition: Int
        ) {
            // "PROFILE_FRAGMENT" tells the preview which screen the media came from, and
            // newsFeedAdapterPosition identifies the row.
            mNewsFeedListenerUtils.bindDataImageToMediaPreview(requireContext(),item,
                "PROFILE_FRAGMENT", photos, photoPosition, newsFeedAdapterPosition)
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) {
            mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, TAG)
        }

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) {
            mNewsFeedListenerUtils.shareAction(requireActivity() as AppCompatActivity, item, position, TAG)
        }

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            mNewsFeedListenerUtils.showOptionMenu(requireActivity() as AppCompatActivity, item, mAdapter, position,
                isOwnPost = isOwnPost, tag = TAG)
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(requireContext(), hashTag, hashTagMode, false, TAG)
        }

        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) {
            mNewsFeedListenerUtils.onCommentClicked(requireContext(), item, tag = TAG)
        }

        override fun onClickViewTagFriend(postId: String) {
            // The host activity must be a MainActivity here; any other host makes the cast throw.
            mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, requireActivity() as MainActivity, TAG)
        }

        override fun onClickCancelUpload() {
            mNewsFeedListenerUtils.showCancelDialog(requireActivity() as AppCompatActivity, TAG)
        }
    }

    private val mProfileTimelineBroadcast = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Actions that do not match any branch below are ignored.
            if (intent == null) return
            when (intent.action) {
                "UPDATE_IMAGE_PROFILE_USER" -> {
                    val image = intent.getStringExtra("data")
                    mModuleModify.updateProfileUser(image, mItems, mAdapter)
                }
                "UPDATE_PROFILE_SHARE_PREF" -> {
                    // Both names must be present as strings, or the non-null cast throws.
                    val firstName = intent.extras?.get("firstName") as String
                    val lastName = intent.extras?.get("lastName") as String
                    mViewModel.updateProfileName(firstName, lastName)
                }
                "ADD_ITEM_POST" -> {
                    // New posts are inserted only when the profile shown is the current user's
                    // own, that is when mProfileId equals mUserId.
                    if (fragment.mProfileId == mUserId) {
                        val newItemPost = intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_POST")
                        mModuleModify.addItemPostOrShare(
                            mItems, newItemPost, mAdapter,
                            mBinding.rvProfileTimeline, "PROFILE_FRAGMENT"
                        )
                    }
                }
                "ADD_ITEM_SHARE" -> {
                    // Shares follow the same own-profile rule as new posts.
                    if (fragment.mProfileId == mUserId) {
                        val newItemShare = intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_SHARE")
                        mModuleModify.addItemPostOrShare(
                            mItems, newItemShare, mAdapter,
                            mBinding.rvProfileTimeline, "PROFILE_FRAGMENT"
                        )
                    }
                }
                "UPDATE_PROGRESS_NEW_POST" -> {
                    mModuleModify.updateProgressNewsPostInOtherNewsFeed(intent, mItems, mAdapter,
                        mBinding.rvProfileTimeline)
                }
                "UPDATE_ITEM_POST" -> {
                    val itemUpdate =
                        intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                    mModuleModify.updateItemPost(mItems, itemUpdate, mAdapter)
                }
                "UPDATE_INSIDE_ITEM_SHARE" -> {
                    val updateDataInside =
                        intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_INSIDE_SHARE")
                    mModuleModify.updateDataInsideTypeShare(mItems, updateDataInside, mAdapter)
                }
                "UPDATE_PROGRESS_MODIFY" -> {
                    mModuleModify.updateProgressModifyInOtherNewsFeed(intent, mItems, mAdapter,
                        mBinding.rvProfileTimeline)
                }
                "INSERT_CURRENT_ID_PROCESSING" -> {
                    // A missing extra resets the tracked upload id to the empty string.
                    currentIdProgress = intent.getStringExtra("CURRENT_ID_PROCESSING") ?: ""
                }
                "REMOVE_PROGRESS_UPLOAD" -> {
                    // The tracked id is cleared before the upload row is removed, so later
                    // first-page inserts no longer receive it.
                    currentIdProgress = ""
                    mModuleModify.removeProgressUploadInOtherNewsFeed(mItems, mAdapter,
                        intent.getStringExtra("CURRENT_ID_PROCESSING") ?: "")
                }
                "DELETE_ITEM" -> {
                    // The removal matches on the parcelable passed under "data".
                    val itemDelete = intent.getParcelableExtra<NewsFeedRecordsObject>("data")
                    mModuleModify.deleteItemPostOrShare(mItems, itemDelete, mAdapter)
                }
                "DELETE_ITEM_SHARE" -> {
                    mModuleModify.removeItemShare(intent.getStringExtra("shareId"), mItems, mAdapter)
                }
                "UPDATE_ITEM_SHARE" -> {
                    val responseAfterShare =
                        intent.getParcelableExtra<SharePostResponseData>("data")
                    mModuleModify.updateItemShare(mItems, responseAfterShare, mAdapter)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onActivityCreated, so the receiver is detached from the
        // same activity it was registered with.
        activity?.unregisterReceiver(mProfileTimelineBroadcast)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the fragment resumes.
        trackScreen("Profile Timeline Fragment")
    }

    override fun getFragmentView(): Int {
        return R.layout.fragment_profile_timeline
    }

    override fun getViewModel(): Class<ProfileTimelineViewModel> {
        return ProfileTimelineViewModel::class.java
    }
}
