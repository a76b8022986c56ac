package ig.milio.android.ui.adapter.closefriend

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ig.milio.android.ui.milio.closefriend.fragment.CloseFriendFragment
import ig.milio.android.ui.milio.closefriend.fragment.SuggestCloseFriendFragment

class CloseFriendViewPagerAdapter(
    fm: FragmentManager,
    private val totalTab: Int,
    private val closeFriendFragment: CloseFriendFragment
) : FragmentStatePagerAdapter(fm) {

    /**
     * Page 0 is the close-friend list the activity holds (so its tab listener can close the opened
     * items); every other position shows the suggestions.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0)
            closeFriendFragment
        else
            SuggestCloseFriendFragment()
    }

    /**
     * The page count comes from the caller's tab count.
     */
    override fun getCount(): Int {
        return totalTab
    }
}
