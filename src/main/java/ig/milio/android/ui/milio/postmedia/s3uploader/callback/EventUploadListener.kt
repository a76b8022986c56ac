/*
 * Reports the start, progress, completion and failure of media uploads and of profile or cover
 * updates. Every method has an empty default body, so implementers override only the events they
 * need.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.callback

import com.google.gson.JsonArray

interface EventUploadListener {
    fun finishedBothUploading(mediaJSonArray: JsonArray) {}
    fun onPercentageUpload(percentage: Int) {}
    fun finishedUploadOriginalMedia(accessUrlMediaOriginal: String, uuid: String, hash: String) {}
    fun finishedUploadThumbnail(accessUrlMediaThumbnail: String) {}
    fun uploadFailed(status: String){}
    fun onStartUpload() {}

    fun onPercentageUpdateUserIdentify(percentage: Int) {}
    fun finishedUpdateProfile(imageUrl: String) {}
    fun finishedUpdateCover(imageUrl: String) {}
    fun updateUserIdentifyFailed(status: String) {}
}
