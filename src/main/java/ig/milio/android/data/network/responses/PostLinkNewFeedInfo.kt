/*
 * Holds four nullable strings with no defaults, so each must be passed, even as null.
 */
package ig.milio.android.data.network.responses

data class PostLinkNewFeedInfo(
    val title: String?,
    val description: String?,
    val url: String?,
    val image: String?
)
