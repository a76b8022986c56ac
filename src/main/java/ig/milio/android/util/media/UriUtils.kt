/*
 * Copies the content behind a Uri into the app's external cache directory so callers get a plain
 * file path, and reads a Uri's file name and MIME type. getFilePathFromURI names the copy with
 * getFileName and the resolver's MIME type, then copy streams the data and deletes the target on
 * failure.
 */
package ig.milio.android.util.media

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.google.android.gms.common.util.IOUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object UriUtils {

    fun getFilePathFromURI(context: Context, contentUri: Uri?): String? {
        var extension: String?
        val fileName = UriUtils.getFileName(contentUri)
        val contentResolver = context.contentResolver
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val uri: Uri = contentUri ?: return null
        val mime = contentResolver.getType(uri)
        extension = mimeTypeMap.getExtensionFromMimeType(mime)
        // Any MIME type not starting with image, including null, gets the mp4 extension.
        if (mime?.startsWith("image") != true) {
            extension = "mp4"
        }
        if (!TextUtils.isEmpty(fileName)) {
            val file = File(context.externalCacheDir, "$fileName.$extension")

            copy(context, uri, file)
            // Because copy deletes the file on an IOException, a failed copy returns null.
            return if (file.exists()) file.absolutePath else null
        }
        return null
    }

    fun getFileName(uri: Uri?): String? {
        uri ?: return null
        // This throws if the Uri has no path; a path ending in a slash yields an empty name, which
        // getFilePathFromURI treats as no name.
        val path: String = uri.path!!
        val cut = path.lastIndexOf('/')
        return if (cut != -1) {
            path.substring(cut + 1)
        } else {
            null
        }
    }

    fun copy(context: Context, srcUri: Uri, dstFile: File) {
        try {
            // A null stream becomes an IOException so it goes through the same cleanup.
            val inputStream = context.contentResolver.openInputStream(srcUri) ?: throw IOException("No input stream")
            inputStream.use { input ->
                FileOutputStream(dstFile).use { output ->
                    IOUtils.copyStream(input, output)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            dstFile.delete()
        }

    }

    fun getMimeType(context: Context, contentUri: Uri?): String? {
        val contentResolver = context.contentResolver
        val uri = contentUri ?: return null
        return contentResolver.getType(uri)
    }
}
