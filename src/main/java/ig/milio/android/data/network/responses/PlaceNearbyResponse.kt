/*
 * Wraps the nearby place results in one java.util.ArrayList rather than a Kotlin List.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.checkin.PlaceNearbyResult
import java.util.ArrayList

data class PlaceNearbyResponse (
    val results: ArrayList<PlaceNearbyResult>
)
