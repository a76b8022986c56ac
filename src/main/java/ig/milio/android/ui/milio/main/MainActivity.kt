/*
 * Hosts the post-login screen: a ViewPager of five fixed fragment instances joined to a TabLayout,
 * a search bar wired up by MainViewModel.searchBarAction, QR scanning and the socket connection.
 * onCreate sets up the tabs and search first. It then loads my profile and checks for an update in
 * lifecycleScope, opens the socket, registers the scan receiver and, last of all, routes any
 * notification the launching intent carries. The scan receiver is always registered and released;
 * the socket receiver exists only when an access token was present. Results from QR scanning,
 * cropping and permission prompts come back through onActivityResult and
 * onRequestPermissionsResult and are passed on to MainViewModel or mNewsFeedListenerUtils.
 */
package ig.milio.android.ui.milio.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.google.zxing.integration.android.IntentIntegrator

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.wallet.TransactionPayloadRecord
import ig.milio.android.data.socket.SocketService
import ig.milio.android.data.socket.SocketServiceBroadcast
import ig.milio.android.databinding.ActivityMainBinding
import ig.milio.android.ui.milio.alert.AlertFragment
import ig.milio.android.ui.milio.friends.FriendsFragment
import ig.milio.android.ui.milio.home.HomeFragment
import ig.milio.android.ui.milio.monetize.MonetizeActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.milio.search.SearchFragment
import ig.milio.android.ui.miliowallet.transaction.WalletTransactionActivity
import ig.milio.android.util.Constant
import ig.milio.android.util.rating.AppRater
import ig.milio.android.util.tool.ScanQrCodeUtil
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * The hub after login: five tabs (home feed, search, friends, alerts, my profile), the people
 * search bar above them, the socket connection and the routing of notification taps.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), KodeinAware {

    private val TAG = "MainActivity"
    private val mFactory: MainViewModelFactory by instance()

    /**
     * True while the search bar shows live results rather than the recent-search list
     * (MainViewModel.searchBarAction).
     */
    internal var isSearchingUser = false

    /**
     * getItem returns these same instances on every call, so the pager never builds new page
     * fragments.
     */
    private val mHomeFragment = HomeFragment()
    private val mSearchFragment = SearchFragment()
    private val mFriendsFragment = FriendsFragment()
    private val mAlertFragment = AlertFragment()
    private val mProfileFragment = ProfileFragment()

    private var mSocketService: SocketService? = null
    /**
     * Set when the in-app scanner opens and cleared when its result or the image-scan broadcast
     * arrives, so mScanBroadcast ignores scans started elsewhere.
     */
    private var isScanningQrCode = false

    override fun getLayoutView(): Int = R.layout.activity_main

    override fun getViewModel(): Class<MainViewModel> = MainViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ProfileFragment reads these from the host's intent; here it shows my own profile.
        intent.putExtra("profileId", mUserId).putExtra("isViewFromMain", true)

        initTabs()
        mViewModel.searchBarAction(mViewBinding.etSearch, mViewBinding.searchUserFrameLayout, mViewBinding.ivClearSearch)
        mViewBinding.ivClearSearch.setOnSingleClickListener {
            mViewBinding.etSearch.text.clear()
            hideRecentSearch()
        }
        mViewBinding.ivScanQr.setOnSingleClickListener {
            trackClickEvent("onScanQrCodeClicked", TAG)
            isScanningQrCode = true
            ScanQrCodeUtil.scanQrCodeCustomInActivity(this)
        }
        mViewBinding.ivMonetize.setOnSingleClickListener {
            trackClickEvent("onMonetizeClicked", TAG)
            startNewActivity(MonetizeActivity::class.java)
        }

        // checkAppUpdate is called only after getMyProfile returns, because both run in order in
        // the same coroutine.
        lifecycleScope.launch {
            mViewModel.getMyProfile(myProfileSharePreference, mAccessToken, mUserId)
            mViewModel.checkAppUpdate(APP_VERSION)
        }
        mViewModel.initialFirebase()
        initSocket()
        // RECEIVER_NOT_EXPORTED limits SCAN_QR_CODE_FROM_IMAGE to broadcasts from within this app;
        // the receiver is released in onDestroy.
        ContextCompat.registerReceiver(this, mScanBroadcast, IntentFilter("SCAN_QR_CODE_FROM_IMAGE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        AppRater.appLaunched(this, this)

        // Only the intent that created the activity is routed here.
        routeNotification(intent)
    }

    private fun initTabs() {
        val fragments = arrayOf<Fragment>(mHomeFragment, mSearchFragment, mFriendsFragment, mAlertFragment, mProfileFragment)
        // With five pages, four offscreen pages keep every page fragment alive, so switching tabs
        // never destroys one.
        mViewBinding.mainViewPager.offscreenPageLimit = fragments.size - 1
        mViewBinding.mainViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            // TAB_TITLES must list the titles in the same order as fragments; index 3, "Alert",
            // matches ALERT_TAB.
            override fun getPageTitle(position: Int): CharSequence = TAB_TITLES[position]
        }
        mViewBinding.mainTabLayout.setupWithViewPager(mViewBinding.mainViewPager)
        mViewBinding.mainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Opening the alert tab marks the alerts as seen.
                if (tab?.position == ALERT_TAB) tab.removeBadge()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Tapping the current tab again scrolls its list back to the top.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val pager = mViewBinding.mainViewPager
                // instantiateItem hands back the fragment already held for that position, so the
                // when picks the live page by its type; FriendsFragment calls its method
                // moveToTop.
                when (val page = tab?.let { pager.adapter?.instantiateItem(pager, it.position) }) {
                    is HomeFragment -> page.onMoveToTop()
                    is SearchFragment -> page.onMoveToTop()
                    is FriendsFragment -> page.moveToTop()
                    is AlertFragment -> page.onMoveToTop()
                    is ProfileFragment -> page.onMoveToTop()
                }
            }
        })
    }

    /**
     * Socket events become local notifications (MainViewModel.mSocketListener); the app's own
     * emits arrive as broadcasts and are sent on through the socket.
     */
    private fun initSocket() {
        // Without an access token no socket is made and mSocketService stays null, which is what
        // onDestroy checks before it unregisters the socket receiver.
        if (mAccessToken.isEmpty()) return
        mSocketService = SocketService(mAccessToken).also {
            it.onSocketListener(mUserId, mViewModel.mSocketListener)
        }
        SocketServiceBroadcast.instance.mSocketServiceBroadcastListener = object : SocketServiceBroadcast.SocketServiceBroadcastListener {
            override fun <T> onEmit(emitEventName: String, model: T) {
                // Null models are dropped and never emitted.
                model?.let { mSocketService?.emitSocketEvent(emitEventName, it) }
            }
        }
        ContextCompat.registerReceiver(this, SocketServiceBroadcast.instance, mViewModel.initIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * A tapped push or socket notification opens this screen with NOTIFI_TYPE and the extras
     * GoogleFirebaseMessagingService and MainViewModel put.
     */
    private fun routeNotification(intent: Intent) {
        // An absent or unknown NOTIFI_TYPE matches no branch and does nothing. In the transaction
        // branch, a missing transactionId becomes an empty id, and a missing or non-numeric
        // currencyId becomes 0: "12" gives 12, and "abc" gives 0.
        when (intent.getStringExtra("NOTIFI_TYPE")) {
            "NOTIFI_TYPE_POST" -> {
                mViewModel.viewPostDetail(
                    this,
                    intent.getStringExtra("NOTIFI_POST_ID") ?: "",
                    postThumbnail = intent.getStringExtra("media"),
                    postType = intent.getStringExtra("NOTIFI_POST_TYPE"),
                    dataType = intent.getStringExtra("NOTIFI_DATA_TYPE"),
                    roomName = intent.getStringExtra("NOTIFI_USER_ID"),
                    type = intent.getStringExtra("type"),
                    commentId = intent.getStringExtra("NOTIFI_COMMENT_ID")
                )
            }
            "NOTIFI_TYPE_PROFILE" -> {
                // Unlike the profile tab, the profile opened here has isViewFromMain false and
                // takes its id from NOTIFI_PROFILE_ID.
                startActivity(
                    Intent(this, ProfileActivity::class.java)
                        .putExtra("profileId", intent.getStringExtra("NOTIFI_PROFILE_ID"))
                        .putExtra("isViewFromMain", false)
                )
            }
            "NOTIFI_TYPE_RECEIVE_TRANSACTION" -> {
                // The transaction screen fetches the details by id and currency.
                startActivity(
                    Intent(this, WalletTransactionActivity::class.java)
                        .putExtra(
                            "data",
                            TransactionPayloadRecord(
                                id = intent.getStringExtra("transactionId") ?: "",
                                currency_id = intent.getStringExtra("currencyId")?.toIntOrNull() ?: 0
                            )
                        )
                        .putExtra("isFromNotification", true)
                )
            }
        }
    }

    internal fun showCountBadge() {
        // No badge is added while the alert tab is open, because selecting that tab is what
        // removes it.
        if (mViewBinding.mainTabLayout.selectedTabPosition != ALERT_TAB) {
            mViewBinding.mainTabLayout.getTabAt(ALERT_TAB)?.orCreateBadge?.isVisible = true
        }
    }

    /**
     * Closes the search results or recent searches and the fragments shown for them.
     */
    internal fun hideRecentSearch() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not only
        // the top one.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mViewBinding.searchUserFrameLayout.hide()
        mViewBinding.ivClearSearch.hide()
        mViewBinding.etSearch.clearFocus()
        SoftKeyboardUtils.hideSoftKeyboard(this)
    }

    /**
     * Passes the text in the broadcast's data extra to scanProfile.
     */
    private val mScanBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only a scan started from this screen is handled here.
            if (isScanningQrCode && intent?.action == "SCAN_QR_CODE_FROM_IMAGE") {
                // Cleared before the text is handled, so a second broadcast for the same scan is
                // ignored.
                isScanningQrCode = false
                intent.getStringExtra("data")?.let { mViewModel.scanProfile(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The flag is cleared for any scanner result, a cancel included, before the result code is
        // checked.
        if (requestCode == IntentIntegrator.REQUEST_CODE) isScanningQrCode = false
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Media picked and cropped from the feed's add-photo row become a new post.
                Constant.REQUEST_IMAGE_CROPPED -> {
                    val dataCropped: ArrayList<GalleryModel> =
                        data?.getParcelableArrayListExtra("DATA_IMAGE_CROPPED") ?: arrayListOf()
                    // An empty or missing list starts no post.
                    if (dataCropped.isNotEmpty()) mNewsFeedListenerUtils.gotoMainPost(this, dataCropped)
                }
                IntentIntegrator.REQUEST_CODE -> {
                    val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    // A null content with RESULT_OK is reported as a canceled scan; a cancel with
                    // any other result code shows nothing.
                    if (result?.contents == null) toast("Scan operation has been canceled")
                    else mViewModel.scanProfile(result.contents)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 2022 is asked by NewsFeedListenerUtils.checkPermissionForGallery; the gallery opens
        // once all three are granted.
        if (requestCode == Constant.REQUEST_STORAGE_AND_CAMERA_PERMISSION && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            mNewsFeedListenerUtils.gotoGallery(this)
        }
    }

    override fun onBackPressed() {
        // The order matters: an open search panel closes first, then any tab other than Home
        // returns to Home, and the activity closes only from Home.
        when {
            mViewBinding.searchUserFrameLayout.visibility == View.VISIBLE -> {
                mViewBinding.etSearch.text.clear()
                hideRecentSearch()
            }
            mViewBinding.mainViewPager.currentItem != 0 -> mViewBinding.mainViewPager.currentItem = 0
            else -> super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Main Activity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // mScanBroadcast is registered on every onCreate, so it is always unregistered here.
        unregisterReceiver(mScanBroadcast)
        mSocketService?.let {
            unregisterReceiver(SocketServiceBroadcast.instance)
            // SocketServiceBroadcast.instance is a single shared object, so clearing its listener
            // stops it from holding onto this destroyed activity.
            SocketServiceBroadcast.instance.mSocketServiceBroadcastListener = null
            it.onDisconnect()
        }
    }

    companion object {
        /**
         * Same version text as the splash screen; compared with the store version at start.
         */
        private const val APP_VERSION = "2.4.0"
        /**
         * Position of the Alert tab in both fragments and TAB_TITLES.
         */
        private const val ALERT_TAB = 3
        private val TAB_TITLES = arrayOf("Home", "Search", "Friends", "Alert", "Profile")
    }
}
