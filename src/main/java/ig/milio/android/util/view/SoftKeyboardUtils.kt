package ig.milio.android.util.view

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtils {

    /**
     * Closes the keyboard of the focused view. The context must be the activity (fragments pass
     * their host's context); with no focused view there is no keyboard to close.
     */
    fun hideSoftKeyboard(context: Context) {
        val focused = (context as? Activity)?.currentFocus ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
