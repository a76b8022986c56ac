/*
 * Decides on each app start whether to ask the user for a review, keeping a launch count, a
 * first-launch time in milliseconds and an opt-out flag in one SharedPreferences file. appLaunched
 * must be called on every launch; once both thresholds are met it calls initReview, which asks the
 * Play review API and falls back to showRatingApp's dialog if that request fails. The editor
 * created in appLaunched is passed down into the dialog, so the opt-out flag is written through
 * that same editor.
 */
package ig.milio.android.util.rating

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import ig.milio.android.R

object AppRater {

    /**
     * Both thresholds must be met together: at least this many launches and this many days since
     * the stored first-launch time.
     */
    private const val DAYS_UNTIL_PROMPT = 3//Min number of days
    private const val LAUNCHES_UNTIL_PROMPT = 3//Min number of launches
    private const val APP_RATER = "APP_RATER"
    private const val LAUNCH_COUNT = "LAUNCH_COUNT"
    private const val DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH"
    private const val DO_NOT_SHOW_AGAIN = "DO_NOT_SHOW_AGAIN"

    fun appLaunched(
        mContext: Context,
        mActivity: AppCompatActivity
    ) {
        // Created before the opt-out check, so it is built on every call even when no prompt
        // follows.
        val manager = ReviewManagerFactory.create(mContext)

        // Mode 0 is Context.MODE_PRIVATE.
        val prefs = mContext.getSharedPreferences(APP_RATER, 0)
        // Once the user taps the neutral button in the dialog, later calls return here without
        // counting launches or prompting.
        if (prefs.getBoolean(DO_NOT_SHOW_AGAIN, false)) {
            return
        }

        // Increment launch counter
        val editor = prefs.edit()
        // A missing key reads as 0, so the first launch stores 1. The count is never reset, so
        // after the first prompt only the day window gates later prompts.
        var launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1
        editor.putLong(LAUNCH_COUNT, launchCount)

        // Get date of first launch
        var dateFirstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0)
        // Zero means unset, both on first launch and after a prompt resets it below, so this
        // starts a new waiting window.
        if (dateFirstLaunch == 0L) {
            dateFirstLaunch = System.currentTimeMillis()
            editor.putLong(DATE_FIRST_LAUNCH, dateFirstLaunch)
        }

        // Wait at least n days before opening
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            // Three days is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; for example, a first launch
            // at time T allows a prompt from T + 259,200,000 onward.
            if (System.currentTimeMillis() >= (dateFirstLaunch + DAYS_UNTIL_PROMPT.toLong() * 24 * 60 * 60 * 1000))
            { initReview(mActivity, mContext, editor, manager);
                // Clearing the date makes the next launch store a fresh start time, so the next
                // prompt waits another three days.
                editor.putLong(DATE_FIRST_LAUNCH, 0)
            }
        } //Reset date_firstlaunch becuz it's showed
        // apply saves the count, the first-launch date and any reset together, asynchronously.
        editor.apply()
    }


    private fun initReview(
        activity: AppCompatActivity,
        context: Context,
        editor: SharedPreferences.Editor?,
        manager: ReviewManager
    ) {
        // The request completes later, so the listener runs after appLaunched has already
        // returned.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result

                // The outcome of the launched flow is not observed here.
                manager.launchReviewFlow(activity, reviewInfo)
            } else { // There was some problem, fall back to the rating dialog.
                // Only a failed review request leads to the fallback dialog.
                showRatingApp(context, editor)
            }
        }
    }

    private fun showRatingApp(
        context: Context,
        editor: SharedPreferences.Editor?
    ) {
        // Not cancelable, so the user must pick a button; the negative button does nothing,
        // leaving the counters as they are so the prompt can return after the next window.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.rate_app)
            .setMessage(R.string.rating_description)
            .setPositiveButton(R.string.rate_now) { dialogInterface, i ->
                redirectToPlayStore(
                    context
                )
            }
            .setNegativeButton(R.string.remind_me_later) { dialogInterface, i -> }
            .setNeutralButton(R.string.no_thank) { dialogInterface, i ->
                if (editor != null) {
                    // commit writes synchronously, and the flag makes appLaunched return early on
                    // every later launch.
                    editor.putBoolean(DO_NOT_SHOW_AGAIN, true)
                    editor.commit()
                }
            }
            .setCancelable(false)
            .create()
        // Buttons exist only once the dialog is shown, so the colors are set in the show listener.
        dialog.setOnShowListener {
            dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(Color.RED)
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.RED)
            dialog.getButton(Dialog.BUTTON_NEUTRAL).setTextColor(Color.RED)
        }
        dialog.show()
    }

    /**
     * The market: scheme targets an installed store app; if no activity handles it,
     * ActivityNotFoundException sends the user to the web listing instead.
     */
    private fun redirectToPlayStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
