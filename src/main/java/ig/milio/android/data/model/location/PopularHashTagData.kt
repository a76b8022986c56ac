/*
 * Wraps a nullable list of PopularHashTag records, which stays null unless set.
 */
package ig.milio.android.data.model.location

import java.util.ArrayList

data class PopularHashTagData(
    var records: ArrayList<PopularHashTag>? = null
)
