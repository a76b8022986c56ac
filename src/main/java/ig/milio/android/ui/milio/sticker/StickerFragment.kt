/*
 * Loads a sticker category page by page into a grid and passes sticker taps on to a listener.
 * onActivityCreated builds the RecyclerView and requests page 1. A scroll near the bottom appends
 * a loading row and requests the next page. The single ServiceResponseListener writes each result
 * into mItems, which is shared with the adapter: it replaces the list for a first page or an
 * error, and swaps the loading row for new stickers on later pages. The isLoading, isLoadingMore
 * and mPage fields carry the paging state between the scroll listener and these callbacks.
 */
package ig.milio.android.ui.milio.sticker

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.comment.Sticker
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.StickerResponse
import ig.milio.android.databinding.FragmentStickerBinding
import ig.milio.android.ui.adapter.sticker.StickerAdapter
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Shows one sticker category as a four-column grid, loads it in pages of 100 and passes sticker
 * taps to the listener. A page that the system makes again after a rotation gets its listener from
 * StickerCategoryPager.
 */
class StickerFragment(internal var listener: StickerFragmentListener? = null) : BaseFragment<FragmentStickerBinding, StickerViewModel>(), KodeinAware {
    /**
     * The factory comes from Kodein through the instance() delegate below, so the view model is
     * built with its injected context and repository.
     */
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    private val mFactory : StickerViewModelFactory by instance()

    interface StickerFragmentListener {
        fun onStickerItemClicked(stickerId: String, stickerUrl: String)
    }

    override fun getFragmentView(): Int = R.layout.fragment_sticker

    override fun getViewModel(): Class<StickerViewModel> = StickerViewModel::class.java

    private var isLoading = false
    private lateinit var mAdapter : StickerAdapter
    private lateinit var mGridLayoutManager : GridLayoutManager
    /**
     * Handed to StickerAdapter at construction, and every change made to it here is followed by a
     * matching notify call.
     */
    private val mItems = ArrayList<Sticker>()
    /**
     * Filled from the "categoryId" argument; if that argument is missing, Kotlin's toString on
     * null stores the text "null".
     */
    private var mCategoryId = ""
    /**
     * Starts at 1, goes up before each next-page request and returns to 1 when a first page loads.
     */
    private var mPage = 1
    /**
     * Set to false once a next-page reply has a status other than 1, which stops the scroll
     * listener from asking for more.
     */
    private var isLoadingMore = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view is set up before the category id is read; the first request is sent only after
        // both steps.
        initRecyclerView()

        mCategoryId = this.arguments?.getString("categoryId").toString()

        querySticker(1, false)
    }

    private fun initRecyclerView(){
        mGridLayoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        // --- Sticker items take one span, any other item takes the full row ---
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // This only runs once the RecyclerView lays out items, which happens after mAdapter is
            // assigned, so the lateinit field is ready here.
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) != 1) {
                    4
                } else {
                    1
                }
            }
        }

        mAdapter = StickerAdapter(mItems, object : StickerAdapter.StickerAdapterListener {
            override fun onStickerItemClicked(stickerId: String, stickerUrl: String) {
                listener?.onStickerItemClicked(stickerId, stickerUrl)
            }
        }, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                // --- Show Loading Screen ---
                showLoading()
                // Retrying always starts again from the first page, so its reply goes to
                // onResponseSuccess and replaces the whole list.
                querySticker(1, false)
            }
        })

        mBinding.rvSticker.layoutManager = mGridLayoutManager
        mBinding.rvSticker.adapter = mAdapter
        // ---- Add on Scroll, Load more items when bottom screen is reached ---
        mBinding.rvSticker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0 && isLoadingMore) {
                    // The trigger fires when the last item is on screen. For example, with 100
                    // stickers loaded the last visible position must be 99, and isLoading blocks a
                    // second request while one is still pending.
                    if ((mItems.size - 1) == mGridLayoutManager.findLastVisibleItemPosition() && !isLoading) {
                        isLoading = true
                        isLoadingMore = true
                        mPage++

                        mItems.add(Sticker(type = "LOADING"))
                        mAdapter.notifyItemInserted(mItems.size - 1)

                        querySticker(mPage, true)
                    }
                }
            }
        })
    }

    private fun querySticker(page: Int, queryMore: Boolean) {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            // Each request asks for 100 stickers; queryMore is passed along with the page, and the
            // listener has separate callbacks for a first page and for later pages.
            mViewModel.querySticker(mAccessToken, page, 100, mCategoryId, queryMore, mStickerResponse)
        }
    }

    /**
     * This is created with the fragment, so it exists before onActivityCreated makes the first
     * request.
     */
    private val mStickerResponse = object : ServiceResponseListener<StickerResponse> {
        override fun onResponseSuccess(response: StickerResponse) {
            // --- Hide Loading Screen ---
            hideLoading()

            // --- Initial Query ---
            mItems.clear()

            if (response.status == 1) {
                response.data.records?.let { mItems.addAll(it) }
            } else {
                mItems.add(Sticker(type = "NO_DATA"))
            }

            mAdapter.notifyDataSetChanged()

            // --- Reset Loading More ---
            isLoading = false
            mPage = 1
            isLoadingMore = true
        }

        override fun onMoreResponseSuccess(response: StickerResponse) {
            // seek includes the loading row. For example, 100 stickers plus the loader gives 101,
            // so the loader is at index 100; after removing it and adding 100 more, the inserted
            // range starts at 100 with a count of 200 - 100 = 100.
            val seek = mItems.size

            // --- Load More checks ---
            if (response.status == 1) {
                // --- Set as TRUE, to allow querying next data ---
                isLoadingMore = true

                // --- Remove Loading Data ---
                mItems.removeAt(seek - 1)
                // --- Notify Removed ---
                mAdapter.notifyItemRemoved(seek - 1)

                // --- Append new data to the list ---
                response.data.records?.let { mItems.addAll(it) }

                // --- Notify Inserted ---
                mAdapter.notifyItemRangeInserted(seek - 1, mItems.size - (seek - 1))
            } else {
                // --- Set as FALSE, no more data needs to be queried ---
                isLoadingMore = false

                // --- Remove Loading Data ---
                mItems.removeAt(seek - 1)

                // --- Notify Removed ---
                mAdapter.notifyItemRemoved(seek - 1)
            }

            // --- Reset Is Loading State ---
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            // --- Hide Loading Screen ---
            hideLoading()

            // --- Add No Data Item ---
            mItems.clear()

            // When the device is online the failure is shown as retryable; otherwise a
            // no-connection row is shown.
            if (ConnectivityUtil.isConnected(context)) {
                mItems.add(Sticker(type = "TRY_AGAIN"))
            } else {
                mItems.add(Sticker(type = "NO_INTERNET_CONNECTION"))
            }

            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        // Each time the page comes back into view, it is reported under a fixed screen name.
        trackScreen("Sticker Fragment")
    }
}
