/*
 * Wraps a nullable list of TrendingPlace records; callers must check for null before iterating.
 */
package ig.milio.android.data.model.location

import java.util.ArrayList

data class TrendingPlaceData(
    var records: ArrayList<TrendingPlace>? = null
)
