/*
 * Follow record whose fields default to empty strings and a zero timestamp.
 */
package ig.milio.android.data.model.friends

data class FollowData(
    var _id: String = "",
    var userId: String = "",
    var followId: String = "",
    var createdAt: Long = 0L,
)
