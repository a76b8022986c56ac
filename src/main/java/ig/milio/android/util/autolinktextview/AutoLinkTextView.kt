package ig.milio.android.util.autolinktextview

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that makes the hashtags, mentions, URLs, emails, phone numbers or custom patterns
 * of its text clickable, for the modes added with addAutoLinkMode. Modes must be added before the
 * text is set. Where two links overlap, the one that starts first (or, at the same start, the
 * longer one) wins.
 */
class AutoLinkTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Null until a mode is added. TextView's constructor calls setText before this class's fields
     * are set, so setText must also cope with it being null then.
     */
    private var modes: LinkedHashSet<Mode>? = null
    private var onAutoLinkClick: ((AutoLinkItem) -> Unit)? = null

    var emailModeColor = DEFAULT_LINK_COLOR

    fun addAutoLinkMode(vararg modes: Mode) {
        this.modes = (this.modes ?: LinkedHashSet()).apply { addAll(modes) }
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        onAutoLinkClick = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val modes = modes
        if (text.isNullOrEmpty() || modes.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        for (item in findAutoLinkItems(text, modes)) {
            val color = if (item.mode is MODE_EMAIL) emailModeColor else DEFAULT_LINK_COLOR
            spannable.setSpan(object : TouchableSpan(color, PRESSED_LINK_COLOR) {
                override fun onClick(widget: View) {
                    onAutoLinkClick?.invoke(item)
                }
            }, item.startPoint, item.endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        highlightColor = Color.TRANSPARENT
        if (movementMethod !is LinkTouchMovementMethod) movementMethod = LinkTouchMovementMethod()
        super.setText(spannable, type)
    }

    private fun findAutoLinkItems(text: CharSequence, modes: Set<Mode>): List<AutoLinkItem> {
        val found = ArrayList<AutoLinkItem>()
        for (mode in modes) {
            for (pattern in mode.toPattern()) {
                val matcher = pattern.matcher(text)
                while (matcher.find()) {
                    val link = matcher.group()
                    found.add(AutoLinkItem(matcher.start(), matcher.end(), link, link, mode))
                }
            }
        }
        found.sortWith(compareBy<AutoLinkItem> { it.startPoint }.thenByDescending { it.endPoint })
        val items = ArrayList<AutoLinkItem>()
        for (item in found) {
            if (items.isEmpty() || item.startPoint >= items.last().endPoint) items.add(item)
        }
        return items
    }

    companion object {
        val TAG: String = AutoLinkTextView::class.java.simpleName
        private val DEFAULT_LINK_COLOR = Color.parseColor("#1E88E5")
        private val PRESSED_LINK_COLOR = Color.LTGRAY
    }
}
