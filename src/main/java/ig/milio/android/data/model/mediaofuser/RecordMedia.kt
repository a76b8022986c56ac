/*
 * Describes one media item: its ids, uploader, title, description, access URL, type, thumbnail and
 * creation time, all nullable and defaulted.
 */
package ig.milio.android.data.model.mediaofuser

data class RecordMedia(
    val _id: String? = "",
    val user: MediaUser? = null,
    val userId: String? = "",
    val postId: String? = "",
    val albumId:String? = "",
    val title:String?="",
    val description: String? ="",
    val access_url:String? = "",
    val type: String? = "",
    val thumbnail:String?="",
    val createdAt:Long?=0,
)
