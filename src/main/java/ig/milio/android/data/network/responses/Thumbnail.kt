/*
 * Pairs two URL strings whose var fields can be reassigned after construction.
 */
package ig.milio.android.data.network.responses

data class Thumbnail(
    var uploadUrl: String,
    var accessUrl: String
)
