/*
 * Holds one page of block records with the paging counts returned alongside them.
 */
package ig.milio.android.data.model.block

data class BlockListData(
    val records: ArrayList<BlockListRecord>,
    val total_items: Int,
    val total_num_page: Int,
    val page_size: Int,
    val page: Int,
    val limit: Int,
    val skip: Int
)
