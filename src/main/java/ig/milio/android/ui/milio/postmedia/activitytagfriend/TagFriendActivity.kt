/*
 * Lets the user pick up to 100 friends to tag in a post from a paged, searchable friend list, then
 * hands the picks back to the calling screen. onCreate restores earlier picks from the intent,
 * builds a vertical list of search results and a horizontal strip of chosen friends, and requests
 * page 1. Three collections share the selection: mItems holds the visible rows with their
 * isChecked flags, mSelectedItems backs the strip and is what gets returned, and mSelected keeps
 * the chosen user ids so that fresh results can be marked. The response listener fills or extends
 * mItems and adds a "LOADING" footer after a full page of 20, while isLoading and isLoadingMore
 * decide when scrolling may ask for the next page.
 */
package ig.milio.android.ui.milio.postmedia.activitytagfriend

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.whileCurrent
import ig.milio.android.data.network.responses.friend.SearchFriendResponse
import ig.milio.android.databinding.ActivityTagFriendBinding
import ig.milio.android.ui.adapter.tagfriend.SelectTagFriendAdapter
import ig.milio.android.ui.adapter.tagfriend.TagFriendAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import java.io.Serializable
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class TagFriendActivity : BaseActivity<ActivityTagFriendBinding, TagFriendViewModel>(), KodeinAware {
    override val kodein by kodein()

    private val mFactory: TagFriendViewModelFactory by instance()
    /**
     * Number of chosen friends, seeded from the intent and checked against the limit of 100 before
     * each new selection.
     */
    private var counterSelected = 0

    private var isLoading = false
    private lateinit var mAdapter: TagFriendAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private val mItems = ArrayList<SearchFriend>()

    private lateinit var mSelectedAdapter: SelectTagFriendAdapter
    private var mSelectedItems = ArrayList<SearchFriend>()
    private val mSelected = ArrayList<String>()

    /**
     * Paging state: the next page to ask for, whether more pages may exist, and the keyword of the
     * newest search.
     */
    private var mPage = 1
    private var isLoadingMore = true
    private var mKeyword = ""

    override fun getViewModelProviderFactory() = mFactory
    override fun getLayoutView() = R.layout.activity_tag_friend
    override fun getViewModel() = TagFriendViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()
        // Runs before initSelectRecyclerView because it reassigns mSelectedItems, and the strip's
        // adapter captures whatever list that field holds when it is built.
        getCurrentTagFriends()
        initRecyclerView()
        initSelectRecyclerView()
        queryFriendList(1)
        mViewBinding.etSearchTagFriend.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each keystroke restarts at page 1 and stores the keyword before querying, so
            // whileCurrent compares replies against the newest text; setting isLoading blocks
            // scroll paging until the first page answers.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@TagFriendActivity.mPage = 1
                this@TagFriendActivity.isLoading = true
                this@TagFriendActivity.mKeyword = s.toString().trim()
                queryFriendList(mPage, s.toString().trim())
            }
        })
        mViewBinding.btnBack.setOnSingleClickListener(mClickListener)
        mViewBinding.btnDone.setOnSingleClickListener(mClickListener)
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Tag Friend Activity")
    }

    // Init Recycler View
    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = TagFriendAdapter(mItems,
            object : TagFriendAdapter.TagFriendAdapterListener {
                override fun onItemSelected(item: SearchFriend, position: Int, flag: String) {
                    // Only selecting can be refused: an unselect flag always passes, and a select
                    // passes while fewer than 100 are chosen, so at 100 a select shows the toast
                    // instead.
                    if (flag != "TAG_FRIEND_SELECT" || counterSelected < 100) {
                        if (flag == "TAG_FRIEND_SELECT") {
                            counterSelected += 1
                            mItems[position].isChecked = true
                            mSelected.add(item.userId)
                            mSelectedItems.add(item)
                            // The new pick sits at the end of the strip, so the third pick is
                            // inserted and scrolled to at position 2.
                            mSelectedAdapter.notifyItemInserted(mSelectedItems.size - 1)
                            mViewBinding.rvSelectTagFriend.smoothScrollToPosition(mSelectedItems.size - 1)
                            // The strip is revealed only when the first pick arrives, since it is
                            // hidden while empty.
                            if (mSelectedItems.size == 1) {
                                mViewBinding.rvSelectTagFriend.show()
                            }
                        } else {
                            counterSelected -= 1
                            mItems[position].isChecked = false
                            // Only the first matching id is removed; the loop breaks straight away
                            // after changing the list.
                            for (selectedId in mSelected) {
                                if (item.userId == selectedId) {
                                    mSelected.remove(selectedId)
                                    break
                                }
                            }
                            if (mSelectedItems.size > 0) {
                                // The strip entry is found by user id, because its position there
                                // differs from the row position in the result list.
                                for (index in mSelectedItems.indices) {
                                    if (mSelectedItems[index].userId == item.userId) {
                                        mSelectedAdapter.removeItem(index)
                                        break
                                    }
                                }
                            }
                            // When the last pick is gone, the strip is hidden again to match its
                            // state at start-up.
                            if (mSelectedItems.size == 0) {
                                mSelectedItems.clear()
                                mSelectedAdapter.notifyDataSetChanged()
                                mViewBinding.rvSelectTagFriend.hide()
                            }
                        }
                    } else {
                        toast("Friends limit only 100")
                    }
                }
            },
            object :
                NoDataViewHolder.NoDataViewHolderListener {
                override fun onTryAgain() {
                    showLoading()
                    // Retry reloads page 1 with the current keyword.
                    mPage = 1
                    queryFriendList(mPage, this@TagFriendActivity.mKeyword)
                }
            })

        mViewBinding.rvTagFriend.layoutManager = mLayoutManager
        mViewBinding.rvTagFriend.adapter = mAdapter
        mViewBinding.rvTagFriend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0 && isLoadingMore) {
                    // The trigger is the last row becoming visible: after a full first page,
                    // mItems has 21 entries, so seeing index 20 (the footer) asks for page 2 once,
                    // while isLoading is false.
                    if (mItems.size - 1 == mLayoutManager.findLastVisibleItemPosition() && !this@TagFriendActivity.isLoading) {
                        this@TagFriendActivity.isLoading = true
                        this@TagFriendActivity.isLoadingMore = true
                        mPage += 1
                        queryFriendList(mPage, this@TagFriendActivity.mKeyword, true)
                    }
                }
            }
        })
    }

    // Init Select Recycler View
    private fun initSelectRecyclerView() {
        mSelectedAdapter =
            SelectTagFriendAdapter(
                this,
                R.layout.item_select_tag_friend_layout,
                mSelectedItems, mSelectedAdapterListener
            )
        mViewBinding.rvSelectTagFriend.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvSelectTagFriend.adapter = mSelectedAdapter
        if (mSelectedItems.size > 0) {
            mViewBinding.rvSelectTagFriend.show()
        } else {
            mViewBinding.rvSelectTagFriend.hide()
        }
    }

    /**
     * Handles a tap on a chip in the strip: removes that chip, drops its id from mSelected and
     * unchecks the matching row in the result list, if it is loaded.
     */
    private val mSelectedAdapterListener =
        object : SelectTagFriendAdapter.SelectTagFriendAdapterListener {
            override fun onSelectedItem(item: SearchFriend, position: Int) {
                mSelectedAdapter.removeItem(position)

                if (mSelectedItems.size == 0) {
                    mSelectedItems.clear()
                    mSelectedAdapter.notifyDataSetChanged()
                    mViewBinding.rvSelectTagFriend.hide()
                }

                for (selectedId in mSelected) {
                    if (item.userId == selectedId) {
                        mSelected.remove(selectedId)
                        break
                    }
                }

                if (mItems.size > 0) {
                    for (index in mItems.indices) {
                        if (mItems[index].userId == item.userId) {
                            mItems[index].isChecked = false
                            // The Unit payload asks for a partial rebind of that one row, not a
                            // full rebind.
                            mAdapter.notifyItemChanged(index, Unit)
                            return
                        }
                    }
                }
            }
        }

    //Server Response Listener
    private val mFriendListResponseListener = object : ServiceResponseListener<SearchFriendResponse> {

        // A first-page reply replaces the whole list, whether it came from a new search, a retry
        // or start-up.
        override fun onResponseSuccess(response: SearchFriendResponse) {
            hideLoading()
            mViewBinding.etSearchTagFriend.show()
            mViewBinding.btnDone.isClickable = true
            mItems.clear()
            // A status of 1 means records came back; any other status leaves a single "NO_DATA"
            // row.
            if (response.status == 1) {
                if (mSelected.size > 0) {
                    response.data.records?.forEach {
                        // initialItem gets a checked flag taken from mSelected, so friends picked
                        // under an earlier keyword show as checked in new results.
                        mItems.add(mViewModel.initialItem(it, mSelected.contains(it.userId)))
                    }
                } else {
                    response.data.records?.let { mItems.addAll(it) }
                }

                response.data.records?.let {
                    // More than 19 records means a full page of 20, so more may exist and a
                    // "LOADING" footer row is added.
                    if (it.size > 19) {
                        mItems.add(SearchFriend(type = "LOADING"))
                    }
                }

            } else {
                mItems.add(SearchFriend(type = "NO_DATA"))
            }
            mAdapter.notifyDataSetChanged()
            this@TagFriendActivity.isLoadingMore = true
            this@TagFriendActivity.isLoading = false
        }

        override fun onMoreResponseSuccess(response: SearchFriendResponse) {
            // The size is taken before the footer is removed, so size - 1 still points at the
            // footer's old position for notifyItemRemoved below.
            val size = mItems.size
            if (response.status == 1) {
                this@TagFriendActivity.isLoadingMore = true
                // The old footer is dropped before the new records are appended and, after a full
                // page, a fresh footer is added at the end, so the footer always stays last.
                removeLoading()

                if (mSelected.size > 0) {
                    response.data.records?.forEach {
                        mItems.add(mViewModel.initialItem(it, mSelected.contains(it.userId)))
                    }
                } else {
                    response.data.records?.let { mItems.addAll(it) }
                }

                // Null records count as 0, so a missing or short page adds no footer and stops
                // further paging.
                if ((response.data.records?.size ?: 0) > 19) {
                    mItems.add(SearchFriend(type = "LOADING"))
                } else {
                    this@TagFriendActivity.isLoadingMore = false
                }
                mAdapter.notifyDataSetChanged()
            } else {
                // A failed next page ends paging for the current keyword and drops the footer
                // without clearing rows already shown.
                this@TagFriendActivity.isLoadingMore = false
                removeLoading()
                mAdapter.notifyItemRemoved(size - 1)
            }
            this@TagFriendActivity.isLoading = false
        }

        // Any error replaces the list with one row, "TRY_AGAIN" when a connection exists or
        // "NO_INTERNET_CONNECTION" otherwise; the search box is hidden and Done stops responding
        // until a later success.
        override fun onResponseError(errorMessage: String) {
            hideLoading()
            mItems.clear()
            mViewBinding.etSearchTagFriend.hide()
            mViewBinding.btnDone.isClickable = false
            if (ConnectivityUtil.isConnected(this@TagFriendActivity)) {
                mItems.add(SearchFriend(type = "TRY_AGAIN"))
            } else {
                mItems.add(SearchFriend(type = "NO_INTERNET_CONNECTION"))
            }
            mAdapter.notifyDataSetChanged()
            this@TagFriendActivity.isLoading = false
            this@TagFriendActivity.isLoadingMore = false
        }
    }

    //Onclick Event
    private val mClickListener = View.OnClickListener { v ->
        when (v.id) {
            mViewBinding.btnBack.id -> {
                finish()
            }
            mViewBinding.btnDone.id -> {
                setResultForPostContent()
            }
        }
    }

    //Send Message to Parent
    private fun setResultForPostContent() {
        // The picks go back on the same intent that started this screen, under the key the screen
        // also reads them from.
        intent.putExtra("DATA_TAG_FRIENDS", mSelectedItems as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    //Function Query Friend List
    private fun queryFriendList(page: Int, keyword: String = "", queryMore: Boolean = false) {
        // The page size of 20 sent here is what the ">19" footer checks in the response listener
        // rely on.
        lifecycleScope.launch {
            mViewModel.searchFriend(
                mAccessToken,
                page,
                20,
                OperationFriendForm(userId = mUserId, name = keyword),
                queryMore,
                // Responses for a keyword that is no longer current are dropped, so a slow reply
                // cannot replace newer results.
                mFriendListResponseListener.whileCurrent { keyword == mKeyword }
            )
        }
    }

    //Function Remove Loading on List
    private fun removeLoading() {
        // Removes the last row only when it is the footer, so a list that ends in a real friend
        // stays as it is.
        if (mItems[mItems.size - 1].type == "LOADING") {
            mItems.removeAt(mItems.size - 1)
        }
    }

    /**
     * Earlier picks arrive under "DATA_TAG_FRIENDS"; their _id values fill mSelected, and their
     * count seeds counterSelected so the limit of 100 includes them.
     */
    private fun getCurrentTagFriends() {
        if (intent.extras != null) {
            mSelectedItems = intent.getStringArrayListExtra("DATA_TAG_FRIENDS")!! as ArrayList<SearchFriend>
            mSelectedItems.forEach {
                mSelected.add(it._id)
            }
            counterSelected = mSelectedItems.size
        }
    }
}
