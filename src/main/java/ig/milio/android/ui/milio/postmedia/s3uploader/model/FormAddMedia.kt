/*
 * Pairs a post id with a Gson JsonArray of media entries.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.model

import com.google.gson.JsonArray

data class FormAddMedia(var postId: String, var media: JsonArray)
