package ig.milio.android.util.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A full-size overlay with a centred progress bar. It dims what lies below by the given alpha and
 * swallows touches while it is shown.
 */
class LoadingView(context: Context) {

    private val mOverlay = FrameLayout(context)

    /**
     * Adds the overlay to parent, or to the activity's content view when parent is null.
     */
    fun show(activity: Activity, alpha: Float?, parent: ViewGroup?): LoadingView {
        mOverlay.setBackgroundColor(Color.argb(((alpha ?: 0f) * 255).toInt(), 0, 0, 0))
        mOverlay.isClickable = true
        hide()
        mOverlay.removeAllViews()
        mOverlay.addView(
            ProgressBar(mOverlay.context),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        (parent ?: activity.findViewById(android.R.id.content)).addView(
            mOverlay,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return this
    }

    fun hide() {
        (mOverlay.parent as? ViewGroup)?.removeView(mOverlay)
    }
}
