/*
 * Downloads an image in the background and saves it to shared storage. The caller passes the image
 * URL as the first argument to execute. The image is decoded into a Bitmap, written as a
 * full-quality JPEG into a "Milio" folder at the external storage root, and announced with a
 * media-scan broadcast so gallery apps can list it. Nothing is returned to the caller.
 */
package ig.milio.android.util.tool

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class DownloadImageHelper(val mContext: Context) :
    AsyncTask<String, Void, Void>() {

    override fun doInBackground(vararg params: String): Void? {
        try {
            val sdCard = Environment.getExternalStorageDirectory()
            val dir = File(sdCard.absolutePath + "/Milio")
            // mkdir returns false when the folder already exists; that result is ignored.
            dir.mkdir()

            // name file
            val fileName = String.format("%d.jpg", System.currentTimeMillis())
            // The name comes from the current millisecond, so two downloads started in the same
            // millisecond would share a name.
            val outFile = File(dir, fileName)

            // download file
            val url = URL(params[0])
            val connection = url.openConnection()
            // decodeStream yields null for data it cannot decode, and then the task ends without
            // creating a file.
            val bitmap = connection.getInputStream().use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            } ?: return null

            // write downloaded bitmap to a file
            FileOutputStream(outFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }

            // add the downloaded file to Gallery
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = Uri.fromFile(outFile)
            mContext.sendBroadcast(mediaScanIntent)
        } catch (e: IOException) {
            // Only IOException is caught, which also covers a malformed URL; the task then ends
            // quietly.
            e.printStackTrace()
        }

        return null
    }
}
