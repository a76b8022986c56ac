/*
 * Holds two nullable strings, kh and en, each defaulting to empty when omitted.
 */
package ig.milio.android.data.network.responses

data class PostLinkNewFeedDescription(
    val kh: String? = "",
    val en: String? = ""
)
