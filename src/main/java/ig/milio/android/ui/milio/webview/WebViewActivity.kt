/*
 * Shows a web page whose address arrives in the "data" intent extra, using a WebView under a
 * toolbar titled with that address. A WebChromeClient drives the progress bar, and a WebViewClient
 * keeps ordinary links inside the same view while handing links that contain "intent:" to other
 * apps, trying the Maps package first. The toolbar's options item opens a popup to copy the
 * address, open it through NewsFeedAuthLinkClickEventUtil, or reload the page, and each choice
 * logs a Firebase select-content event. One Bundle, mBundle, is shared by the screen-view event in
 * onResume and those click events. The Back key steps through WebView history before it finishes
 * the activity.
 */
package ig.milio.android.ui.milio.webview

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.FirebaseAnalytics
import ig.milio.android.R
import ig.milio.android.databinding.ActivityWebViewBinding
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import java.net.URISyntaxException

class WebViewActivity : AppCompatActivity() {

    private val TAG = "WebViewActivity"
    /**
     * Read once in onCreate; when the extra is absent it stays null, so no page is loaded and
     * openBrowser does nothing.
     */
    private var webLink: String? = null
    /**
     * Assigned at the end of onCreate, so calls on it are null-safe.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private val mBundle = Bundle()
    private lateinit var mViewBinding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting statusBarColor needs the draws-system-bar flag on and translucent status off,
        // and these window calls exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
        }

        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)

        webLink = intent.getStringExtra("data")
        mViewBinding.webToolbar.title = webLink

        setSupportActionBar(mViewBinding.webToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        webLink?.let { mViewBinding.webViewClickLink.loadUrl(it) }

        mViewBinding.webViewClickLink.settings.javaScriptEnabled = true
        mViewBinding.webViewClickLink.settings.loadsImagesAutomatically = true
        mViewBinding.webViewClickLink.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        mViewBinding.webViewClickLink.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // A value of 100 hides the bar; any other value, for example 40, shows it filled
                // to 40.
                if (newProgress == 100) {
                    mViewBinding.pbLoadingProgress.hide()
                } else {
                    mViewBinding.pbLoadingProgress.show()
                    mViewBinding.pbLoadingProgress.progress = newProgress
                }
            }

            // A blank 50 by 50 bitmap is given to the WebView as the poster image for videos.
            override fun getDefaultVideoPoster(): Bitmap? {
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            }
        }

        mViewBinding.webViewClickLink.webViewClient = object : WebViewClient() {

            // Always returns true, so the WebView never follows a link by itself. Any URL whose
            // text contains "intent:" anywhere takes the first branch, and every other URL is
            // loaded explicitly in the else branch.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url.toString().contains("intent:")) {

                    // The link's own component and selector are dropped, so a page cannot name
                    // one of this app's screens.
                    val parsedIntent = try {
                        // URI_INTENT_SCHEME makes parseUri read the intent fields, such as action,
                        // data and extras, from the intent: form. Bad syntax shows a toast and
                        // returns true, so nothing is loaded.
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                            component = null
                            selector = null
                        }
                    } catch (e: URISyntaxException) {
                        toast(this@WebViewActivity, "This url cannot be loadable. Please try again later.")
                        return true
                    }
                    // The copy constructor keeps every parsed field and changes only the target
                    // package.
                    val newIntent = Intent(parsedIntent).apply {
                        `package` = "com.google.android.apps.maps"
                    }

                    // The Maps-bound intent is started only when an activity in that package
                    // resolves it; otherwise the parsed intent goes out as it is, and a
                    // missing handler ends in a toast.
                    if (newIntent.resolveActivity(packageManager) != null) {
                        // The app is installed. Go to it
                        startActivity(newIntent)
                    } else {
                        // The app is not installed, let any other handler open the url
                        try {
                            val intent = Intent(parsedIntent)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            toast(this@WebViewActivity, "This url cannot be loadable. Please try again later.")
                        }
                    }

                } else {
                    // Loading the URL here keeps in-page navigation inside this WebView instead of
                    // leaving the app.
                    view?.loadUrl(url.toString())
                }

                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {}
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * The toolbar's up arrow behaves the same as a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Copies the starting address from the intent, not the page currently shown after any in-page
     * navigation.
     */
    private fun onCopy() {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", webLink))
    }

    /**
     * Also uses the starting address, with "url" passed as the last argument to the chooser
     * helper.
     */
    private fun openBrowser() {
        webLink?.let {
            NewsFeedAuthLinkClickEventUtil.intentChooser(this, Intent.ACTION_VIEW,
                it, "url")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_view_activity_options, menu)
        return true
    }

    /**
     * Any item other than showOption, including the home arrow, falls through to onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.showOption) {
            showPopup()
        } else {
            onBackPressed()
        }
        return true
    }

    private fun showPopup() {
        // The popup is anchored to the view the toolbar shows for the options item.
        val optionsItem: View = findViewById(R.id.showOption)

        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(R.layout.popup_web_view_option, null)
        val popupWindow = PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true)
        popupWindow.elevation = 20.0F

        // Drops the popup below that anchor with no offset, centred by gravity.
        PopupWindowCompat.showAsDropDown(popupWindow, optionsItem, 0, 0, Gravity.CENTER)
        PopupWindowCompat.setWindowLayoutType(popupWindow, 1024)

        // Each popup action logs its event first, then acts, then dismisses the popup.
        popupView.findViewById<TextView>(R.id.tvCopyLink).apply {
            setOnClickListener {
                trackClickEvent("onCopyLinkClicked")
                onCopy()
                popupWindow.dismiss()
            }
        }

        popupView.findViewById<TextView>(R.id.openInBrowser).apply {
            setOnClickListener {
                trackClickEvent("onOpenExternalBrowserClicked")
                openBrowser()
                popupWindow.dismiss()
            }
        }

        popupView.findViewById<TextView>(R.id.reload).apply {
            setOnClickListener {
                trackClickEvent("onReloadPageClicked")
                // Reloads whatever page the WebView is showing now, which may differ from webLink.
                mViewBinding.webViewClickLink.reload()
                popupWindow.dismiss()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewBinding.webViewClickLink.canGoBack()) {
                mViewBinding.webViewClickLink.goBack()
            } else {
                // With no WebView history left, the activity closes.
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Clears the shared mBundle first, so the screen keys from onResume do not go out with this
     * event.
     */
    private fun trackClickEvent(name: String) {
        mBundle.clear()
        mBundle.apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, name)
            // The content type is the TAG string, which marks these events as coming from this
            // screen.
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, TAG)
        }
        // Nothing is logged if a click arrives before onCreate has assigned analytics.
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, mBundle)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen comes back to the front, so a screen-view event is
        // logged on every return, not only on the first launch.
        mBundle.clear()
        mBundle.apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Web View Activity")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Web View Activity")
        }
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mBundle)
    }

}
