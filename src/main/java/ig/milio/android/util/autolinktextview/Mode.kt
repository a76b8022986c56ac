/*
 * Maps each link mode to the regex patterns used to find its matches. Each custom string is
 * compiled, except strings of two or fewer characters, which become URL_PATTERN instead.
 */
package ig.milio.android.util.autolinktextview

import android.util.Log
import java.util.regex.Pattern

fun Mode.toPattern(): List<Pattern> = when (this) {
    is MODE_HASHTAG ->  listOf(HASH_TAG_PATTERN)
    is MODE_MENTION ->  listOf(MENTION_PATTERN)
    is MODE_PHONE -> listOf(PHONE_PATTERN)
    is MODE_EMAIL -> listOf(EMAIL_PATTERN)
    is MODE_URL -> listOf(URL_PATTERN)
    is MODE_CUSTOM -> regex.map { pattern ->
        when {
            pattern.length > 2 -> Pattern.compile(pattern)
            else -> {
                Log.w(AutoLinkTextView.TAG, "Your custom regex is null, returning URL_PATTERN")
                URL_PATTERN
            }
        }
    }
}
