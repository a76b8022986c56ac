package ig.milio.android.util.view

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

object UiHelper {

    /**
     * Rounds to the nearest pixel, e.g. 56dp at density 2.0 gives 112.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /**
     * Width of the app's window area.
     */
    fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    /**
     * Full width of the display, including any system decoration beside the app window.
     */
    fun getScreenDeviceWidth(activity: Activity): Int =
        DisplayMetrics().also { activity.windowManager.defaultDisplay.getRealMetrics(it) }.widthPixels
}
