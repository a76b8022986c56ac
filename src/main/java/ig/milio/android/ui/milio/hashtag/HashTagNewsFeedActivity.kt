/*
 * Shows a paged news feed of posts for the hashtag passed in the launching intent, asking the view
 * model for 15 records per page. First-page requests reply through onResponseSuccess, which
 * rebuilds the shared mItems list or adds a single NO_DATA or TRY_AGAIN row, while scroll requests
 * add a LOADING row that onMoreResponseSuccess swaps for the new records. The flags isLoading and
 * isLoadingMore gate the scroll listener so only one extra page is requested at a time and paging
 * halts after a failed page. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, patches mItems in place when posts are uploaded, edited or deleted.
 */
package ig.milio.android.ui.milio.hashtag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.databinding.ActivityHashTagNewsFeedBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.Constant
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.view.hide

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class HashTagNewsFeedActivity : BaseActivity<ActivityHashTagNewsFeedBinding, HashTagNewsFeedViewModel>(), KodeinAware {
    private val TAG = "HashTagNewsFeedActivity"
    override fun getLayoutView(): Int = R.layout.activity_hash_tag_news_feed
    override fun getViewModel() = HashTagNewsFeedViewModel::class.java
    private val mFactory: HashTagNewsFeedViewModelFactory by instance()
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    /**
     * True while a scroll-triggered page request is outstanding; both success callbacks clear it,
     * and until then the scroll listener requests nothing more.
     */
    internal var isLoading = false

    internal lateinit var mAdapter: NewsFeedAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Holds the adapter position of the last post whose option menu was opened.
     */
    private var mPositionUserModifier = 0

    /**
     * The same list instance is handed to NewsFeedAdapter, so every change here must be followed
     * by a matching notify call on mAdapter.
     */
    internal val mItems = ArrayList<NewsFeedRecordsObject>()

    private var mHashTag = ""

    /**
     * Last page number requested; refresh and try-again reset it to 1 and each scroll-triggered
     * load adds one.
     */
    private var mPage: Int = 1
    /**
     * Set false when an extra page returns a non-1 status or a request errors, which stops scroll
     * paging until a first-page success sets it true again.
     */
    internal var isLoadingMore = true
    /**
     * Id of the upload currently in progress, taken from broadcasts and passed along when
     * first-page results are inserted.
     */
    internal var currentIdProgress = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // The extra is required, because the `as String` cast throws if it is missing.
            mHashTag = it.extras?.getString("hashTagData") as String
        }

        // The leading '#' is dropped for display, so "#travel" shows as "travel".
        mViewBinding.hashTagNewsFeedToolbar.title = mHashTag.removePrefix("#")
        setSupportActionBar(mViewBinding.hashTagNewsFeedToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        initRecyclerView()
        // queryMore = false routes the reply to onResponseSuccess, which replaces the list rather
        // than appending.
        queryHashTagNewsFeed(page = 1, queryMore = false)

        // Pull-to-refresh resets all paging state before reloading page 1, so scroll paging works
        // again even after it was stopped by a failure.
        mViewBinding.swipeHashTagNewsFeed.setOnRefreshListener {
            mPage = 1
            isLoading = false
            isLoadingMore = true
            queryHashTagNewsFeed(page = 1, queryMore = false)
        }
        // Registered after the adapter exists because every receiver branch touches mAdapter.
        registerReceiver(mUpdateContent, mViewModel.intentFilter())
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = NewsFeedAdapter(this, mItems, mNewsFeedAdapterListener, false, mUserId, object : NoDataViewHolder.NoDataViewHolderListener {
            // The retry row restarts from page 1 as a first-page request.
            override fun onTryAgain() {
                showLoading()
                mPage = 1
                queryHashTagNewsFeed(1, false)
            }
        })

        mViewBinding.rvHashTagNewsFeed.also { list ->
            list.layoutManager = mLinearLayoutManager
            list.adapter = mAdapter
        }

        mViewBinding.rvHashTagNewsFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item becomes visible
                if (dy != 0 && isLoadingMore && mItems.size - 1 == mLinearLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                    // Set before anything else so further onScrolled calls during this request
                    // fail the !isLoading check.
                    isLoading = true
                    isLoadingMore = true
                    mPage += 1
                    // The placeholder is always the last row; onMoreResponseSuccess finds it at
                    // mItems.size - 1.
                    mItems.add(NewsFeedRecordsObject(type = "LOADING"))
                    mAdapter.notifyItemInserted(mItems.size - 1)
                    queryHashTagNewsFeed(mPage, true)
                }
            }
        })
    }

    private fun queryHashTagNewsFeed(page: Int, queryMore: Boolean) {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            mViewModel.queryHashTagNewsFeed(
                    mAccessToken,
                    page,
                    15,
                    mHashTag,
                    queryMore,
                    object : ServiceResponseListener<NewsFeedResponse> {
                        override fun onResponseSuccess(response: NewsFeedResponse) {
                            hideLoading()
                            mViewBinding.shimmerHashTagNewsFeed.hide()
                            mViewBinding.swipeHashTagNewsFeed.isRefreshing = false
                            mModuleModify.removeOnlyItemNewsFeed(mItems)
                            // Status 1 means records were returned; otherwise the message code
                            // picks an empty-feed row or a retry row.
                            if (response.status == 1) {
                                mModuleModify.insertDataFromResponseNewsFeed(response, mItems, currentIdProgress)
                            } else {
                                if (response.message.code == Constant.NO_DATA_CODE) {
                                    mItems.add(NewsFeedRecordsObject(type = "NO_DATA"))
                                } else {
                                    mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                                }
                            }
                            // The whole list may have changed, so the adapter is fully refreshed.
                            mAdapter.notifyDataSetChanged()
                            isLoading = false
                            isLoadingMore = true
                        }

                        override fun onMoreResponseSuccess(response: NewsFeedResponse) {
                            // Size still counts the LOADING placeholder: with 15 posts plus the
                            // placeholder, size is 16, the placeholder sits at 15, and new records
                            // are inserted from 15.
                            val position: Int = mItems.size

                            if (response.status == 1) {
                                isLoadingMore = true
                                mItems.removeAt(position - 1)
                                mAdapter.notifyItemRemoved(position - 1)
                                response.data.records?.let {
                                    mItems.addAll(it)
                                    mAdapter.notifyItemRangeInserted(position - 1, it.size)
                                }
                            } else {
                                // A non-1 status on an extra page is treated as the end of the
                                // feed.
                                isLoadingMore = false
                                mItems.removeAt(position - 1)
                                mAdapter.notifyItemRemoved(position - 1)
                            }
                            isLoading = false
                        }

                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                            mViewBinding.shimmerHashTagNewsFeed.hide()
                            mViewBinding.swipeHashTagNewsFeed.isRefreshing = false
                            // Any error replaces the whole list with one row, chosen by whether
                            // the device is connected.
                            mItems.clear()
                            if (ConnectivityUtil.isConnected(this@HashTagNewsFeedActivity)) {
                                mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
                            } else {
                                mItems.add(NewsFeedRecordsObject(type = "NO_INTERNET_CONNECTION"))
                            }
                            mAdapter.notifyDataSetChanged()
                            // Paging stops after an error; a later first-page success re-enables
                            // it.
                            isLoadingMore = false
                        }
                    })
        }
    }

    /**
     * Each callback forwards to mNewsFeedListenerUtils with this activity and TAG, so behaviour
     * matches other feeds using the same adapter.
     */
    private val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {
        override fun onShowPreviewMedia(photoPosition: Int, photos: ArrayList<String>, item: NewsFeedRecordsObject, newsFeedAdapterPosition: Int) {
            mNewsFeedListenerUtils.bindDataImageToMediaPreview(this@HashTagNewsFeedActivity, item, "HASH_TAG_NEWS_FEED_ACTIVITY", photos, photoPosition, newsFeedAdapterPosition)
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) = mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, TAG)

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) = mNewsFeedListenerUtils.shareAction(this@HashTagNewsFeedActivity, item, position, TAG)

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            // The position is recorded before the menu opens.
            mPositionUserModifier = position
            mNewsFeedListenerUtils.showOptionMenu(
                this@HashTagNewsFeedActivity, item, mAdapter, position, false, isOwnPost, TAG
            )
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(this@HashTagNewsFeedActivity, hashTag, hashTagMode, true, TAG)
        }

        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) = mNewsFeedListenerUtils.onCommentClicked(this@HashTagNewsFeedActivity, item, null, TAG)

        override fun onClickViewTagFriend(postId: String) {
            mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, this@HashTagNewsFeedActivity, TAG)
        }

        override fun onClickCancelUpload() {
            mNewsFeedListenerUtils.showCancelDialog(this@HashTagNewsFeedActivity, TAG)
        }
    }

    /**
     * Each action edits mItems and mAdapter through mModuleModify, keeping this feed in step with
     * changes made elsewhere.
     */
    private val mUpdateContent: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent?.action
            if (intent != null && action != null) {
                when (action) {
                    "INSERT_CURRENT_ID_PROCESSING" -> {
                        // A missing extra clears the in-progress id.
                        currentIdProgress = intent.getStringExtra("CURRENT_ID_PROCESSING") ?: ""
                    }

                    "REMOVE_PROGRESS_UPLOAD" -> {
                        // The in-progress id is cleared before the finished upload row is removed.
                        currentIdProgress = ""
                        val idProgress = intent.getStringExtra("CURRENT_ID_PROCESSING")
                        // A missing id is passed on as an empty string.
                        mModuleModify.removeProgressUploadInOtherNewsFeed(mItems, mAdapter, idProgress ?: "")
                    }

                    "UPDATE_PROGRESS_MODIFY" -> mModuleModify.updateProgressModifyInOtherNewsFeed(intent, mItems, mAdapter, mViewBinding.rvHashTagNewsFeed)

                    "UPDATE_ITEM_POST" -> {
                        // The updated post arrives whole as a parcelable and replaces the matching
                        // item.
                        val updateData = intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                        mModuleModify.updateItemPost(mItems, updateData, mAdapter)
                    }

                    "DELETE_ITEM_SHARE" -> {
                        val shareId = intent.getStringExtra("shareId")
                        mModuleModify.removeItemShare(shareId, mItems, mAdapter)
                    }

                    "DELETE_ITEM" -> {
                        val itemData = intent.getParcelableExtra<NewsFeedRecordsObject>("data")
                        mModuleModify.deleteItemPostOrShare(mItems, itemData, mAdapter)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mUpdateContent)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on first creation.
        trackScreen("Hash Tag News Feed Activity")
    }
}
