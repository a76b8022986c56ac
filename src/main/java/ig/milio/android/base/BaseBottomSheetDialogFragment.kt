/*
 * Base bottom sheet that applies a rounded sheet style, inflates the layout a subclass names
 * through getLayoutView, and gives subclasses the stored user id and access token. Its preferences
 * are resolved through Kodein. onCreate must run before mUserId, mAccessToken or click tracking
 * hold real values.
 */
package ig.milio.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

import ig.milio.android.R
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/***
 * BaseBottomSheetDialogFragment abstract class
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(),
    KodeinAware {

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    override val kodein by kodein()
    /**
     * One Bundle is reused by every trackClickEvent call, and its two keys are overwritten each
     * time.
     */
    private val mBundle = Bundle()
    private val userTokenSharePreference by instance<UserTokenSharePreference>()
    internal val myProfileSharePreference by instance<MyProfileSharePreference>()

    /**
     * Both stay empty strings unless onCreate finds a non-empty access token.
     */
    var mAccessToken: String = ""
    var mUserId: String = ""

    /***
     * function override for onCreate()
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the sheet's dialog is created.
        setStyle(STYLE_NORMAL, R.style.RoundBottomSheetDialogTheme)

        // With a null or empty token neither field is copied; when the token is present, the id is
        // still copied only if it is non-null.
        if (!userTokenSharePreference.userToken.access_token.isNullOrEmpty()) {

            userTokenSharePreference.userToken._id?.let {
                mUserId = it
            }

            userTokenSharePreference.userToken.access_token?.let {
                mAccessToken = it
            }
        }

        // If no context is attached, analytics stays null and trackClickEvent logs nothing.
        this.context?.let { context ->
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }

    /***
     * function override for onCreateView()
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(getLayoutView(), container, false)
    }

    /***
     * get layoutView
     */
    abstract fun getLayoutView(): Int

    /***
     * Toast message
     * @param message Message
     */
    open fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    internal fun trackClickEvent(name: String, screenName: String) {
        // The clicked item's name goes in as the item id and the screen name as the content type
        // of a select-content event.
        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, screenName)
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, mBundle)
    }

}
