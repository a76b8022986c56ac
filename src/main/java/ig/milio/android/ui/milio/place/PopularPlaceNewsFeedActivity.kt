/*
 * Shows a paged feed of posts for a place read from the intent extras, fetched through the view
 * model in a lifecycle coroutine with the place name and coordinates. First loads and refreshes
 * land in onResponseSuccess, which rebuilds mItems; scroll-triggered pages land in
 * onMoreResponseSuccess, which swaps the trailing LOADING placeholder for the new records.
 * isLoading blocks a second page request while one is in flight, and isLoadingMore stops paging
 * after a failed page or an error until a first-page load succeeds again. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy patches mItems for uploads, edits and
 * deletions made elsewhere.
 */
package ig.milio.android.ui.milio.place

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.QueryNewsFeedForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.databinding.ActivityPopularPlaceNewsFeedBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedViewModel
import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedViewModelFactory
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.view.hide

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * The posts made at one trending place. The place comes from the extras placeName, latitude and
 * longitude that TrendingPlaceAdapter puts; pages of 15 are appended as the user scrolls.
 */
class PopularPlaceNewsFeedActivity : BaseActivity<ActivityPopularPlaceNewsFeedBinding, HashTagNewsFeedViewModel>(), KodeinAware {
    /**
     * Passed to every listener helper and link util as the caller's tag.
     */
    private val TAG = "PopularPlaceNewsFeedActivity"
    override fun getLayoutView(): Int = R.layout.activity_popular_place_news_feed
    override fun getViewModel() = HashTagNewsFeedViewModel::class.java
    private val mFactory: HashTagNewsFeedViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    /**
     * True from a page request until its response, so the scroll listener asks for one page at a
     * time.
     */
    private var isLoading = false
    /**
     * Cleared after a failed page or any error, which stops the scroll listener until a first-page
     * response sets it again.
     */
    private var isLoadingMore = true
    /**
     * Id of the upload the receiver last heard about; onResponseSuccess hands it to
     * insertDataFromResponseNewsFeed, and REMOVE_PROGRESS_UPLOAD clears it.
     */
    private var currentIdProgress = ""

    private lateinit var mAdapter: NewsFeedAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * The adapter holds this same list, so every change here is followed by a notify call on
     * mAdapter.
     */
    private val mItems = ArrayList<NewsFeedRecordsObject>()

