/*
 * Wraps a nullable list of nearby friend records for one response.
 */
package ig.milio.android.data.model.friends

data class FriendNearbyData (
    val records: ArrayList<FriendNearbyRecordData>?
)
