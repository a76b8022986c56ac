/*
 * Supplies a generic base screen that inflates a data-bound layout, optionally builds a
 * view-model, sets up the toolbar and loads the saved session and profile in onCreate. Dependency
 * injection supplies the preference stores and utilities lazily, so they resolve on first use
 * after the Kodein context exists. Analytics helpers share one reused Bundle and skip logging
 * until onCreate has obtained the Firebase instance. Logout support wipes the preference stores
 * first and then each Realm model. A shared TextWatcher strips every character that is not a
 * letter or a mark from the field it is attached to.
 */
package ig.milio.android.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.ProfileInfo
import ig.milio.android.data.model.realm.AccountTemplateRealm
import ig.milio.android.data.model.realm.AlertEarlierRealm
import ig.milio.android.data.model.realm.AlertNewRealm
import ig.milio.android.data.model.realm.NewsFeedRealm
import ig.milio.android.data.model.realm.PopularHashTagRealm
import ig.milio.android.data.model.realm.ProfileInfoRealm
import ig.milio.android.data.model.realm.ProfilePhotoRealm
import ig.milio.android.data.model.realm.ProfileTimeLineRealm
import ig.milio.android.data.model.realm.ProfileVideoRealm
import ig.milio.android.data.model.realm.RecentSearchRealm
import ig.milio.android.data.model.realm.TrendingPlaceRealm
import ig.milio.android.data.preferences.DeviceLocationSharePreference
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.PermissionSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.util.media.ModuleModify
import ig.milio.android.util.newsfeed.NewsFeedListenerUtils
import ig.milio.android.util.tool.TrackDeviceLocationUtil
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.deleteAllDataInRealm
import ig.milio.android.util.view.LoadingView
import ig.milio.android.util.view.SoftKeyboardUtils
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.TTOf
import org.kodein.di.TypeToken
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Subclasses supply the layout, the view-model class and, optionally, a factory and a toolbar.
 * This class then runs the fixed setup order in onCreate.
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity(), KodeinAware {

    /**
     * The container is looked up lazily from the Android context, so the injected properties below
     * must not be read before onCreate.
     */
    override val kodein: Kodein by kodein()
    // The screen itself is the context, so a factory bound to this screen's class is found.
    @Suppress("UNCHECKED_CAST")
    override val kodeinContext: KodeinContext<*> get() = KodeinContext(TTOf(this) as TypeToken<Any>, this)
    /**
     * One Bundle serves every analytics event; each tracking call clears it before filling it.
     */
    private val mBundle: Bundle = Bundle()
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var mLoadingView: LoadingView? = null
    private var mLoadingViewParent: ViewGroup? = null
    /**
     * Set in onCreate by setContentView; reading it before then throws, because it is lateinit.
     */
    internal lateinit var mViewBinding: VB
    /**
     * Only assigned here when a factory is given. A subclass whose factory is null must assign it
     * through the protected setter before reading it.
     */
    lateinit var mViewModel: VM
        protected set

    @LayoutRes
    abstract fun getLayoutView(): Int

    abstract fun getViewModel(): Class<VM>
    /**
     * Returning null skips view-model creation in onCreate.
     */
    open fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory? = null
    open fun getToolbarView(): Toolbar? = null
    open fun getToolbarTitle(): String? = null

    internal val userTokenSharePreference: UserTokenSharePreference by instance()
    internal val myProfileSharePreference: MyProfileSharePreference by instance()
    internal val permissionSharePreference: PermissionSharePreference by instance()
    internal val deviceLocationSharePreference: DeviceLocationSharePreference by instance()
    internal val mTrackDeviceLocationUtil : TrackDeviceLocationUtil by instance()
    internal val mNewsFeedListenerUtils : NewsFeedListenerUtils by instance()
    internal val mModuleModify : ModuleModify by instance()
    /**
     * These stay empty unless a stored session has a non-empty access token.
     */
    internal var mAccessToken = ""
    internal var mUserId = ""
    internal var mDeviceToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // statusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
        }

        // Runs before the toolbar setup, so a getToolbarView that reads the binding finds it set.
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutView())

        if (getViewModelProviderFactory() != null) {
            mViewModel = ViewModelProvider(this, getViewModelProviderFactory()!!).get(getViewModel())
        }

        getToolbarView()?.title = getToolbarTitle()
        getToolbarView()?.setTitleTextColor(ContextCompat.getColor(this, R.color.colorTitleToolbar))
        getToolbarView()?.setSubtitleTextColor(ContextCompat.getColor(this, R.color.colorTitleToolbar))
        // When getToolbarView returns null, null is passed here. The safe calls below then skip
        // the home buttons if no action bar results.
        setSupportActionBar(getToolbarView())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Each field is copied only if it is non-null. For example, a token with an _id but a null
        // deviceToken leaves mDeviceToken as "".
        userTokenSharePreference.getUserToken().access_token?.let {
            if (it.isNotEmpty()) {
                userTokenSharePreference.getUserToken()._id?.let { id -> mUserId = id }
                userTokenSharePreference.getUserToken().access_token?.let { token -> mAccessToken = token }
                userTokenSharePreference.getUserToken().deviceToken?.let { token -> mDeviceToken = token }
            }
        }

        // The profile is only cached when its _id is present and non-empty.
        myProfileSharePreference.getMyProfile()?._id?.let {
            if (it.isNotEmpty()) {
                //Profile Info
                val userId = myProfileSharePreference.getMyProfile()?._id.toString()
                val firstName = myProfileSharePreference.getMyProfile()?.firstName.toString()
                val lastName = myProfileSharePreference.getMyProfile()?.lastName.toString()
                val officialAccount = myProfileSharePreference.getMyProfile()?.officialAccount!!.toBoolean()
                val image = myProfileSharePreference.getMyProfile()?.profilePic.toString()
                mProfileInfo = ProfileInfo(userId, null, image, firstName, lastName, officialAccount)
            }
        }

        // Firebase Google Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view-models hold their screen, so on a rotation they go with it and the new screen
        // builds its own, as after a restored process.
        if (isChangingConfigurations) viewModelStore.clear()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning true reports the up action as handled after going back and hiding the
        // keyboard.
        onBackPressed()
        SoftKeyboardUtils.hideSoftKeyboard(this)
        return true
    }

    // Track Screen Name
    internal fun trackScreen(name: String) {
        // Clearing first stops keys from an earlier event leaking into this one. The same name
        // fills both the screen name and the screen class.
        mBundle.clear()
        mBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        mBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        // This is a no-op before onCreate, while the analytics instance is still null.
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mBundle)
    }

    // Track Custom Event
    internal fun trackClickEvent(name: String, screenName: String) {
        mBundle.clear()
        // The item id carries the clicked element's name and the content type carries the screen
        // name.
        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, screenName)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, mBundle)
    }

    // Show/Hide Loading
    open fun showLoading(alpha: Float? = 0.3f) {
        // A second call while a loader is showing keeps the existing one instead of stacking
        // another. The default alpha is 0.3.
        mLoadingView = mLoadingView ?: LoadingView(this).show(this, alpha, mLoadingViewParent)
    }

    open fun hideLoading() {
        // Resetting to null after hiding lets the next showLoading build a fresh loader; repeated
        // hides do nothing.
        mLoadingView?.let {
            it.hide()
            mLoadingView = null
        }
    }

    open fun <E> startNewActivity(clazz: Class<E>) {
        // Starts the screen with an explicit Intent that carries no extras or flags.
        startActivity(Intent(this, clazz))
    }

    fun replaceFragment(container: Int, fragment: Fragment) {
        // The transaction is skipped if the fragment manager is already destroyed.
        if (!supportFragmentManager.isDestroyed) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(container, fragment)
            // With a null back-stack name, Back undoes this replace and shows the previous
            // fragment. commit schedules the change rather than applying it at once.
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Wipes the four preference stores before the Realm data.
     */
    internal fun clearSharePreference() {
        userTokenSharePreference.clearUserToken()
        myProfileSharePreference.clearMyProfile()
        deviceLocationSharePreference.clearDeviceLocation()
        permissionSharePreference.clearPermissionSharePreference()
        clearRealmData()
    }

    private fun clearRealmData() {
        // Eleven Realm models are wiped, each through its own createRealmInstance() call.
        createRealmInstance().deleteAllDataInRealm(NewsFeedRealm())
        createRealmInstance().deleteAllDataInRealm(AccountTemplateRealm())
        createRealmInstance().deleteAllDataInRealm(AlertNewRealm())
        createRealmInstance().deleteAllDataInRealm(AlertEarlierRealm())
        createRealmInstance().deleteAllDataInRealm(TrendingPlaceRealm())
        createRealmInstance().deleteAllDataInRealm(PopularHashTagRealm())
        createRealmInstance().deleteAllDataInRealm(ProfileInfoRealm())
        createRealmInstance().deleteAllDataInRealm(ProfileTimeLineRealm())
        createRealmInstance().deleteAllDataInRealm(ProfilePhotoRealm())
        createRealmInstance().deleteAllDataInRealm(ProfileVideoRealm())
        createRealmInstance().deleteAllDataInRealm(RecentSearchRealm())
    }

    // Keeps only letters and combining marks in the edited text
    private val SPECIAL_CHARACTER = "[^\\p{L}\\p{M}]".toRegex()

    /**
     * One watcher object is shared by every field it is attached to, so those fields also share
     * current.
     */
    val mTextWatcher = object: TextWatcher {

        // Holds the last cleaned text and acts as the guard against re-entry.
        var current: String = ""

        override fun afterTextChanged(s: Editable?) {
            // Writing back into s fires afterTextChanged again. The new text then equals current,
            // so the loop stops. For example, typing "Jo3" sets current to "Jo", and the second
            // pass sees "Jo" and returns.
            if (s.toString() != current) {
                current = SPECIAL_CHARACTER.replace(s.toString(), "").chunked(4).joinToString(separator = "")
                // The input filters are dropped before the write-back, so a filter cannot alter or
                // cut the cleaned text.
                s!!.filters = arrayOf()
                s.replace(0, s.length, current, 0, current.length)
            }
        }

        // Left empty because all of the work happens after the change.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Left empty for the same reason.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Filled in onCreate from the stored profile, with null as the second constructor argument.
     */
    private var mProfileInfo: ProfileInfo? = null
}