    private var mPlaceName = ""
    private var mLatitude = 0.0
    private var mLongitude = 0.0
    /**
     * Last page asked for; the scroll listener raises it before each request for more.
     */
    private var mPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // Missing extras leave an empty name and 0.0 coordinates, which are still sent with
            // the query.
            mPlaceName = it.getStringExtra("placeName") ?: ""
            mLatitude = it.getDoubleExtra("latitude", 0.0)
            mLongitude = it.getDoubleExtra("longitude", 0.0)
        }

        mViewBinding.popularPlaceNewsFeedToolbar.title = mPlaceName
        setSupportActionBar(mViewBinding.popularPlaceNewsFeedToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        initRecyclerView()
        // queryMore false sends the first page to onResponseSuccess, which replaces the list
        // contents.
        queryPopularPlaceNewsFeed(page = 1, queryMore = false)

        mViewBinding.swipePopularPlaceNewsFeed.setOnRefreshListener {
            // A refresh resets paging to the first page and re-enables loading more.
            mPage = 1
            isLoading = false
            isLoadingMore = true
            queryPopularPlaceNewsFeed(page = 1, queryMore = false)
        }
        // Registered as not exported, so other apps cannot send to it; onDestroy must unregister
        // it.
        ContextCompat.registerReceiver(this, mUpdateContent, mViewModel.intentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The try-again row restarts at page 1 and shows the loading view until the first-page
        // response hides it.
        mAdapter = NewsFeedAdapter(this, mItems, mNewsFeedAdapterListener, false, mUserId, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                showLoading()
                mPage = 1
                queryPopularPlaceNewsFeed(1, false)
            }
        })

        mViewBinding.rvPopularPlaceNewsFeed.also { list ->
            list.layoutManager = mLinearLayoutManager
            list.adapter = mAdapter
        }

        mViewBinding.rvPopularPlaceNewsFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With 15 records, findLastVisibleItemPosition returns 14 once the last row shows,
            // matching size - 1, so page 2 is asked for; dy != 0 skips scroll calls made by layout
            // alone.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item becomes visible
                if (dy != 0 && isLoadingMore && mItems.size - 1 == mLinearLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                    isLoading = true
                    mPage += 1
                    // onMoreResponseSuccess removes this placeholder, the last element.
                    mItems.add(NewsFeedRecordsObject(type = "LOADING"))
                    mAdapter.notifyItemInserted(mItems.size - 1)
                    queryPopularPlaceNewsFeed(mPage, true)
                }
            }
        })
    }

    private fun queryPopularPlaceNewsFeed(page: Int, queryMore: Boolean) {
        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // 15 records per page; the scroll listener passes queryMore true, every other caller
            // false.
            mViewModel.queryPopularPlaceNewsFeed(
                mAccessToken,
                page,
                15,
                QueryNewsFeedForm(name = mPlaceName, lat = mLatitude, lng = mLongitude),
                queryMore,
                mResponseListener
            )
        }
    }

    private val mResponseListener = object : ServiceResponseListener<NewsFeedResponse> {
        override fun onResponseSuccess(response: NewsFeedResponse) {
            hideLoading()
            mViewBinding.shimmerPopularPlaceNewsFeed.hide()
            mViewBinding.swipePopularPlaceNewsFeed.isRefreshing = false
            mModuleModify.removeOnlyItemNewsFeed(mItems)
            if (response.status == 1) {
                mModuleModify.insertDataFromResponseNewsFeed(response, mItems, currentIdProgress)
            } else {
                // Code 704 is shown as an empty result. Every other failure shows a retry row.
                if (response.message.code == Constant.NO_DATA_CODE) {
                    mItems.add(NewsFeedRecordsObject(type = "NO_DATA"))
                } else {
                    mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                }
            }
            // Several rows can change at once here, so the whole list is notified.
            mAdapter.notifyDataSetChanged()
            isLoading = false
            // Turns paging back on, so after an error or a failed page a successful refresh or
            // try-again lets scrolling fetch pages again.
            isLoadingMore = true
        }

        override fun onMoreResponseSuccess(response: NewsFeedResponse) {
            // The last element is the LOADING placeholder; new records start at its index.
            val position: Int = mItems.size
            // With 15 records plus the placeholder, size is 16: the placeholder goes at index 15
            // and new records are inserted from 15.
            mItems.removeAt(position - 1)
            mAdapter.notifyItemRemoved(position - 1)
            if (response.status == 1) {
                // A success with null records adds nothing but leaves paging on, so the next
                // scroll to the end asks for the following page.
                response.data.records?.let {
                    mItems.addAll(it)
                    mAdapter.notifyItemRangeInserted(position - 1, it.size)
                }
            } else {
                // A non-success page ends paging until a refresh.
                isLoadingMore = false
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mViewBinding.shimmerPopularPlaceNewsFeed.hide()
            mViewBinding.swipePopularPlaceNewsFeed.isRefreshing = false
            // Any error drops every loaded page and leaves a single state row.
            mItems.clear()
            if (ConnectivityUtil.isConnected(this@PopularPlaceNewsFeedActivity)) {
                mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
            } else {
                mItems.add(NewsFeedRecordsObject(type = "NO_INTERNET_CONNECTION"))
            }
            mAdapter.notifyDataSetChanged()
            isLoading = false
            // The try-again row's reload turns paging back on through onResponseSuccess.
            isLoadingMore = false
        }
    }

    private val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {
        override fun onShowPreviewMedia(photoPosition: Int, photos: ArrayList<String>, item: NewsFeedRecordsObject, newsFeedAdapterPosition: Int) {
            // Opens the media preview with this screen's tag as the source.
            mNewsFeedListenerUtils.bindDataImageToMediaPreview(this@PopularPlaceNewsFeedActivity, item, "POPULAR_PLACE_NEWS_FEED_ACTIVITY", photos, photoPosition, newsFeedAdapterPosition)
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) = mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, TAG)

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) = mNewsFeedListenerUtils.shareAction(this@PopularPlaceNewsFeedActivity, item, position, TAG)

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            mNewsFeedListenerUtils.showOptionMenu(
                this@PopularPlaceNewsFeedActivity, item, mAdapter, position, false, isOwnPost, TAG
            )
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(this@PopularPlaceNewsFeedActivity, hashTag, hashTagMode, true, TAG)
        }

        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) = mNewsFeedListenerUtils.onCommentClicked(this@PopularPlaceNewsFeedActivity, item, null, TAG)

        override fun onClickViewTagFriend(postId: String) {
            mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, this@PopularPlaceNewsFeedActivity, TAG)
        }

        override fun onClickCancelUpload() {
            mNewsFeedListenerUtils.showCancelDialog(this@PopularPlaceNewsFeedActivity, TAG)
        }
    }

    private val mUpdateContent: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or an unknown action does nothing.
            when (intent?.action) {
                "INSERT_CURRENT_ID_PROCESSING" -> {
                    // Held for the next first-page load, which passes it on with the response.
                    currentIdProgress = intent.getStringExtra("CURRENT_ID_PROCESSING") ?: ""
                }

                "REMOVE_PROGRESS_UPLOAD" -> {
                    currentIdProgress = ""
                    val idProgress = intent.getStringExtra("CURRENT_ID_PROCESSING")
                    // The id comes from the broadcast, since currentIdProgress was cleared on the
                    // line before.
                    mModuleModify.removeProgressUploadInOtherNewsFeed(mItems, mAdapter, idProgress ?: "")
                }

                "UPDATE_PROGRESS_MODIFY" -> mModuleModify.updateProgressModifyInOtherNewsFeed(intent, mItems, mAdapter, mViewBinding.rvPopularPlaceNewsFeed)

                "UPDATE_ITEM_POST" -> {
                    // A missing extra passes null to updateItemPost.
                    val updateData = intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                    mModuleModify.updateItemPost(mItems, updateData, mAdapter)
                }

                "DELETE_ITEM_SHARE" -> {
                    val shareId = intent.getStringExtra("shareId")
                    mModuleModify.removeItemShare(shareId, mItems, mAdapter)
                }

                "DELETE_ITEM" -> {
                    // A deleted post also goes through updateItemPost, with the item under the
                    // extra data.
                    val itemData = intent.getParcelableExtra<NewsFeedRecordsObject>("data")
                    mModuleModify.updateItemPost(mItems, itemData, mAdapter)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stops with the activity.
        unregisterReceiver(mUpdateContent)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including the first.
        trackScreen("Popular Place News Feed Activity")
    }
}
