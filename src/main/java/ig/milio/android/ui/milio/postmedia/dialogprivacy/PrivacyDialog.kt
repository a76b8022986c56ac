/*
 * Shows a rounded dialog where the user picks one of three post privacy options and reports the
 * choice to a registered listener. The caller sets a callback and, optionally, the current privacy
 * value before the dialog's view is created. onViewCreated then binds the rows, attaches click
 * handlers and highlights the row for that value. A row click notifies the listener with a
 * lowercase key, moves the highlight to that row and closes the dialog 300 ms later. onResume
 * sizes the window to 80% of the screen width.
 */
package ig.milio.android.ui.milio.postmedia.dialogprivacy

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ig.milio.android.R

class PrivacyDialog: DialogFragment() {

    companion object {
        private val PRIVACY_DIALOG: PrivacyDialog? = null
        fun getInstance(): PrivacyDialog {
            return PRIVACY_DIALOG ?: PrivacyDialog()
        }
    }

    val TAG = "PrivacyDialog"

    /**
     * Set through registerCallback; it must be registered before any row is tapped, because
     * reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: PrivacyDialogListener
    /**
     * Stays empty unless checkExistPostPrivacy is called; an empty value matches no branch in
     * checkPostPrivacy, so no row starts highlighted.
     */
    private var mExistPostPrivacy = ""
    private lateinit var mPrivacyPublic: LinearLayout
    private lateinit var mPrivacyFriends: LinearLayout
    private lateinit var mPrivacyOnlyMe: LinearLayout
    private lateinit var mPublicTitle: TextView
    private lateinit var mFriendTitle: TextView
    private lateinit var mOnlyMeTitle: TextView
    private lateinit var mPublicChecked: LinearLayout
    private lateinit var mFriendChecked: LinearLayout
    private lateinit var mOnlyMeChecked: LinearLayout

    private var mTitlePrivacySelected: String? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * normally the main thread, so the delayed dismiss runs on the UI thread.
     */
    private var handler: Handler = Handler()

    fun registerCallback(callback: PrivacyDialogListener) {
        mCallback = callback
    }

    /**
     * Must be called before onViewCreated runs, since the value is read only once there to set the
     * initial highlight.
     */
    fun checkExistPostPrivacy(privacy: String) {
        mExistPostPrivacy = privacy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the no-title flag
        // and the rounded-corner theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.RoundCornerDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    /**
     * Order matters: views are looked up first, because both the click wiring and the initial
     * highlight use the lateinit view fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewComponent(view)
        componentFunction()
        checkPostPrivacy(mExistPostPrivacy)
    }

    private fun initViewComponent(view: View) {
        mPrivacyPublic = view.findViewById(R.id.privacy_public)
        mPrivacyFriends = view.findViewById(R.id.privacy_friends)
        mPrivacyOnlyMe = view.findViewById(R.id.privacy_onlyme)

        mPublicTitle = view.findViewById(R.id.public_title)
        mFriendTitle = view.findViewById(R.id.friend_title)
        mOnlyMeTitle = view.findViewById(R.id.onlyme_title)

        mPublicChecked = view.findViewById(R.id.public_checked)
        mFriendChecked = view.findViewById(R.id.friend_checked)
        mOnlyMeChecked = view.findViewById(R.id.onlyme_checked)

    }

    /**
     * Each handler does the same three steps with its own key: notify the listener, highlight the
     * tapped row, then dismiss after 300 ms so the new check mark is visible briefly before the
     * dialog closes.
     */
    private fun componentFunction() {
        mPrivacyPublic.setOnClickListener {
            mCallback.onPrivacyClicked("public")
            checkPostPrivacy("public")
            handler.postDelayed({
                dismiss()
            }, 300)

        }
        mPrivacyFriends.setOnClickListener {
            mCallback.onPrivacyClicked("friends")
            checkPostPrivacy("friends")
            handler.postDelayed({
                dismiss()
            }, 300)
        }
        mPrivacyOnlyMe.setOnClickListener {
            mCallback.onPrivacyClicked("only_me")
            checkPostPrivacy("only_me")
            handler.postDelayed({
                dismiss()
            }, 300)
        }
    }

