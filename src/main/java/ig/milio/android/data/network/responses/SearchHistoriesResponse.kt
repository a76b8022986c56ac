/*
 * Wraps a list of search history entries with status, message and HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class SearchHistoriesResponse(
    val status: Int,
    val data: ArrayList<SearchHistory>,
    val message: Message,
    val httpCode: Int
)
