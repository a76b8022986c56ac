/*
 * Holds one comment together with a page of its reply records and paging counters.
 */
package ig.milio.android.data.model.comment

import java.util.ArrayList

data class ReplyCommentData (
    var comment: Comment? = null,
    var records: ArrayList<ReplyComment>? = null,
    var total_num_page: Int = 0,
    var page: Int = 0,
)
