/*
 * Holds one monetize activity entry: its ids, points, creation time, status and type, each with a
 * default.
 */
package ig.milio.android.data.model.monetize

data class MonetizeActivityRecord(
    var _id: String = "",
    var userId: String = "",
    var point: Int = 0,
    var createdAt: Long = 0L,
    var status: String = "",
    var type: String = "",
)
