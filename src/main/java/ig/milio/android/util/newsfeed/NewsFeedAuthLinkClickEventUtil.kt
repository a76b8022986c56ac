/*
 * Handles taps on links in news feed text. intentLinkMode logs a Firebase Analytics SELECT_CONTENT
 * event for the link's mode. It then sends the trimmed link to the hashtag feed, the in-app web
 * view, an email app or the phone dialer. intentChooser builds the matching URI and opens a
 * chooser only when some app can handle it. Mention taps are logged but open nothing, and Custom
 * does nothing at all.
 */
package ig.milio.android.util.newsfeed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedActivity
import ig.milio.android.ui.milio.webview.WebViewActivity

object NewsFeedAuthLinkClickEventUtil {

    /**
     * The mode string must match a branch exactly, and tag is recorded as the analytics content
     * type. When isExploreType is true, hashtag taps are still logged but the hashtag feed is not
     * opened.
     */
    internal fun intentLinkMode(context: Context, link: String, mode: String, isExploreType: Boolean, tag: String) {
        var intent: Intent? = null

        val params = Bundle()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val data = link.trim().toString()

        when (mode) {
            "Hashtag" -> {
                trackClickEvent(params, firebaseAnalytics, "onHashTagClicked", tag)
                if (!isExploreType) {
                    intent = Intent(context, HashTagNewsFeedActivity::class.java).putExtra("hashTagData", data)
                    context.startActivity(intent)
                }
            }
            "Mention" -> {
                trackClickEvent(params, firebaseAnalytics, "onMentionClicked", tag)
            }
            "Url" -> {
                trackClickEvent(params, firebaseAnalytics, "onUrlClicked", tag)
                intent = Intent(context, WebViewActivity::class.java).putExtra("data", data)
                context.startActivity(intent)
            }
            "Email" -> {
                trackClickEvent(params, firebaseAnalytics, "onEmailClicked", tag)
                intentChooser(context, Intent.ACTION_SENDTO, data, "email")
            }
            "Phone" -> {
                trackClickEvent(params, firebaseAnalytics, "onPhoneClicked", tag)
                intentChooser(context, Intent.ACTION_DIAL, data, "phone")
            }
            "Custom" -> {
            }

        }


    }

    internal fun intentChooser(context: Context, action: String, data: String, type: String) {

        val uri: Uri?

        if (type == "email") {
            uri = Uri.parse("mailto:$data")

        } else if (type == "url") {


            if (!(data.startsWith("http://") || data.startsWith("https://"))) {
                uri = Uri.parse("http://$data")
            } else {

                uri = Uri.parse(data)

            }
        } else {

            uri = Uri.parse("tel:$data")
        }

        val intent = Intent(action, uri)
        val chooser = Intent.createChooser(intent, "Open with")
        // If no installed app can handle the intent, nothing is started and the tap has no visible
        // effect.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        }
    }

    /**
     * Writes into the caller's Bundle: ITEM_ID holds the click action name and CONTENT_TYPE holds
     * the tag.
     */
    private fun trackClickEvent(params: Bundle, firebaseAnalytics: FirebaseAnalytics, action: String, title: String) {
        params.putString(FirebaseAnalytics.Param.ITEM_ID, action)
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, title)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

}
