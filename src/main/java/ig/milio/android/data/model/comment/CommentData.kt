/*
 * Wraps an optional list of Comment records, which stays null until set.
 */
package ig.milio.android.data.model.comment

import java.util.ArrayList

data class CommentData(
    var records: ArrayList<Comment>? = null
)
