/*
 * Pairs a nullable code that defaults to zero with an optional description defaulting to null.
 */
package ig.milio.android.data.network.responses

data class PostLinkNewFeedMessage(
    val code: Int? = 0,
    val description: PostLinkNewFeedDescription? = null
)
