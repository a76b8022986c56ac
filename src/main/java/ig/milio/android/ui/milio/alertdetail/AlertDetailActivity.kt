/*
 * Loads one post by id and shows it as the only row of a NewsFeedAdapter list, with
 * pull-to-refresh and a retry row. querySinglePost launches the view model call in lifecycleScope.
 * mResponseListener then rebuilds mItems, so after each response the list holds exactly one item:
 * the post, or a row whose type names an empty or error state. Row actions go through
 * mNewsFeedListenerUtils. A receiver registered in onCreate and removed in onDestroy applies post
 * edits to the same list.
 */
package ig.milio.android.ui.milio.alertdetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SingleNewsFeedResponse
import ig.milio.android.databinding.ActivityAlertDetailBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.view.hide

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Shows the single post a notification points at. The extra "postOwnerId" carries the post id
 * (NotificationItemClickUtil).
 */
class AlertDetailActivity : BaseActivity<ActivityAlertDetailBinding, AlertDetailViewModel>(), KodeinAware {
    /**
     * Passed with each row action, so the shared utilities can tell which screen called them.
     */
    private val TAG = "AlertDetailActivity"
    /**
     * The factory is resolved from Kodein on first access and returned by
     * getViewModelProviderFactory to build AlertDetailViewModel.
     */
    private val mFactory: AlertDetailViewModelFactory by instance()

    private lateinit var mAdapter: NewsFeedAdapter
    /**
     * This list is handed to the adapter. The response listeners and the update receiver change it
     * in place and then notify the adapter.
     */
    private val mItems = ArrayList<NewsFeedRecordsObject>()
    /**
     * Stays empty when the intent or the extra is missing, and the query still runs with that
     * empty id.
     */
    private var mPostId = ""

    override fun getLayoutView(): Int = R.layout.activity_alert_detail

    override fun getViewModel(): Class<AlertDetailViewModel> = AlertDetailViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getToolbarView(): Toolbar = mViewBinding.alertDetailToolbar

    override fun getToolbarTitle(): String = "Post"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPostId = intent?.getStringExtra("postOwnerId") ?: ""

        // The adapter must exist before the first query, because both response callbacks call
        // notifyDataSetChanged on mAdapter.
        initRecyclerView()
        querySinglePost()

        // A refresh repeats the same query, and the response listener stops the spinner either
        // way.
        mViewBinding.swipeAlertDetail.setOnRefreshListener {
            querySinglePost()
        }
        // Registered as not exported, so only broadcasts from inside this app reach it, such as
        // the one CommentViewModel sends with its package set. It is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mUpdateContent, IntentFilter("UPDATE_ITEM_POST"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initRecyclerView() {
        // The NoDataViewHolder callback serves the retry row by showing the loading view and
        // querying again.
        mAdapter = NewsFeedAdapter(this, mItems, mNewsFeedAdapterListener, false, mUserId, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                showLoading()
                querySinglePost()
            }
        })
        mViewBinding.rvAlertDetail.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBinding.rvAlertDetail.adapter = mAdapter
    }

    private fun querySinglePost() {
        lifecycleScope.launch {
            // The result comes back through mResponseListener rather than as a return value.
            mViewModel.querySinglePost(mAccessToken, mPostId, mResponseListener)
        }
    }

    private val mResponseListener = object : ServiceResponseListener<SingleNewsFeedResponse> {
        override fun onResponseSuccess(response: SingleNewsFeedResponse) {
            // Both outcomes clear the loading view, the shimmer and the refresh spinner, so
            // neither a retry nor a refresh leaves them running.
            hideLoading()
            mViewBinding.shimmerAlertDetail.hide()
            mViewBinding.swipeAlertDetail.isRefreshing = false
            // The list holds just the one post, or one NO_DATA row when it is gone.
            mItems.clear()
            // A status of 1 means the post was found; any other status, for example 0, gives the
            // NO_DATA row.
            if (response.status == 1) {
                mItems.add(response.data)
            } else {
                mItems.add(NewsFeedRecordsObject(type = "NO_DATA"))
            }
            mAdapter.notifyDataSetChanged()
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mViewBinding.shimmerAlertDetail.hide()
            mViewBinding.swipeAlertDetail.isRefreshing = false
            mItems.clear()
            // Connectivity is checked when the error arrives: when online the row is TRY_AGAIN,
            // and when offline it is NO_INTERNET_CONNECTION.
            if (ConnectivityUtil.isConnected(this@AlertDetailActivity)) {
                mItems.add(NewsFeedRecordsObject(type = "TRY_AGAIN"))
            } else {
                mItems.add(NewsFeedRecordsObject(type = "NO_INTERNET_CONNECTION"))
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private val mNewsFeedAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {
        override fun onShowPreviewMedia(photoPosition: Int, photos: ArrayList<String>, item: NewsFeedRecordsObject, newsFeedAdapterPosition: Int) {
            // Forwards the tapped photo's index and the row's adapter position together with the
            // item and this screen's name.
            mNewsFeedListenerUtils.bindDataImageToMediaPreview(this@AlertDetailActivity, item, "ALERT_DETAIL_ACTIVITY", photos, photoPosition, newsFeedAdapterPosition)
        }

        override fun onReactionClicked(item: NewsFeedRecordsObject, operation: String, reactId: String) = mNewsFeedListenerUtils.reactionOperation(item, operation, reactId, TAG)

        override fun onShareClicked(item: NewsFeedRecordsObject, position: Int) = mNewsFeedListenerUtils.shareAction(this@AlertDetailActivity, item, position, TAG)

        override fun onMenuOptionClicked(item: NewsFeedRecordsObject, position: Int, isOwnPost: Boolean) {
            // isAlertActivity = true closes this screen once the post is deleted.
            mNewsFeedListenerUtils.showOptionMenu(this@AlertDetailActivity, item, mAdapter, position, true, isOwnPost, TAG)
        }

        override fun onHashTagItemClicked(hashTag: String, hashTagMode: String) {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(this@AlertDetailActivity, hashTag, hashTagMode, true, TAG)
        }

        // The comment screen gets only the item; the row position is not passed on.
        override fun onCommentClicked(item: NewsFeedRecordsObject, position: Int) = mNewsFeedListenerUtils.onCommentClicked(this@AlertDetailActivity, item, null, TAG)

        override fun onClickViewTagFriend(postId: String) {
            mNewsFeedListenerUtils.onShowAllFriendsWasTagged(postId, this@AlertDetailActivity, TAG)
        }
    }

    /**
     * An edit made from the option menu comes back as UPDATE_ITEM_POST.
     */
    private val mUpdateContent: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "UPDATE_ITEM_POST") {
                // The edited post is read from UPDATE_DATA_ITEM_POST and handed on as is, even
                // when the extra is absent and the value is null.
                val updateData = intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                mModuleModify.updateItemPost(mItems, updateData, mAdapter)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; without this step the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(mUpdateContent)
    }

    override fun onResume() {
        super.onResume()
        // Recorded each time the screen comes back to the foreground, not only when it first
        // opens.
        trackScreen("Alert Detail Activity")
    }
}
