/*
 * Holds four strings for one media entry: filename, hash, ext and upload_type.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

data class FormPathMedia(
    val filename: String,
    val hash: String,
    val ext: String,
    val upload_type: String
)
