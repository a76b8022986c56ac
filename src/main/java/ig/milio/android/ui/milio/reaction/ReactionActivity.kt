/*
 * Lists the people who reacted to or shared one post, depending on the "tag" extra, and loads them
 * page by page. onCreate reads the tag and post id, sets up the toolbar and list, and asks for
 * page 1; the scroll listener asks for later pages. Both requests go through queryData to the view
 * model, with mResponseListener filling mItems, the list the adapter shows. Marker rows with types
 * LOADING, NO_DATA, TRY_AGAIN and NO_INTERNET_CONNECTION sit in mItems beside real entries. The
 * isLoading and isLoadingMore flags stop a new page request while one is pending or after paging
 * has ended.
 */
package ig.milio.android.ui.milio.reaction

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.reaction.ReactionModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.QueryReactionResponse
import ig.milio.android.databinding.ActivityReactionBinding
import ig.milio.android.ui.adapter.reaction.ReactionAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.hide

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ReactionActivity : BaseActivity<ActivityReactionBinding, ReactionViewModel>(), KodeinAware {

    private lateinit var mAdapter: ReactionAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private val mFactory by instance<ReactionViewModelFactory>()
    /**
     * Backing list handed to the adapter; each change to it below is followed by a matching notify
     * call on mAdapter.
     */
    private val mItems = arrayListOf<ReactionModel>()

    private var mTag = ""
    private var mPostId = ""
    /**
     * isLoading is true while a next-page request is pending; isLoadingMore turns false after an
     * error or a non-1 status on a next page.
     */
    private var isLoading = false
    private var isLoadingMore = true
    /**
     * Number of the last page requested; starts at 1 and is reset to 1 on try again.
     */
    private var mPage = 1
    
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            mTag = it.getStringExtra("tag")!!
            mPostId = it.getStringExtra("postId")!!
        }

        // Any tag other than "REACTION" is treated as the share list, here and in queryData.
        mViewBinding.reactionToolbar.title = if (mTag == "REACTION") "People Who Reacted" else "People Who Shared"
        mViewBinding.reactionToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorTitleToolbar))
        mViewBinding.reactionToolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.colorTitleToolbar))
        setSupportActionBar(mViewBinding.reactionToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        initRecyclerView()
        queryData(mPage, false)
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Try again restarts from page 1 with queryMore false, so its answer replaces the whole
        // list.
        mAdapter = ReactionAdapter(this, mTag, mItems, object : NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    showLoading()
                    mPage = 1
                    queryData(mPage, false)
                }
        })
        mViewBinding.rvReaction.layoutManager = mLinearLayoutManager
        mViewBinding.rvReaction.adapter = mAdapter

        mViewBinding.rvReaction.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item becomes visible while scrolling down
                if (dy > 0) {
                    if (isLoadingMore) {
                        // Example: after a first page of 20 entries, scrolling down until index 19
                        // is visible requests page 2 and appends a LOADING row at index 20.
                        if (((mItems.size - 1) == mLinearLayoutManager.findLastVisibleItemPosition()) && !isLoading) {
                            isLoading = true
                            isLoadingMore = true
                            mPage++
                            mItems.add(ReactionModel(type = "LOADING"))
                            mAdapter.notifyItemInserted(mItems.size - 1)
                            queryData(mPage, true)
                        }
                    }
                }
            }
        })
    }

    /**
     * Both kinds of query ask for 20 entries per page and report to the same listener; queryMore
     * is passed through to the repository to mark a next-page request.
     */
    private fun queryData(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            if (mTag == "REACTION") {
                mViewModel.queryReaction(mAccessToken, page, 20, mPostId, queryMore, mResponseListener)
            } else {
                mViewModel.queryShare(mAccessToken, page, 20, mPostId, queryMore, mResponseListener)
            }
        }
    }

    private val mResponseListener = object : ServiceResponseListener<QueryReactionResponse> {
        override fun onResponseSuccess(response: QueryReactionResponse) {
            hideLoading()
            mViewBinding.reactionShimmer.hide()
            // A first-page answer replaces everything, including any marker row, with either the
            // records or one NO_DATA row; a status of 1 with null records leaves the list empty.
            mItems.clear()
            if (response.status == 1) {
                response.data.records?.let { mItems.addAll(it) }
            } else {
                mItems.add(ReactionModel(type = "NO_DATA"))
            }
            mAdapter.notifyDataSetChanged()
            isLoading = false
            isLoadingMore = true
        }

        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mViewBinding.reactionShimmer.hide()
            mItems.clear()
            if (ConnectivityUtil.isConnected(this@ReactionActivity)) {
                mItems.add(ReactionModel(type = "TRY_AGAIN"))
            } else {
                mItems.add(ReactionModel(type = "NO_INTERNET_CONNECTION"))
            }
            mAdapter.notifyDataSetChanged()
            // Stops the scroll listener from requesting more pages until a later first-page
            // success sets it back to true.
            isLoadingMore = false
        }

        override fun onMoreResponseSuccess(response: QueryReactionResponse) {
            // Relies on the last item being the LOADING row added by the scroll listener. Example:
            // 20 entries plus the loader give mPos 21. The loader at index 20 is removed, 20 new
            // records bring the list to 40, and 20 insertions from index 20 are reported.
            val mPos = mItems.size
            if (response.status == 1) {
                isLoadingMore = true
                mItems.removeAt(mPos - 1)
                mAdapter.notifyItemRemoved(mPos - 1)
                if (response.data.records != null)
                    mItems.addAll(response.data.records!!)
                mAdapter.notifyItemRangeInserted(mPos - 1, mItems.size - (mPos - 1))
            } else {
                // A non-1 status ends paging, and only the loader row is removed.
                isLoadingMore = false
                mItems.removeAt(mPos - 1)
                mAdapter.notifyItemRemoved(mPos - 1)
            }
            isLoading = false
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Reaction or Share Activity")
    }

    override fun getLayoutView(): Int = R.layout.activity_reaction

    override fun getViewModel(): Class<ReactionViewModel> = ReactionViewModel::class.java
}
