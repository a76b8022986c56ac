/*
 * Wraps a list of FormPathMedia entries in a single media field.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

data class FormPathPreSign(val media: List<FormPathMedia>)
