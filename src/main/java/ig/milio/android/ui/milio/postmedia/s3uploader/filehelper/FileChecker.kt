/*
 * Prepares media files for upload: it totals their sizes, wraps a file in a progress-reporting
 * request body, and builds FormPathPreSign lists. Each list entry holds the file name, a SHA-256
 * hex hash from HashCodeHelper, the extension and an upload type. It also sorts paths by
 * extension, builds the JSON that describes an uploaded item, and matches cancellation messages.
 * getTotalFileSize rewrites each GalleryModel's mediaUri, so calling it before
 * generateDataForCorePartFile makes the hashes cover the compressed files.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.filehelper

import android.content.Context

import com.google.gson.JsonObject

import id.zelory.compressor.Compressor

import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathPreSign
import ig.milio.android.util.tool.PrepareRequestBody

import java.io.File
import java.net.URL

import okhttp3.RequestBody

import org.json.JSONException

object FileChecker {

    /**
     * Adds the media length and crop-thumbnail length for every item, so a 500 KB compressed image
     * with a 20 KB thumbnail adds 520 KB. Any typeMedia other than "video/mp4" is compressed. The
     * !! calls throw if mediaUri or fileCropThumbnailFromStorage is null.
     */
    fun getTotalFileSize(context : Context, listData : ArrayList<GalleryModel>) : Long {
        var size : Long = 0
        listData.forEach {
            size += if(it.typeMedia != "video/mp4"){
                // Images are compressed in place before their size is counted
                val compressedImgFile = Compressor(context).compressToFile(File(it.mediaUri!!))
                // Overwrites the model's path so that later hashing and uploading use the
                // compressed file instead of the source file.
                it.mediaUri = compressedImgFile.toString()
                File(it.mediaUri!!).length() + it.fileCropThumbnailFromStorage!!.length()
            }else{
                File(it.mediaUri!!).length() + it.fileCropThumbnailFromStorage!!.length()
            }
        }
        return size
    }

    fun prepareFileMedia(file : File,mListener : PrepareRequestBody.UploadCallbacks?) : RequestBody {
        return PrepareRequestBody(file,mListener)
    }

    /**
     * The inline forEach lets return null leave the whole function, so a single null mediaUri or
     * missing file (hash null) discards the entire list.
     */
    fun generateDataForCorePartFile(listData : ArrayList<GalleryModel>) : FormPathPreSign? {
        val listMedia = arrayListOf<FormPathMedia>()
        listData.forEach {
            val file = File(it.mediaUri ?: return null)
            // The extension goes into the title slot, e.g. "clip.mp4" gives "mp4".
            val title = file.extension
            val filenameOriginal = file.name
            listMedia.add(
                FormPathMedia(
                    filenameOriginal,
                    HashCodeHelper.getHashFile(File(it.mediaUri ?: return null)) ?: return null,
                    title,
                    MediaType.media.name
                )
            )
        }
        return FormPathPreSign(listMedia)
    }

    /**
     * Single-file variant tagged as media; returns null when the file does not exist.
     */
    fun generateFormPartForUploadComment(mediaUri: String) : FormPathPreSign? {
        val listMedia = arrayListOf<FormPathMedia>()
        val title = File(mediaUri).extension
        listMedia.add(
            FormPathMedia(
                File(mediaUri).name,
                HashCodeHelper.getHashFile(File(mediaUri)) ?: return null,
                title,
                MediaType.media.name
            )
        )
        return FormPathPreSign(listMedia)
    }

    /**
     * Same shape, but the caller supplies the type string instead of media.
     */
    fun generateDataForCorePartFileToUpdateUserIdentify(imageUri : String,uploadType : String) : FormPathPreSign? {
        val file = File(imageUri)
        val extension = File(imageUri).extension
        val fileName = file.name
        val listMedia = arrayListOf<FormPathMedia>()
        listMedia.add(
            FormPathMedia(
                fileName,
                HashCodeHelper.getHashFile(File(imageUri)) ?: return null,
                extension,
                uploadType
            )
        )
        return FormPathPreSign(listMedia)
    }

    fun getLastSegment(link : String): String {
        return URL(link).file
    }

    /**
     * Anything not recognised as an image, including gif or extensionless paths, is reported as
     * "video".
     */
    fun generateTypeMediaURL(path : String) : String{
        return if(isImageFile(path)){
            "image"
        }else{
            "video"
        }
    }

    fun isImageFile(path: String): Boolean {
        // With no dot, lastIndexOf returns -1 and the whole path is compared. Matching is
        // case-sensitive, so "Jpg" is false.
        return when (path.substring(path.lastIndexOf(".") + 1)) {
            "png",
            "PNG",
            "jpg",
            "jpeg",
            "JPEG",
            "JPG" -> true
            else -> false
        }
    }

    /**
     * Only lowercase extensions match, so "MP4" is false.
     */
    fun isVideoFile(path: String): Boolean {
        return when (path.substring(path.lastIndexOf(".") + 1)) {
            "m3u8",
            "mp4",
            "mov" -> true
            else -> false
        }
    }

    /**
     * Extension function on String, callable only where FileChecker's members are in scope; only
     * lowercase "gif" matches.
     */
    fun String.isGifFile(): Boolean {
        return when (this.substring(this.lastIndexOf(".") + 1)) {
            "gif" -> true
            else -> false
        }
    }

    fun fileSize(file: File) : Long {
        return file.length()
    }

    /**
     * Title and description are always empty strings; original goes under access_url.
     */
    fun insertMediaToJSON(original : String,thumbnail : String,uuid : String,hash : String,typeMediaUpload : String) : JsonObject {
        val json = JsonObject()
        try {
            json.addProperty("title", "")
            json.addProperty("description", "")
            json.addProperty("access_url", original)
            json.addProperty("uuid", uuid)
            json.addProperty("hash", hash)
            json.addProperty("type",typeMediaUpload)
            json.addProperty("thumbnail", thumbnail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * Exact, case-sensitive comparison against three messages, so "canceled" returns false.
     */
    fun isServiceCancelable(message: String) : Boolean = ((message == "Canceled") || (message == "Socket closed") || (message == "Socket is closed"))
}
