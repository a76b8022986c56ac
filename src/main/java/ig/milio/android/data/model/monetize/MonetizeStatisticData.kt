/*
 * Nullable list of statistic records plus max_point, which defaults to zero.
 */
package ig.milio.android.data.model.monetize

import java.util.ArrayList

data class MonetizeStatisticData(
    var records : ArrayList<MonetizeStatisticRecord>?,
    var max_point : Int? = 0,
)
