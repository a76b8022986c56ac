package ig.milio.android.util.converter

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

class FileUtil {

    /**
     * Copies the content behind the uri (e.g. an image picked from the gallery) into a new file
     * in the cache directory and returns that file.
     */
    fun from(context: Context, uri: Uri?): File {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri!!))
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}" + (extension?.let { ".$it" } ?: ""))
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
