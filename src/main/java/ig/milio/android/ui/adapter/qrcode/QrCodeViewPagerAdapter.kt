/*
 * Supplies the QR code pager's pages. Position 0 shows the account id fragment built from
 * profileId, and every other position shows the referral fragment built from referralCode. The
 * page count is taken from totalTab.
 */
package ig.milio.android.ui.adapter.qrcode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ig.milio.android.ui.milio.qrcode.fragment.ProfileAccountIdFragment
import ig.milio.android.ui.milio.qrcode.fragment.ProfileReferralFragment

class QrCodeViewPagerAdapter(private val fm: FragmentManager, private val profileId: String, private val referralCode: String, private val totalTab: Int) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return if (position == 0)
            ProfileAccountIdFragment(profileId)
        else
            ProfileReferralFragment(referralCode)
    }

    override fun getCount(): Int {
        return totalTab
    }
}
