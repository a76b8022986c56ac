/*
 * Switches the system bars in and out of immersive mode through the legacy systemUiVisibility
 * flags, and classifies screen orientation. On activities, hideSystemUi ORs in five flags and
 * showSystemUI clears the same five, so the two undo each other and leave other flags untouched.
 * The dialog variant overwrites all flags instead. The orientation helpers read either the current
 * Configuration or a rotation angle in degrees.
 */
package ig.milio.android.util.tool

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.View

import androidx.appcompat.app.AppCompatActivity

object SystemUIUtils {
    /**
     * Hide system ui
     * @param mActivity Activity instance
     */
    fun hideSystemUi(mActivity: AppCompatActivity) {
        val decorView: View = mActivity.window.decorView
        // OR keeps whatever flags were already set and adds the immersive ones.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Show system ui
     * @param mActivity Activity instance
     */
    fun showSystemUI(mActivity: AppCompatActivity) {
        val decorView: View = mActivity.window.decorView
        // ANDing with each inverse clears only these five bits.
        decorView.systemUiVisibility = decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
    }

    /**
     * Hide system ui
     * @param mDialog Dialog instance
     */
    fun dialogHideSystemUIByStableUI(mDialog: Dialog) {
        // Plain assignment replaces every existing flag. The two LAYOUT flags lay content out as
        // if the bars were hidden, so it does not shift when they appear. A null window or
        // decorView turns this into a no-op.
        mDialog.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Because these extensions are members of the object, callers must import them from
     * SystemUIUtils or use them inside with(SystemUIUtils).
     */
    fun Context.isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun Context.isPortrait(): Boolean {
        return resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
    }

    fun Int.isLandscape(): Boolean {
        // Angle bands: 90 and 270 count as landscape, while 314 is landscape and 315 is not.
        // Negative angles satisfy neither helper.
        return this in 46..134 || this in 226..314
    }

    fun Int.isPortrait(): Boolean {
        // Any value from 315 upward, including angles past 359, counts as portrait, as does the
        // band around 180.
        return this in 0..45 || this >= 315 || this in 135..225
    }
}
