/*
 * Wraps one news feed record, rather than a list, with status, message and HTTP code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject

data class SingleNewsFeedResponse(
    val status: Int,
    val data: NewsFeedRecordsObject,
    val message: Message,
    val httpCode: Int
)
