/*
 * Holds one news feed reply: status and HTTP codes, the feed records, and a message, none
 * nullable.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.newsfeed.NewsFeedRecords

data class NewsFeedResponse(
    val status: Int,
    val data: NewsFeedRecords,
    val message: Message,
    val httpCode: Int
)
