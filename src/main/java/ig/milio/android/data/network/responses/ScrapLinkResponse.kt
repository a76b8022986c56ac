/*
 * Carries a link-scrape reply; every field is nullable, defaulting to zero or null.
 */
package ig.milio.android.data.network.responses

data class ScrapLinkResponse(
    val status: Int? = 0,
    val data: PostLinkNewFeedInfo? = null,
    val message: PostLinkNewFeedMessage? = null,
    val httpCode: Int? = 0
)
