/*
 * Fades views out to GONE or in to VISIBLE over 250 ms with the view's property animator, and
 * shows a view at once with the platform fade-in for its first appearance.
 */
package ig.milio.android.ui.milio.mediapreview.controllermedia

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils

/**
 * Fades for the views drawn over a media preview (toolbar, reaction container, caption).
 */
object Animation {

    private const val DURATION = 250L

    fun animateGoneView(view: View, listener: Animator.AnimatorListener?) {
        // Cancel drops any running fade; GONE is set only in the end action, which runs when the
        // fade-out finishes rather than when it is cancelled.
        view.animate().cancel()
        view.animate()
            .alpha(0.0f)
            .setDuration(DURATION)
            .setListener(listener)
            .withEndAction { view.visibility = View.GONE }
    }

    fun animateVisibleView(view: View, listener: Animator.AnimatorListener?) {
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0.0f
            view.visibility = View.VISIBLE
        }
        view.animate()
            .alpha(1.0f)
            .setDuration(DURATION)
            .setListener(listener)
    }

    fun animationForFirstVisible(context: Context, view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 1.0f
        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
    }
}
