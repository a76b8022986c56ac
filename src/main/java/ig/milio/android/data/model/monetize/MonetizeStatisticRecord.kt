/*
 * One date string and its points; both are nullable and default to empty and zero.
 */
package ig.milio.android.data.model.monetize

data class MonetizeStatisticRecord(
    var date: String? = "",
    var points : Int? = 0,
)
