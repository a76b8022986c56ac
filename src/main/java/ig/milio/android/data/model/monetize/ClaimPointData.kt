/*
 * Holds a transaction string and a point count, defaulting to empty and zero.
 */
package ig.milio.android.data.model.monetize

data class ClaimPointData(
    var transaction: String = "",
    var sendPoint: Int = 0
)
