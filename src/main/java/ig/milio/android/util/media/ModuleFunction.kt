package ig.milio.android.util.media

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object ModuleFunction {

    /**
     * Writes the bitmap as a JPEG into the cache directory, one file per media position and call.
     */
    fun bitmapToFile(context: Context, bitmap: Bitmap, positionImage: Int): File {
        val file = File(context.cacheDir, "crop_${positionImage}_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
