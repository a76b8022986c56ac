/*
 * Hosts a two-tab QR screen for a profile. It reads the profileId and referralCode extras, adds
 * two tabs, and hands both values and the tab count to a view-pager adapter. Tabs and pages stay
 * in step in both directions: swiping moves the selected tab through
 * TabLayoutOnPageChangeListener, and selecting a tab sets the pager's current item.
 * ProfileViewModel is only named to the base class and is not used here.
 */
package ig.milio.android.ui.milio.qrcode

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityQrCodeBinding
import ig.milio.android.ui.adapter.qrcode.QrCodeViewPagerAdapter
import ig.milio.android.ui.milio.profile.fragment.ProfileViewModel

class QrCodeActivity: BaseActivity<ActivityQrCodeBinding, ProfileViewModel>() {
    private var mProfileId: String?               = ""
    private var mReferralCode: String?            = ""

    private lateinit var mAdapter: QrCodeViewPagerAdapter

    override fun getLayoutView(): Int = R.layout.activity_qr_code

    override fun getToolbarTitle(): String = "QR Code"

    override fun getToolbarView(): Toolbar?  = mViewBinding.qrCodeToolbar

    override fun getViewModel(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When an extra is absent the field becomes null, and the toString() calls in the adapter
        // construction pass it on as the text "null".
        mProfileId                                = intent?.extras?.getString("profileId")
        mReferralCode                             = intent?.extras?.getString("referralCode")

        mViewBinding.qrCodeTabLayout.addTab(mViewBinding.qrCodeTabLayout.newTab().setText(resources.getString(R.string.qr_account_id)))
        mViewBinding.qrCodeTabLayout.addTab(mViewBinding.qrCodeTabLayout.newTab().setText(resources.getString(R.string.qr_referral_code)))
        mViewBinding.qrCodeTabLayout.tabGravity   = TabLayout.GRAVITY_FILL

        // Both tabs must already be added, because tabCount is read here and the adapter is given
        // 2.
        mAdapter                                  = QrCodeViewPagerAdapter(supportFragmentManager, mProfileId.toString(), mReferralCode.toString(), mViewBinding.qrCodeTabLayout.tabCount)
        mViewBinding.qrCodeViewPager.adapter      = mAdapter

        mViewBinding.qrCodeViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mViewBinding.qrCodeTabLayout))
        mViewBinding.qrCodeTabLayout.addOnTabSelectedListener(   object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab's position is used directly as the page index, so tab order must match the
                // adapter's page order.
                mViewBinding.qrCodeViewPager.currentItem = tab!!.position
            }

        })
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Qr Code Activity")
    }
}
