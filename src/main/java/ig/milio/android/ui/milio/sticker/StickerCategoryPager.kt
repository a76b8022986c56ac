/*
 * Keeps one list of categories, and the pager's adapter reads from it by position, so the page
 * count, the tab titles and the pages all follow that list. initViewPager must run before
 * queryStickerCategory. It attaches the adapter and links the tabs, while the query only refills
 * the list and notifies the adapter on the pager at that moment. A status other than 1 is ignored
 * and a transport error is only logged, so both leave the list as it was.
 */
package ig.milio.android.ui.milio.sticker

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ig.milio.android.data.model.comment.Sticker
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.comment.StickerCategoryResponse
import ig.milio.android.data.repositories.CommentRepository
import ig.milio.android.util.view.hide

/**
 * The sticker picker of the comment and reply screens: one StickerFragment page per sticker
 * category; the categories arrive in queryStickerCategory.
 */
class StickerCategoryPager(
    private val fragmentManager: FragmentManager,
    private val listener: StickerFragment.StickerFragmentListener
) {
    /**
     * Filled only by queryStickerCategory. Until then it is empty, and the pager has no pages.
     */
    private val mStickerCategories = ArrayList<Sticker>()

    fun initViewPager(layoutSticker: View, tabLayout: TabLayout, viewPager: ViewPager) {
        // The picker panel starts hidden.
        layoutSticker.hide()
        viewPager.adapter = object : FragmentStatePagerAdapter(fragmentManager) {
            // Each new page receives its category's id as the "categoryId" argument.
            override fun getItem(position: Int): Fragment =
                StickerFragment(listener).apply {
                    arguments = Bundle().apply { putString("categoryId", mStickerCategories[position]._id) }
                }

            // A page kept from before a rotation is handed this screen's listener.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                (super.instantiateItem(container, position) as StickerFragment).also { it.listener = listener }

            override fun getCount(): Int = mStickerCategories.size

            override fun getPageTitle(position: Int): CharSequence = mStickerCategories[position].name
        }
        // Scrollable tabs let any number of categories fit on one row.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setupWithViewPager(viewPager)
    }

    suspend fun queryStickerCategory(repository: CommentRepository, token: String, tabLayout: TabLayout, viewPager: ViewPager) {
        repository.queryStickerCategory(token, object : ServiceResponseListener<StickerCategoryResponse> {
            override fun onResponseSuccess(response: StickerCategoryResponse) {
                if (response.status == 1) {
                    // The list is replaced rather than added to, so a second query does not repeat
                    // tabs. If records is null, the list is left empty.
                    mStickerCategories.clear()
                    response.data.records?.let { mStickerCategories.addAll(it) }
                    // The tabs follow the pager's adapter.
                    viewPager.adapter?.notifyDataSetChanged()
                    // The first category is selected after each refill.
                    tabLayout.getTabAt(0)?.select()
                }
            }

            override fun onResponseError(errorMessage: String) {
                // Pages from an earlier successful query stay in place.
                Log.i("StickerCategoryPager", "queryStickerCategory: $errorMessage")
            }
        })
    }
}
