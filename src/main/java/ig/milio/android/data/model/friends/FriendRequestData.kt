/*
 * Wraps a list of friend records, which may be null rather than empty.
 */
package ig.milio.android.data.model.friends

data class FriendRequestData(
    val records: ArrayList<FriendRecordData>?
    )
