/*
 * Shows the users tagged in a post in a bottom sheet, with the data coming from
 * TagFriendViewModel.queryTagFriend. The first page and any retry go through queryData with
 * queryMore false and come back in onResponseSuccess or onResponseError, which rebuild mItems.
 * Later pages are asked for by the scroll listener with queryMore true and come back in
 * onMoreResponseSuccess, which appends. mItems is the adapter's own list, so each change is
 * followed by a notify call. The placeholder rows (LOADING, NO_DATA, TRY_AGAIN,
 * NO_INTERNET_CONNECTION) sit in that same list, and isLoading and isLoadingMore stop the scroll
 * listener from starting another page while one is pending or after paging has ended.
 */
package ig.milio.android.ui.milio.dialog.tagfriend

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseBottomSheetDialogFragment
import ig.milio.android.data.model.tagfriend.TagFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.TagFriendResponse
import ig.milio.android.ui.adapter.tagfriend.TagFriendListAdapter
import ig.milio.android.ui.milio.postmedia.activitytagfriend.TagFriendViewModel
import ig.milio.android.ui.milio.postmedia.activitytagfriend.TagFriendViewModelFactory
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil

import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

/**
 * Lists the friends tagged in one post, 20 per page, appending more as the user scrolls. Rows open
 * the friend's profile (TagFriendListDataViewHolder).
 */
class TagFriendBottomSheetDialog() : BaseBottomSheetDialogFragment() {

    /** The post id goes in the arguments, so the sheet that the system makes again after a rotation keeps it. */
    constructor(postId: String) : this() {
        arguments = Bundle().apply { putString("postId", postId) }
    }

    /**
     * Read lazily from the arguments; toString turns a missing argument into the text "null"
     * instead of failing.
     */
    private val postId by lazy { requireArguments().getString("postId").toString() }

    private val TAG = "TagFriendBottomSheetDialog"
    private val mFactory: TagFriendViewModelFactory by instance()
    private lateinit var mViewModel: TagFriendViewModel

    private lateinit var mRvTagFriendList: RecyclerView
    private lateinit var mAdapter: TagFriendListAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private val mItems = arrayListOf<TagFriend>()

    /**
     * isLoading is true while a next page is pending; isLoadingMore turns false after an empty
     * page or a failed request, which stops further paging.
     */
    private var isLoading = false
    private var isLoadingMore = true
    private var mPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRvTagFriendList = view.findViewById(R.id.rvTagFriendList)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel = ViewModelProvider(this, mFactory).get(TagFriendViewModel::class.java)
        initRecyclerView()
        // A LOADING row stands in until the first page arrives.
        mItems.add(TagFriend(type = "LOADING"))
        mAdapter.notifyDataSetChanged()
        queryData(mPage, false)
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mAdapter = TagFriendListAdapter(requireContext(), mItems, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                trackClickEvent("onTryAgainClicked", TAG)
                // A retry always restarts from the first page, so its result goes through
                // onResponseSuccess and replaces the error row.
                mPage = 1
                queryData(mPage, false)
            }
        })
        mRvTagFriendList.layoutManager = mLinearLayoutManager
        mRvTagFriendList.adapter = mAdapter

        mRvTagFriendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: with 20 records the last index is 19; when findLastVisibleItemPosition
            // reaches 19 on a downward scroll, page 2 is requested and a LOADING row takes index
            // 20.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item becomes visible while scrolling down
                if (dy > 0 && isLoadingMore && !isLoading &&
                    (mItems.size - 1) == mLinearLayoutManager.findLastVisibleItemPosition()
                ) {
                    isLoading = true
                    mPage++
                    mItems.add(TagFriend(type = "LOADING"))
                    mAdapter.notifyItemInserted(mItems.size - 1)
                    queryData(mPage, true)
                }
            }
        })
    }

    private fun queryData(page: Int, queryMore: Boolean) {
        lifecycleScope.launch {
            mViewModel.queryTagFriend(mAccessToken, page, 20, postId, queryMore, mResponseListener)
        }
    }

    private val mResponseListener = object : ServiceResponseListener<TagFriendResponse> {
        override fun onResponseSuccess(response: TagFriendResponse) {
            // A first-page result replaces the whole list; no records leave a single NO_DATA row.
            mItems.clear()
            // A status other than 1 is handled the same as an empty result.
            if (response.status == 1 && !response.data.records.isNullOrEmpty()) {
                mItems.addAll(response.data.records!!)
            } else {
                mItems.add(TagFriend(type = "NO_DATA"))
            }
            mAdapter.notifyDataSetChanged()
            isLoading = false
            // Paging is turned back on here, so a successful retry after an error can load more
            // pages again.
            isLoadingMore = true
        }

        override fun onResponseError(errorMessage: String) {
            mItems.clear()
            // TRY_AGAIN is shown when the device is online and NO_INTERNET_CONNECTION otherwise;
            // either one replaces the whole list.
            if (ConnectivityUtil.isConnected(context)) {
                mItems.add(TagFriend(type = "TRY_AGAIN"))
            } else {
                mItems.add(TagFriend(type = "NO_INTERNET_CONNECTION"))
            }
            mAdapter.notifyDataSetChanged()
            isLoading = false
            isLoadingMore = false
        }

        override fun onMoreResponseSuccess(response: TagFriendResponse) {
            // The last row is the LOADING row added by the scroll listener; new records go in its
            // place. An empty page ends the paging.
            val mPos = mItems.size
            // Continuing the example: mPos is 21, the LOADING row at index 20 is removed, and the
            // new records are inserted starting at index 20.
            mItems.removeAt(mPos - 1)
            mAdapter.notifyItemRemoved(mPos - 1)
            if (response.status == 1 && !response.data.records.isNullOrEmpty()) {
                mItems.addAll(response.data.records!!)
                mAdapter.notifyItemRangeInserted(mPos - 1, response.data.records!!.size)
            } else {
                // The LOADING row is already gone, so an empty or failed page leaves the list as
                // it was.
                isLoadingMore = false
            }
            isLoading = false
        }
    }

    override fun getLayoutView() = R.layout.dialog_tag_friend
}
