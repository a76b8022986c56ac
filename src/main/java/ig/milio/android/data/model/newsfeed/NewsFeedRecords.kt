/*
 * Holds a nullable list of news-feed record objects, which is null by default.
 */
package ig.milio.android.data.model.newsfeed

data class NewsFeedRecords(
    val records: ArrayList<NewsFeedRecordsObject>? = null
)