    /**
     * Accepts both capitalised labels ("Public", "Friends", "Only me") and the lowercase keys sent
     * by the click handlers ("public", "friends", "only_me"). Each matched branch highlights
     * exactly one row and resets the other two. Any other string, including an empty one, changes
     * nothing and leaves the current look as it is.
     */
    private fun checkPostPrivacy(privacy: String) {
        when (privacy) {
            "Public" -> {
                mTitlePrivacySelected = privacy
                changeLayout(
                    mPrivacyPublic,
                    R.color.colorPurpleLight,
                    mPublicTitle,
                    R.color.colorOrange,
                    mPublicChecked,
                    View.VISIBLE
                )
                changeLayout(
                    mPrivacyFriends,
                    R.color.colorWhite,
                    mFriendTitle,
                    R.color.colorBlack,
                    mFriendChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyOnlyMe,
                    R.color.colorWhite,
                    mOnlyMeTitle,
                    R.color.colorBlack,
                    mOnlyMeChecked,
                    View.GONE
                )
            }
            "Only me" -> {
                mTitlePrivacySelected = privacy
                changeLayout(
                    mPrivacyPublic,
                    R.color.colorWhite,
                    mPublicTitle,
                    R.color.colorBlack,
                    mPublicChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyFriends,
                    R.color.colorWhite,
                    mFriendTitle,
                    R.color.colorBlack,
                    mFriendChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyOnlyMe,
                    R.color.colorPurpleLight,
                    mOnlyMeTitle,
                    R.color.colorOrange,
                    mOnlyMeChecked,
                    View.VISIBLE
                )
            }
            "Friends" -> {
                mTitlePrivacySelected = privacy
                changeLayout(
                    mPrivacyPublic,
                    R.color.colorWhite,
                    mPublicTitle,
                    R.color.colorBlack,
                    mPublicChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyFriends,
                    R.color.colorPurpleLight,
                    mFriendTitle,
                    R.color.colorOrange,
                    mFriendChecked,
                    View.VISIBLE
                )
                changeLayout(
                    mPrivacyOnlyMe,
                    R.color.colorWhite,
                    mOnlyMeTitle,
                    R.color.colorBlack,
                    mOnlyMeChecked,
                    View.GONE
                )
            }
            "public" -> {
                mTitlePrivacySelected = privacy
                changeLayout(
                    mPrivacyPublic,
                    R.color.colorPurpleLight,
                    mPublicTitle,
                    R.color.colorOrange,
                    mPublicChecked,
                    View.VISIBLE
                )
                changeLayout(
                    mPrivacyFriends,
                    R.color.colorWhite,
                    mFriendTitle,
                    R.color.colorBlack,
                    mFriendChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyOnlyMe,
                    R.color.colorWhite,
                    mOnlyMeTitle,
                    R.color.colorBlack,
                    mOnlyMeChecked,
                    View.GONE
                )
            }
            "friends" -> {
                mTitlePrivacySelected = privacy
                changeLayout(
                    mPrivacyPublic,
                    R.color.colorWhite,
                    mPublicTitle,
                    R.color.colorBlack,
                    mPublicChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyFriends,
                    R.color.colorPurpleLight,
                    mFriendTitle,
                    R.color.colorOrange,
                    mFriendChecked,
                    View.VISIBLE
                )
                changeLayout(
                    mPrivacyOnlyMe,
                    R.color.colorWhite,
                    mOnlyMeTitle,
                    R.color.colorBlack,
                    mOnlyMeChecked,
                    View.GONE
                )
            }
            "only_me" -> {
                mTitlePrivacySelected = privacy
                changeLayout(
                    mPrivacyPublic,
                    R.color.colorWhite,
                    mPublicTitle,
                    R.color.colorBlack,
                    mPublicChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyFriends,
                    R.color.colorWhite,
                    mFriendTitle,
                    R.color.colorBlack,
                    mFriendChecked,
                    View.GONE
                )
                changeLayout(
                    mPrivacyOnlyMe,
                    R.color.colorPurpleLight,
                    mOnlyMeTitle,
                    R.color.colorOrange,
                    mOnlyMeChecked,
                    View.VISIBLE
                )
            }
        }
    }

    /**
     * Styles one option row. The background is set from a colour resource id, the title colour is
     * resolved to an ARGB value through the fragment's resources, and the check container is shown
     * or hidden. Because it reads resources, it needs the fragment to be attached.
     */
    private fun changeLayout(
        layout: LinearLayout, layoutBackgroundColor: Int, text: TextView,
        textColor: Int, check: LinearLayout, visibility: Int
    ) {
        layout.setBackgroundResource(layoutBackgroundColor)
        text.setTextColor(resources.getColor(textColor))
        check.visibility = visibility
    }

    /**
     * Implemented by the screen that opens the dialog; it receives only the lowercase keys
     * "public", "friends" or "only_me".
     */
    interface PrivacyDialogListener {
        fun onPrivacyClicked(privacy: String)
    }

    /**
     * Reads the system-wide display metrics rather than the hosting activity's, so the value is
     * the full physical width in pixels.
     */
    private fun getScreenWidth(): Int {
        return android.content.res.Resources.getSystem().displayMetrics.widthPixels
    }

    override fun onResume() {
        super.onResume()
        // Returns without resizing when the dialog or its window is not available.
        val window = dialog?.window ?: return
        val params = window.attributes
        // Multiplying before dividing keeps integer precision. For example, a screen 1080 pixels
        // wide gives 80 * 1080 = 86400, then 86400 / 100 = 864 pixels.
        params.width = 80 * getScreenWidth() / 100
        window.attributes = params
    }

    /**
     * Builds and commits the add transaction directly instead of calling the superclass. An
     * IllegalStateException, such as a commit after the host's state has been saved, is caught and
     * printed, so in that case the dialog simply does not appear and no crash occurs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        }
    }
}
