/*
 * Base screen that inflates a data-bound layout, optionally builds a fragment-scoped view model,
 * and wires in dependencies resolved through Kodein. onCreate copies the stored session token
 * fields into plain strings, and onCreateView then inflates the binding and creates the view model
 * from the subclass's factory. Subclasses also get shared helpers for analytics events, one
 * loading overlay at a time, toasts, and starting activities. Logout-style cleanup wipes every
 * preference store and then the listed Realm tables.
 */
package ig.milio.android.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics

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
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.deleteAllDataInRealm
import ig.milio.android.util.tool.TrackDeviceLocationUtil
import ig.milio.android.util.view.LoadingView

import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.TTOf
import org.kodein.di.TypeToken
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * T is the binding type produced from the layout id, and VM is the view model class that the
 * subclass's factory builds.
 */
abstract class BaseFragment<T : ViewDataBinding, VM : ViewModel> : Fragment(), KodeinAware {
    override val kodein by kodein()
    // The screen itself is the context, so a factory bound to this screen's class is found.
    @Suppress("UNCHECKED_CAST")
    override val kodeinContext: KodeinContext<*> get() = KodeinContext(TTOf(this) as TypeToken<Any>, this)

    private val userTokenSharePreference: UserTokenSharePreference by instance()
    internal val myProfileSharePreference: MyProfileSharePreference by instance()
    internal val permissionSharePreference: PermissionSharePreference by instance()
    private val deviceLocationSharePreference: DeviceLocationSharePreference by instance()

    internal val mTrackDeviceLocationUtil: TrackDeviceLocationUtil by instance()
    internal val mNewsFeedListenerUtils: NewsFeedListenerUtils by instance()
    internal val mModuleModify: ModuleModify by instance()

    protected var mActivityContext: Context? = null

    internal lateinit var mBinding: T

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private val mBundle = Bundle()

    private var mLoadingView: LoadingView? = null
    private var mLoadingViewParent: ViewGroup? = null

    internal lateinit var mViewModel: VM

    /**
     * Layout resource id passed to DataBindingUtil.inflate, so it must name a data-binding layout
     * whose binding type is T.
     */
    abstract fun getFragmentView(): Int

    abstract fun getViewModel(): Class<VM>

    /**
     * Returning null skips view model creation, and mViewModel then stays uninitialized, so
     * reading it throws.
     */
    abstract fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory?

    private val SPECIAL_CHARACTER = Regex("[^\\p{L}\\p{M}]")
    /**
     * These three stay empty strings unless a non-empty access token was stored when onCreate ran.
     */
    var mAccessToken = ""
    var mUserId = ""
    var mDeviceToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored id and device token are copied only when the access token is present, so a
        // half-filled store with no access token leaves all three empty.
        if (!userTokenSharePreference.getUserToken().access_token.isNullOrEmpty()) {
            userTokenSharePreference.getUserToken()._id?.let { mUserId = it }
            userTokenSharePreference.getUserToken().access_token?.let { mAccessToken = it }
            userTokenSharePreference.getUserToken().deviceToken?.let { mDeviceToken = it }
        }

        // If the fragment is not attached yet, the analytics instance stays null and every
        // tracking call becomes a no-op.
        context?.let { mFirebaseAnalytics = FirebaseAnalytics.getInstance(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getFragmentView(), container, false)
        // The factory getter is called twice, so a subclass must return a non-null factory on both
        // calls. Passing this as the owner scopes the view model to this fragment, not the
        // activity.
        if (getViewModelProviderFactory() != null)
            mViewModel = ViewModelProvider(this, getViewModelProviderFactory()!!).get(getViewModel())
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attached context is kept until onDestroy, so it outlives the view but is null after
        // destruction.
        mActivityContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        mActivityContext = null
    }

    /**
     * The same bundle is reused by every tracking call and cleared first, so each event carries
     * only its own keys.
     */
    internal fun trackScreen(name: String) {
        mBundle.clear()
        mBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        mBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mBundle)
    }

    /**
     * The clicked element's name is logged as the item id and the screen name as the content type
     * of a select-content event.
     */
    internal fun trackClickEvent(name: String, screenName: String) {
        mBundle.clear()
        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, screenName)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, mBundle)
    }

    open fun showLoading(alpha: Float? = 0.3f) {
        // The null check allows only one overlay, so repeated calls before hideLoading do not
        // stack views. requireContext throws if the fragment is detached.
        if (mLoadingView == null) {
            mLoadingView = LoadingView(requireContext()).show(requireActivity(), alpha, mLoadingViewParent)
        }
    }

    open fun hideLoading() {
        mLoadingView?.apply {
            hide()
            // The reference is cleared so the next showLoading builds a new overlay instead of
            // reusing the hidden one.
            mLoadingView = null
        }
    }

    open fun toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    open fun <E> startNewActivity(clazz: Class<E>) {
        Intent(context, clazz).also { startActivity(it) }
    }

    /**
     * Clears the four preference stores first and then the local Realm tables, so no cached
     * session or profile data survives.
     */
    internal fun clearSharePreference() {
        userTokenSharePreference.clearUserToken()
        myProfileSharePreference.clearMyProfile()
        deviceLocationSharePreference.clearDeviceLocation()
        permissionSharePreference.clearPermissionSharePreference()
        clearRealmData()
    }

    /**
     * Each of the eleven deletions gets its own instance from createRealmInstance, one per model
     * type.
     */
    private fun clearRealmData() {
        deleteAllDataInRealm(realm = createRealmInstance(), model = NewsFeedRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = AccountTemplateRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = AlertNewRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = AlertEarlierRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = TrendingPlaceRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = PopularHashTagRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = ProfileInfoRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = ProfileTimeLineRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = ProfilePhotoRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = ProfileVideoRealm())
        deleteAllDataInRealm(realm = createRealmInstance(), model = RecentSearchRealm())
    }

    val mTextWatcher: TextWatcher = object : TextWatcher {
        // Holds the last filtered text, so the change made by this watcher itself is recognised
        // and not processed again.
        var current = ""

        override fun afterTextChanged(s: Editable?) {
            // Replacing the text below fires afterTextChanged again; the new content then equals
            // current, so this check ends the recursion. A null Editable throws at s!!.
            if (s.toString() != current) {
                // Drops every character that is not a Unicode letter or combining mark, so "ab
                // 1-c" becomes "abc". Chunking into groups of four and joining with an empty
                // separator leaves that result unchanged.
                current = s.toString().replace(SPECIAL_CHARACTER, "").chunked(4).joinToString("")
                //empty filter to allow any changes made below
                s!!.filters = arrayOf<InputFilter>()
                //replace with the filtered text
                s.replace(0, s.length, current, 0, current.length)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
