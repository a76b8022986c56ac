/*
 * Shows the home news feed as one RecyclerView over mNewsFeedRecordsObjects, a list in which typed
 * placeholder rows (WRITE_POST, LOADING, NO_DATA, TRY_AGAIN, NO_INTERNET_CONNECTION, AD_TYPE) sit
 * among the post records. On creation it paints any feed cached in Realm, then asks the view model
 * for page 1. Every reply arrives at mNewsFeedResponseListener, which rebuilds or extends the list
 * and notifies mAdapter. Reaching the trailing LOADING row while scrolling requests the next page,
 * and a preloaded InMobi native ad is spliced in once paginationCount reaches 2. Broadcasts about
 * uploads, edits, deletions and profile changes are routed to mModuleModify, which edits the same
 * list in place.
 */
package ig.milio.android.ui.milio.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.realm.NewsFeedRealm
import ig.milio.android.data.model.share.SharePostResponseData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.databinding.HomeFragmentBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.converter.convertJSONStringToObject
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.getDataFromRealm
import ig.milio.android.util.view.hide
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class HomeFragment : BaseFragment<HomeFragmentBinding, HomeViewModel>(), KodeinAware {

    // ************************************************************************************
    // COMPANION
    // ************************************************************************************
    companion object {
        /**
         * A new fragment for each caller, as a fragment and its views belong to one screen.
         */
        val instance: HomeFragment get() = HomeFragment()

        // InMobi native ad placement id
        private const val INMOBI_NATIVE_PLACEMENT_ID: Long = 0L
    }

    private val TAG = "HomeFragment"

    override fun getViewModel(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun getFragmentView(): Int = R.layout.home_fragment

    // ************************************************************************************
    // DEPENDENCY INJECTION
    // ************************************************************************************
    private val mFactory: HomeViewModelFactory by instance()

    /**
     * Hands BaseFragment the Kodein-injected factory, so HomeViewModel is built with whatever
     * dependencies that factory carries.
     */
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    // ************************************************************************************
    // MEMBER VARIABLES
    // ************************************************************************************
    private var isLoading: Boolean = false

    private lateinit var mAdapter: NewsFeedAdapter
    /**
     * Last visible adapter position from the most recent scroll event; it stays null until the
     * user first scrolls, and onMoveToTop does nothing while it is null.
     */
    private var mLastScrollPosition: Int? = null
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * The ad object being loaded and the ready ad waiting to be inserted are kept apart, so a new
     * load can start while an earlier ad still waits in mNativeAdJson.
     */
    private var mNativeAd: InMobiNative? = null
    private var mNativeAdJson: JSONObject? = null
    private var mNewsFeedResponse: NewsFeedResponse? = null
    /**
     * Records the row whose option menu was opened last.
     */
    private var mPositionUserModifier: Int = 0
    /**
     * Counts feed pages received since the last ad insertion or refresh. The first page sets it to
     * 1, the next load-more makes it 2, which inserts an ad and resets it to 0; after that every
     * second load-more qualifies.
     */
    private var paginationCount: Int = 0
    /**
     * Page index sent to the server; queryNewsFeed increments it for load-more and resets it to 1
     * otherwise.
     */
    private var mPage: Int = 1

    private val mNewsFeedRecordsObjects: ArrayList<NewsFeedRecordsObject> = ArrayList()

    /**
     * True while the server may still have more pages; the scroll listener pages only while it is
     * true, and each response sets it from status == 1.
     */
    private var isLoadingMore: Boolean = true
    /**
     * Gate that allows one ad request at a time: loadMoreNativeAd clears it and the ad listener
     * sets it again on success or failure.
     */
    private var isEnableLoadAd: Boolean = true

    /**
     * False once the user scrolls down or a new post or share is added, telling onMoveToTop that a
     * smooth scroll back is needed.
     */
    internal var isOnTop: Boolean = true
    /**
     * Id of the upload in progress, set and cleared by broadcasts and passed along when page 1 is
     * merged into the list.
     */
    private var currentIdProgress: String = ""

    /**
     * Either callback reopens isEnableLoadAd, so a failed load does not block later requests.
     */
    private val nativeAdEventListener = object : NativeAdEventListener() {
        override fun onAdLoadSucceeded(nativeAd: InMobiNative, adMetaInfo: AdMetaInfo) {
            super.onAdLoadSucceeded(nativeAd, adMetaInfo)
            isEnableLoadAd = true
            // Only a ready ad is kept, wrapped in a JSONObject under INMOBI_INSTANCE, which is the
            // form the AD_TYPE row carries; a not-ready success leaves any earlier stored ad
            // untouched.
            if (nativeAd.isReady) {
                mNativeAdJson = JSONObject()
                mNativeAdJson?.put("INMOBI_INSTANCE", nativeAd)
            }
        }

        override fun onAdLoadFailed(nativeAd: InMobiNative, status: InMobiAdRequestStatus) {
            super.onAdLoadFailed(nativeAd, status)
            isEnableLoadAd = true
        }
    }

    // ************************************************************************************
    //  Interface
    // ************************************************************************************
    private val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {
        override fun onShowPreviewMedia(photoPosition: Int, photos: ArrayList<String>, item: NewsFeedRecordsObject, newsFeedAdapterPosition: Int) {
            mNewsFeedListenerUtils.bindDataImageToMediaPreview(requireContext(), item, "NEWS_FEED_FRAGMENT", photos, photoPosition, newsFeedAdapterPosition)
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) {
            mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, TAG)
        }

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) {
            mNewsFeedListenerUtils.shareAction(requireActivity() as AppCompatActivity, item, position, TAG)
        }

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            // The position is stored before the menu opens, so it matches the row the menu acts
            // on.
            mPositionUserModifier = position

            mNewsFeedListenerUtils.showOptionMenu(requireActivity() as AppCompatActivity, item, mAdapter, position, isOwnPost = isOwnPost, tag = TAG)
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(requireContext(), hashTag, hashTagMode, false, TAG)
        }

        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) {
            mNewsFeedListenerUtils.onCommentClicked(requireContext(), item, tag = TAG)
        }

        override fun onClickViewTagFriend(postId: String) {
            mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, requireActivity() as MainActivity, TAG)
        }

        override fun onClickCancelUpload() {
            mNewsFeedListenerUtils.showCancelDialog(requireActivity() as AppCompatActivity, TAG)
        }

        override fun onWritePostClicked() {
            trackClickEvent("onWritePostClicked", TAG)
            startNewActivity(MainPostActivity::class.java)
        }

        override fun onAddImagePostClicked() {
            trackClickEvent("onAddImageClicked", TAG)
            mNewsFeedListenerUtils.checkPermissionForGallery(requireActivity() as MainActivity)
        }
    }

    private val mNewsFeedResponseListener = object : ServiceResponseListener<NewsFeedResponse> {
        // Handles page 1, both on first load and on refresh, and rebuilds the header, the records
        // and the trailer in the shared list before a single full notify.
        override fun onResponseSuccess(response: NewsFeedResponse) {
            hideLoading()
            mBinding.swrNewsFeed.isRefreshing = false
            mBinding.shimmerHome.hide()

            // The list goes through removeOnlyItemNewsFeed first, so the header check below sees
            // only what that call leaves behind.
            mModuleModify.removeOnlyItemNewsFeed(mNewsFeedRecordsObjects)
            // A WRITE_POST row is added unless the first row is already the header or an
            // upload-progress row, so a progress row keeps its place and no second header appears.
            if (mNewsFeedRecordsObjects.size > 0) {
                if (mNewsFeedRecordsObjects[0].type != "WRITE_POST" &&
                        mNewsFeedRecordsObjects[0].type != "INSERT_PROGRESS_NEW_POST" &&
                        mNewsFeedRecordsObjects[0].type != "INSERT_PROGRESS_MODIFY"
                ) {
                    mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "WRITE_POST"))
                }
            } else {
                mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "WRITE_POST"))
            }

            // Status 1 means records came back; the LOADING trailer added after them is the row
            // whose visibility triggers load-more and which onMoreResponseSuccess removes.
            if (response.status == 1) {
                mModuleModify.insertDataFromResponseNewsFeed(response, mNewsFeedRecordsObjects, currentIdProgress)
                mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "LOADING"))
            } else {
                // When a cached feed was loaded from Realm, a non-1 status is still merged rather
                // than replacing the screen with an empty-state row; without a cache, the message
                // code picks NO_DATA or TRY_AGAIN.
                if (mNewsFeedResponse != null) {
                    mModuleModify.insertDataFromResponseNewsFeed(response, mNewsFeedRecordsObjects, currentIdProgress)
                } else {
                    if (response.message.code == Constant.NO_DATA_CODE) {
                        mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "NO_DATA"))
                    } else {
                        mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                    }
                }
            }

            // isLoadingMore follows the status, so a failed or empty page 1 stops paging until the
            // next refresh; the counter and the ad request prepare an ad for the next load-more.
            mAdapter.notifyDataSetChanged()
            isLoading = false
            isLoadingMore = response.status == 1
            paginationCount += 1
            loadMoreNativeAd()
        }

        override fun onMoreResponseSuccess(response: NewsFeedResponse) {
            mBinding.swrNewsFeed.isRefreshing = false
            // Example: 12 rows ending in LOADING. The LOADING row at index 11 is removed, 10
            // records bring the list to 21, an optional ad makes it 22, and the new LOADING makes
            // 23; index 11 is then notified removed and 23 - 11 = 12 rows are notified inserted
            // from index 11.
            val countLastItemUI: Int = mNewsFeedRecordsObjects.size

            if (response.status == 1) {
                isLoadingMore = true
                // Drops the trailing row, which the previous successful page left as LOADING;
                // records!! requires the server to send a list whenever status is 1.
                mNewsFeedRecordsObjects.removeAt(countLastItemUI - 1)
                mNewsFeedRecordsObjects.addAll(response.data.records!!)

                paginationCount += 1

                // An ad is inserted only if one was already stored, and a fresh load starts for
                // the next slot.
                if (paginationCount >= 2) {
                    insertAdsInMenuItems()
                    loadMoreNativeAd()
                    paginationCount = 0
                }

                mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "LOADING"))

                mAdapter.notifyItemRemoved(countLastItemUI - 1)
                mAdapter.notifyItemRangeInserted(countLastItemUI - 1, mNewsFeedRecordsObjects.size - (countLastItemUI - 1))
            } else {
                // A non-1 status ends paging: the trailer is removed and the scroll listener stops
                // asking for pages.
                isLoadingMore = false
                mNewsFeedRecordsObjects.removeAt(countLastItemUI - 1)
                mAdapter.notifyItemRemoved(countLastItemUI - 1)
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()

            mBinding.swrNewsFeed.isRefreshing = false
            mBinding.shimmerHome.hide()

            // Empty-state rows are shown only when nothing is on screen; if cached or earlier rows
            // exist they stay visible and only paging is switched off.
            if (mNewsFeedRecordsObjects.size == 0) {
                mNewsFeedRecordsObjects.clear()
                mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "WRITE_POST"))

                // Connectivity decides between a retryable error row and a no-connection row, both
                // placed under the WRITE_POST header.
                if (ConnectivityUtil.isConnected(context)) {
                    mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                } else {
                    mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "NO_INTERNET_CONNECTION"))
                }
                mAdapter.notifyDataSetChanged()
            }
            isLoadingMore = false
        }
    }

    // ************************************************************************************
    //  CALL back
    // ************************************************************************************
    private val mRemoveAndUpdateItemPost: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action is ignored; each action string maps to one mModuleModify
            // call on the shared list and adapter.
            val action = intent?.action ?: return
            when (action) {
                "REMOVE_PROGRESS_UPLOAD" -> {
                    // Clearing the id first means a later page-1 merge no longer treats that
                    // upload as in progress.
                    currentIdProgress = ""
                    mModuleModify.removeProgressUploadInHome(mNewsFeedRecordsObjects, mAdapter, intent.getStringExtra("CURRENT_ID_PROCESSING") ?: "")
                }
                "INSERT_CURRENT_ID_PROCESSING" -> {
                    currentIdProgress = intent.getStringExtra("CURRENT_ID_PROCESSING") ?: ""
                }
                "UPDATE_PROGRESS_NEW_POST" -> {
                    mModuleModify.updateProgressUploadInHome(intent, mNewsFeedRecordsObjects, mAdapter, mBinding.rvNewsFeedFragment)
                }
                "ADD_ITEM_POST" -> {
                    // Adding a post or share moves content at the top of the feed, so isOnTop is
                    // set to false and the next onMoveToTop scrolls back up.
                    mModuleModify.addItemPostOrShare(mNewsFeedRecordsObjects, intent.extras?.getParcelable<NewsFeedRecordsObject>("NEW_DATA_ITEM_POST"), mAdapter, mBinding.rvNewsFeedFragment, "NEWS_FEED_FRAGMENT")
                    isOnTop = false
                }
                "UPDATE_ITEM_POST" -> {
                    mModuleModify.updateItemPost(mNewsFeedRecordsObjects, intent.extras?.getParcelable<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST"), mAdapter)
                }
                "ADD_ITEM_SHARE" -> {
                    mModuleModify.addItemPostOrShare(mNewsFeedRecordsObjects, intent.extras?.getParcelable<NewsFeedRecordsObject>("NEW_DATA_ITEM_SHARE"), mAdapter, mBinding.rvNewsFeedFragment, "NEWS_FEED_FRAGMENT")
                    isOnTop = false
                }
                "UPDATE_ITEM_SHARE" -> {
                    mModuleModify.updateItemShare(mNewsFeedRecordsObjects, intent.extras?.getParcelable<SharePostResponseData>("data"), mAdapter)
                }
                "DELETE_ITEM" -> {
                    mModuleModify.deleteItemPostOrShare(mNewsFeedRecordsObjects, intent.extras?.getParcelable<NewsFeedRecordsObject>("data"), mAdapter)
                }
                "DELETE_ITEM_SHARE" -> {
                    mModuleModify.removeItemShare(intent.extras?.getString("shareId"), mNewsFeedRecordsObjects, mAdapter)
                }
                "UPDATE_PROFILE_SHARE_PREF" -> {
                    mModuleModify.updateProfileName(mNewsFeedRecordsObjects, mAdapter, mUserId, intent.extras?.getString("firstName"), intent.extras?.getString("lastName"))
                }
                "UPDATE_INSIDE_ITEM_SHARE" -> {
                    mModuleModify.updateDataInsideTypeShare(mNewsFeedRecordsObjects, intent.extras?.getParcelable<NewsFeedRecordsObject>("UPDATE_DATA_INSIDE_SHARE"), mAdapter)
                }
                "UPDATE_IMAGE_COVER_USER" -> {
                    mModuleModify.updateCoverUser(intent.extras?.getString("data"), mNewsFeedRecordsObjects, mAdapter)
                }
                "UPDATE_PROGRESS_MODIFY" -> {
                    mModuleModify.updateProgressModifyInHome(intent, mNewsFeedRecordsObjects, mAdapter, mBinding.rvNewsFeedFragment)
                }
                "UPDATE_IMAGE_PROFILE_USER" -> {
                    mModuleModify.updateProfileUser(intent.extras?.getString("data"), mNewsFeedRecordsObjects, mAdapter)
                }
            }
        }
    }

    // ************************************************************************************
    //  Custom Action
    // ************************************************************************************
    internal fun onMoveToTop() {
        if (::mLayoutManager.isInitialized) {
            // If the last visible row is past index 5, the list first jumps to index 4 so the
            // smooth scroll only animates a few rows; for example, from row 40 it snaps to 4 and
            // then glides to 0.
            mLastScrollPosition?.let { scrollPosition ->
                if (scrollPosition > 5) {
                    mBinding.rvNewsFeedFragment.scrollToPosition(4)
                }

                // The smooth scroll runs only when the list is known to have left the top, and
                // isOnTop is set so repeated taps do not scroll again.
                if (!isOnTop) {
                    mBinding.rvNewsFeedFragment.smoothScrollToPosition(0)
                    isOnTop = true
                }
            }
        }
    }

    /**
     * Skips the request while one is still pending; a new InMobiNative is created for every
     * request and reports to nativeAdEventListener.
     */
    private fun loadMoreNativeAd() {
        if (isEnableLoadAd) {
            isEnableLoadAd = false
            mNativeAd = InMobiNative(requireContext(), INMOBI_NATIVE_PLACEMENT_ID, nativeAdEventListener)
            mNativeAd?.load()
        }
    }

    /**
     * Appends the stored ad at the current end of the list, before the caller adds the LOADING
     * trailer, then clears it so the same ad is never added twice.
     */
    private fun insertAdsInMenuItems() {

        mNativeAdJson?.let {
            mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "AD_TYPE", nativeAdJson = it))

            mNativeAdJson = null
        }
    }

    // ************************************************************************************
    //  Override FUN
    // ************************************************************************************
    override fun onResume() {
        super.onResume()

        trackScreen("Home Fragment")
    }

    // ************************************************************************************
    //  Init DATA & VIEW
    // ************************************************************************************
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter must exist before the cached rows below are shown, since mAdapter is
        // lateinit and is notified there.
        initRecyclerView()

        // reuse before data
        val resultNewsFeedRealm: NewsFeedRealm? = createRealmInstance().getDataFromRealm(NewsFeedRealm::class.java)

        // Cached data is shown at once with the refresh spinner on and the shimmer hidden, and
        // mNewsFeedResponse is set, which changes how a non-1 page-1 reply is handled.
        if (resultNewsFeedRealm != null) {
            mBinding.swrNewsFeed.isRefreshing = true
            mBinding.shimmerHome.hide()
            mNewsFeedRecordsObjects.clear()
            // data!! and records!! require a cached row to hold a complete feed JSON; the cache is
            // parsed twice, once to keep and once to fill the list.
            mNewsFeedResponse = convertJSONStringToObject(resultNewsFeedRealm.data!!, NewsFeedResponse::class.java)
            mNewsFeedRecordsObjects.add(NewsFeedRecordsObject(type = "WRITE_POST"))
            mNewsFeedRecordsObjects.addAll(convertJSONStringToObject(resultNewsFeedRealm.data!!, NewsFeedResponse::class.java).data.records!!)
            mAdapter.notifyDataSetChanged()
        }

        // The receiver is registered as not exported, so only broadcasts from this app reach it,
        // and it is registered before page 1 is requested.
        ContextCompat.registerReceiver(requireContext(), mRemoveAndUpdateItemPost, mViewModel.intentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        queryNewsFeed(false)
        context?.let { mNewsFeedListenerUtils.changeSwipeColor(it, mBinding.swrNewsFeed) }
        // A pull-to-refresh resets the ad counter and reopens the ad gate, so the rebuilt feed
        // starts its ad spacing from zero.
        mBinding.swrNewsFeed.setOnRefreshListener {
            paginationCount = 0
            isEnableLoadAd = true

            queryNewsFeed(false)
        }
    }

    private fun initRecyclerView() {
        // mActivityContext must be non-null here; the try-again row reloads page 1 and shows the
        // loading overlay, which onResponseSuccess and onResponseError hide.
        mAdapter = NewsFeedAdapter(mActivityContext!!, mNewsFeedRecordsObjects, mNewsFeedAdapterListener, userId = mUserId, tryAgainListener = object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                showLoading()
                queryNewsFeed(false)
            }
        })

        mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        mBinding.rvNewsFeedFragment.layoutManager = mLayoutManager
        mBinding.rvNewsFeedFragment.adapter = mAdapter
        mBinding.rvNewsFeedFragment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // Only downward scrolling marks the list as away from the top; scrolling up leaves
                // isOnTop unchanged.
                if (dy > 0) {
                    isOnTop = false
                }

                mLastScrollPosition = mLayoutManager.findLastVisibleItemPosition()

                if (dy != 0) {
                    if (this@HomeFragment.isLoadingMore) {
                        // Load-more fires when the last visible position equals the last index,
                        // which is the LOADING trailer when a page has succeeded. isLoading blocks
                        // repeat requests until a response clears it.
                        val countLastItemUI: Int = mNewsFeedRecordsObjects.size - 1

                        if (countLastItemUI == mLayoutManager.findLastVisibleItemPosition()) {
                            if (!isLoading) {
                                isLoading = true
                                this@HomeFragment.isLoadingMore = true
                                queryNewsFeed(true)
                            }
                        }
                    }
                }
            }
        })
    }

    // ************************************************************************************
    //  API Network
    // ************************************************************************************
    private fun queryNewsFeed(isQueryMore: Boolean, isShowSwipe: Boolean = false) {
        // @param: isQueryMore -> true if want add more item
        // @param: isShowSwipe -> true if want show the swipe refresh indicator

        if (isShowSwipe) mBinding.swrNewsFeed.isRefreshing = true
        // For example, after pages 1, 2 and 3 a refresh sends page 1 again, and the next load-more
        // sends page 2.
        mPage = if (isQueryMore) mPage + 1 else 1

        // The request runs in lifecycleScope, so it is cancelled once the fragment's lifecycle is
        // destroyed, and its result is delivered through mNewsFeedResponseListener.
        lifecycleScope.launch {
            mViewModel.queryNewsFeed(mAccessToken, mPage, isQueryMore, mNewsFeedResponseListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(mRemoveAndUpdateItemPost)
    }
}
