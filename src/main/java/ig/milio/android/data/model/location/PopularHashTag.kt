/*
 * Describes one hashtag entry with a count; every field has a default, so a no-argument instance
 * is possible.
 */
package ig.milio.android.data.model.location

data class PopularHashTag(
    var feature: String = "",
    var hashtag: String = "",
    var count: Int = 0,
    var type: String = ""
)
