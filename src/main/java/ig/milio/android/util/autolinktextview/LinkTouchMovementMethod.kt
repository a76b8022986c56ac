/*
 * Tracks which TouchableSpan a finger is on and keeps its pressed flag and the text selection in
 * step with the gesture. On down it finds the span under the touch, marks it pressed and selects
 * its text. A move onto anything else clears both. Every other action releases the span, and
 * LinkMovementMethod sees that event only if a span was still held.
 */
package ig.milio.android.util.autolinktextview

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod(){
    /**
     * Span found at the last ACTION_DOWN; null once the finger slides off it or the gesture ends.
     */
    private var pressedSpan : TouchableSpan?   = null

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = getPressedSpan(textView, spannable, event)
                if (pressedSpan!=null){
                    pressedSpan!!.isPressed = true
                    Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedSpan = getPressedSpan(textView, spannable, event)
                if (pressedSpan!=null && touchedSpan != pressedSpan){
                    pressedSpan!!.isPressed = false
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            else -> {
                if (pressedSpan!=null){
                    pressedSpan!!.isPressed = false
                    // Only a release that ends on the pressed span reaches LinkMovementMethod, so
                    // sliding off a link and lifting does not click it.
                    super.onTouchEvent(textView, spannable, event)
                }
                pressedSpan = null
                Selection.removeSelection(spannable)
            }
        }
        // Every event counts as handled, even touches on plain text.
        return true
    }

    /**
     * Subtracts padding and adds scroll to turn view coordinates into layout coordinates, then
     * asks the layout for the line and the character offset. Returns the first TouchableSpan
     * covering that offset, or null.
     */
    private fun getPressedSpan(textView: TextView, spannable: Spannable, event: MotionEvent): TouchableSpan? {
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop

        x += textView.scrollX
        y += textView.scrollY

        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        return spannable.getSpans(offset, offset, TouchableSpan::class.java).getOrNull(0)
    }

}
