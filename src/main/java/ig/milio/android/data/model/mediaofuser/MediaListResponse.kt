/*
 * Carries a nullable status and httpCode, both defaulting to zero, plus a required Message and a
 * DataMedia page of records.
 */
package ig.milio.android.data.model.mediaofuser

data class MediaListResponse(
    val status: Int? = 0,
    val data: DataMedia,
    val message: Message,
    val httpCode: Int? = 0
)
