/*
 * Shows a two-tab screen for editing close friends, with the tab strip and a view pager kept in
 * step in both directions. BaseActivity receives the view model class, layout, toolbar and title
 * through the overridden getters. onCreate adds the tabs, then builds the pager adapter from the
 * tab count, then links the two. Every tab change also collapses open swipe rows in the
 * close-friends list fragment.
 */
package ig.milio.android.ui.milio.closefriend

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityCloseFriendBinding
import ig.milio.android.ui.adapter.closefriend.CloseFriendViewPagerAdapter
import ig.milio.android.ui.milio.closefriend.fragment.CloseFriendFragment

class CloseFriendActivity : BaseActivity<ActivityCloseFriendBinding, CloseFriendViewModel>() {

	override fun getViewModel() = CloseFriendViewModel::class.java

	override fun getLayoutView() = R.layout.activity_close_friend

	override fun getToolbarView(): Toolbar = mViewBinding.closeFriendToolbar

	override fun getToolbarTitle(): String {
		return "Edit Close Friend"
	}

	/**
	 * One instance is kept so the tab listener can reach its adapter; the same object is handed to
	 * the pager adapter.
	 */
	private val mCloseFriendFragment: CloseFriendFragment = CloseFriendFragment()

	private lateinit var mAdapter: CloseFriendViewPagerAdapter
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// onTabSelected uses a tab's position as the pager page index, so this tab order must
		// match the adapter's page order.
		mViewBinding.closeFriendTab.addTab(mViewBinding.closeFriendTab.newTab().setText(resources.getString(R.string.cfa_close_friends)))
		mViewBinding.closeFriendTab.addTab(mViewBinding.closeFriendTab.newTab().setText(resources.getString(R.string.cfa_suggest_friends)))
		mViewBinding.closeFriendTab.tabGravity = TabLayout.GRAVITY_FILL

		// Created after both tabs are added, so tabCount is 2 here.
		mAdapter = CloseFriendViewPagerAdapter(supportFragmentManager, mViewBinding.closeFriendTab.tabCount, mCloseFriendFragment)
		mViewBinding.closeFriendViewPager.adapter = mAdapter

		// Pager swipes update the selected tab, and the tab listener below moves the pager the
		// other way.
		mViewBinding.closeFriendViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mViewBinding.closeFriendTab))
		mViewBinding.closeFriendTab.addOnTabSelectedListener(object : OnTabSelectedListener {
			override fun onTabSelected(tab: Tab?) {
				// Open rows are closed through the adapter's item manager before the pager moves.
				mCloseFriendFragment.mAdapter?.mItemManger?.closeAllItems()
				mViewBinding.closeFriendViewPager.currentItem = tab!!.position
			}

			// Unselect and reselect call closeAllItems on the adapter itself; all three callbacks
			// do nothing while the fragment's adapter is null.
			override fun onTabUnselected(tab: Tab?) {
				mCloseFriendFragment.mAdapter?.closeAllItems()
			}

			override fun onTabReselected(tab: Tab?) {
				mCloseFriendFragment.mAdapter?.closeAllItems()
			}
		})
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, not only on first creation.
		trackScreen("Close Friend Activity")
	}
}
