/*
 * Wraps a list of media records with nullable paging counters (total_items, total_num_page,
 * page_size, page, limit, skip), each defaulting to zero.
 */
package ig.milio.android.data.model.mediaofuser

import java.util.ArrayList

data class DataMedia(
    val records: ArrayList<RecordMedia>,
    val total_items: Int? = 0,
    val total_num_page: Int? = 0,
    val page_size: Int? = 0,
    val page: Int? = 0,
    val limit: Int? = 0,
    val skip: Int? = 0
)
