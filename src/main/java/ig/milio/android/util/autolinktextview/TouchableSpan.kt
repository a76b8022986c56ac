/*
 * A clickable span whose text colour follows isPressed, which LinkTouchMovementMethod toggles
 * during touches; subclasses supply the click action.
 */
package ig.milio.android.util.autolinktextview

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TouchableSpan(private val normalTextColor: Int, private val pressedTextColor: Int) : ClickableSpan(){
    var isPressed = false

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        val color = if (isPressed) pressedTextColor else normalTextColor
        textPaint.isAntiAlias = true
        textPaint.color = color
        textPaint.isUnderlineText = false
        // A zero background colour draws no highlight behind the text, even while pressed.
        textPaint.bgColor = 0
    }
}
