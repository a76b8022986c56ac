/*
 * Pairs an Original with a Thumbnail; both are var, so either can be replaced after construction.
 */
package ig.milio.android.data.network.responses

data class RecordPreSign(
    var original: Original,
    var thumbnail: Thumbnail
)
