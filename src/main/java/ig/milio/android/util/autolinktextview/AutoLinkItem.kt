/*
 * Holds one detected link: its start and end offsets, its original and transformed text, and its
 * mode.
 */
package ig.milio.android.util.autolinktextview

data class AutoLinkItem(
    var startPoint: Int,
    var endPoint: Int,
    val originalText: String,
    val transformedText: String,
    val mode: Mode
)
