package ig.milio.android.util.autolinktextview

import java.util.regex.Pattern

/**
 * A kind of link AutoLinkTextView makes clickable. modeName is what click handlers switch on.
 */
sealed class Mode(val modeName: String)

object MODE_HASHTAG : Mode("Hashtag")

object MODE_MENTION : Mode("Mention")

object MODE_URL : Mode("Url")

object MODE_EMAIL : Mode("Email")

object MODE_PHONE : Mode("Phone")

class MODE_CUSTOM(vararg val regex: String) : Mode("Custom")

/**
 * "#" and letters, digits or "_", with at least one letter, not glued to a word before it (so
 * "a#b" and the HTML entity "&#39;" are not tags).
 */
val HASH_TAG_PATTERN: Pattern = Pattern.compile("(?<![\\p{L}\\p{M}\\p{N}_&])#(?=[\\p{N}_]*[\\p{L}\\p{M}])[\\p{L}\\p{M}\\p{N}_]+")

/**
 * "@" and a user name, not preceded by a word character, so the "@" of an email is not a mention.
 */
val MENTION_PATTERN: Pattern = Pattern.compile("(?<![\\p{L}\\p{M}\\p{N}_.])@[\\p{L}\\p{M}\\p{N}_]+(?:\\.[\\p{L}\\p{M}\\p{N}_]+)*")

/**
 * At least eight characters of digits, with an optional "+" country code, brackets, spaces,
 * dots or dashes between them, e.g. "+855 12 345 678" or "(012) 345-678".
 */
val PHONE_PATTERN: Pattern = Pattern.compile("(?<![\\p{N}])(?:\\+\\d+[\\- .]*)?(?:\\(\\d+\\)[\\- .]*\\d[\\d\\- .]{5,}|\\d[\\d\\- .]{6,})\\d(?![\\p{N}])")

val EMAIL_PATTERN: Pattern = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(?:\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

/**
 * A web address that starts with a scheme or "www.", up to the next space.
 */
val URL_PATTERN: Pattern = Pattern.compile("(?i)\\b(?:https?://|www\\.)[^\\s<>\"]+[^\\s<>\".,;:!?)\\]']")
