/*
 * Shows the search screen and fills its recent-search list with forty sample rows. The view model
 * comes from a factory that Kodein injects. The three overrides give the base class the layout,
 * the view-model class and that factory. onCreate then fills the list through the binding the base
 * class exposes.
 */
package ig.milio.android.ui.milio.search

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.search.SearchModelBeta
import ig.milio.android.databinding.ActivitySearchBinding
import ig.milio.android.ui.adapter.search.SearchAdapterBeta

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Looked up lazily in the kodein container found above, on first use rather than when the
     * activity is built.
     */
    private val mFactory: SearchViewModelFactory by instance()


    private val recentItems = ArrayList<SearchModelBeta>()
    override fun getLayoutView(): Int {
        return R.layout.activity_search
    }

    override fun getViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The range 1..40 is inclusive, so this adds forty rows, numbered 1 to 40, each with the
        // ic_time drawable. The view model is not used to load them.
        for (i in 1..40) {
            recentItems.add(SearchModelBeta(R.drawable.ic_time, "Recent search item ${i}"))
        }
        // A vertical, non-reversed layout, so "Recent search item 1" appears at the top.
        mViewBinding.rvRecentSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBinding.rvRecentSearch.adapter = SearchAdapterBeta(this, R.layout.item_search, recentItems)
    }
}
