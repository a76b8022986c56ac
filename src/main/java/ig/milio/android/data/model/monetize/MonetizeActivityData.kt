/*
 * Wraps a list of activity records that may itself be null.
 */
package ig.milio.android.data.model.monetize

import java.util.ArrayList

data class MonetizeActivityData(
    var records: ArrayList<MonetizeActivityRecord>?
)
