/*
 * Shows a list of SearchUserItem rows, either search results or recent searches, in a vertical
 * RecyclerView built from the fragment arguments that newInstance writes. Tapping a row saves it
 * to search history on the IO dispatcher and opens ProfileActivity; in recent-list mode the
 * adapter's replaceItems is also called. Clear-all and clear-one each ask for confirmation with a
 * BaseDialog, show loading, call a view model remove method with a callback, and update the
 * adapter only when the response status is 1. The arguments must be set before onActivityCreated,
 * because the adapter exists only when an "items" list is present.
 */
package ig.milio.android.ui.milio.search.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.friends.SearchUserItem
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SearchHistoryResponse
import ig.milio.android.databinding.FragmentSearchUserBinding
import ig.milio.android.ui.adapter.search.SearchUserAdapter
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.ui.milio.search.SearchViewModel
import ig.milio.android.ui.milio.search.SearchViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class SearchUserFragment : BaseFragment<FragmentSearchUserBinding, SearchViewModel>(), KodeinAware {
    /**
     * Passed as the second argument to trackClickEvent for both clear actions.
     */
    val TAG = "SearchUserFragment"
    /**
     * Injected through Kodein and returned by getViewModelProviderFactory so the base class can
     * build SearchViewModel.
     */
    private val mFactory: SearchViewModelFactory by instance()
    /**
     * Stays null when the arguments hold no "items" list, so every later use goes through a safe
     * call.
     */
    var mAdapter: SearchUserAdapter? = null
    /**
     * The same list object is handed to the adapter, so the header check after a single delete
     * reads the list the adapter was built with.
     */
    var mItems: ArrayList<SearchUserItem>? = null
    /**
     * Null until onActivityCreated reads the arguments; the `== true` check treats null the same
     * as false.
     */
    private var isRecentList: Boolean? = null

    override fun getViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun getFragmentView(): Int {
        return R.layout.fragment_search_user
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These keys must match the ones written in newInstance.
        mItems = arguments?.getParcelableArrayList("items")
        isRecentList = arguments?.getBoolean("recentList")
        // With no items the adapter is null, and the RecyclerView below is given a null adapter,
        // so nothing is shown.
        mAdapter = mItems?.let {
            SearchUserAdapter(it, object : SearchUserAdapter.SearchUserAdapterListener {
                override fun onItemClicked(item: SearchUserItem, position: Int) {
                    // The insert is launched and not awaited, so the profile screen opens right
                    // away without waiting for it to finish.
                    lifecycleScope.launch(Dispatchers.IO) {
                        mViewModel.insertSearchHistory(mAccessToken, item.id)
                    }
                    activity?.startActivity(Intent(context, ProfileActivity::class.java).putExtra("profileId", item.id))
                    // Only recent-search mode updates the row, passing the clicked position and
                    // item to replaceItems.
                    if (isRecentList == true) {
                        mAdapter?.replaceItems(position, item)
                    }
                }

                override fun onClearAllClicked() {
                    // If the fragment has no activity, no dialog is shown and nothing happens.
                    activity?.let { ctx ->
                        if (ctx.supportFragmentManager == null) return@let
                        // The dialog takes a message and two button labels from string resources;
                        // only the positive click is handled here, so discarding just closes it.
                        val dialog = BaseDialog().newInstance(
                                activity?.resources?.getString(R.string.search_delete_all_histories).toString(),
                                activity?.resources?.getString(R.string.app_confirm_button).toString(),
                                activity?.resources?.getString(R.string.app_discard_button).toString()
                        )
                        dialog.registerListener(object : BaseDialog.BaseDialogListener {
                            override fun onPositiveClick() {
                                // Tracking happens only after the user confirms, not when the
                                // dialog opens.
                                trackClickEvent("onClearAllRecentSearchClicked", TAG)
                                showLoading()
                                // Uses lifecycleScope's default dispatcher, and the result comes
                                // back through the listener, where the loading indicator is
                                // hidden.
                                lifecycleScope.launch {
                                    mViewModel.removeSearchHistories(mAccessToken, object : ServiceResponseListener<SearchHistoryResponse> {
                                        override fun onResponseSuccess(response: SearchHistoryResponse) {
                                            hideLoading()
                                            // A status other than 1 hides loading but leaves the
                                            // list unchanged and shows no message.
                                            if (response.status == 1) {
                                                mAdapter?.clearAll()
                                                (context as MainActivity).hideRecentSearch()
                                            }
                                        }

                                        // A network error leaves the adapter unchanged and shows a
                                        // generic failure toast.
                                        override fun onResponseError(errorMessage: String) {
                                            hideLoading()
                                            toast(activity?.resources?.getString(R.string.search_delete_went_wrong).toString())
                                        }
                                    })
                                }
                            }
                        })
                        dialog.show(ctx.supportFragmentManager, null)
                    }
                }

                override fun onClearItemClicked(item: SearchUserItem, position: Int) {
                    activity?.let { ctx ->
                        if (ctx.supportFragmentManager == null) return@let
                        val dialog = BaseDialog().newInstance(
                                "Are you sure to delete " + item.firstname + " " + item.lastname + " from your search history?",
                                activity?.resources?.getString(R.string.app_confirm_button).toString(),
                                activity?.resources?.getString(R.string.app_discard_button).toString()
                        )
                        dialog.registerListener(object : BaseDialog.BaseDialogListener {
                            override fun onPositiveClick() {
                                trackClickEvent("onClearItemRecentSearchClicked", TAG)
                                showLoading()
                                lifecycleScope.launch {
                                    // The position captured at click time is the one used for
                                    // removal after the reply arrives.
                                    mViewModel.removeSearchHistoryById(mAccessToken, item.id, object : ServiceResponseListener<SearchHistoryResponse> {
                                        override fun onResponseSuccess(response: SearchHistoryResponse) {
                                            hideLoading()
                                            if (response.status == 1) {
                                                mAdapter?.removeItem(position)
                                                toast("You have removed ${item.firstname} ${item.lastname} from your search history successfully")
                                            } else {
                                                toast(activity?.resources?.getString(R.string.search_delete_went_wrong).toString())
                                            }
                                            // This runs whether or not the delete succeeded. If
                                            // mItems holds exactly one entry and its type is
                                            // "SEARCH_USER_HEADER", only the header is left, so
                                            // the list is cleared and MainActivity hides recent
                                            // search. For example, [header] leads to the hide,
                                            // while [header, user] does not.
                                            if (mItems?.size == 1 && mItems?.get(0)?.type == "SEARCH_USER_HEADER") {
                                                mAdapter?.clearAll()
                                                (context as MainActivity).hideRecentSearch()
                                            }
                                        }

                                        override fun onResponseError(errorMessage: String) {
                                            hideLoading()
                                            toast(activity?.resources?.getString(R.string.search_delete_went_wrong).toString())
                                        }
                                    })
                                }
                            }
                        })
                        dialog.show(ctx.supportFragmentManager, null)
                    }
                }
            })
        }
        mBinding.apply {
            // A vertical LinearLayoutManager that is not reversed, so the first item is shown at
            // the top.
            rvSearchUser.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            rvSearchUser.adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from ProfileActivity records the screen again.
        trackScreen("Search User Fragment")
    }

    /**
     * Builds a new fragment whose arguments carry the list under "items" and the mode flag under
     * "recentList", the keys read in onActivityCreated.
     */
    internal fun newInstance(items: ArrayList<SearchUserItem>, recentList: Boolean) =
            SearchUserFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("items", items)
                    putBoolean("recentList", recentList)
                }
            }
}
