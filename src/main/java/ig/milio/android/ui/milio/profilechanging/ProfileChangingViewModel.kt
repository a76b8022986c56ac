/*
 * Turns a picked content URI into another URI by decoding the image to a bitmap and passing it to
 * MainPostModule.bitmapToUri. The stream is opened outside the try, so a missing file throws to
 * the caller. Decoding or conversion failures return null, and the stream is closed either way.
 */
package ig.milio.android.ui.milio.profilechanging

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

import ig.milio.android.base.BaseViewModel
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule

import java.io.FileNotFoundException

class ProfileChangingViewModel(private val context: Context) : BaseViewModel(context) {

    @Throws(FileNotFoundException::class)
    fun getRealUri(imageUri: String): String? {
        val imageStream = context.contentResolver.openInputStream(Uri.parse(imageUri))
        return try {
            val selectedImage = BitmapFactory.decodeStream(imageStream)
            MainPostModule
                .bitmapToUri(selectedImage, context = context )
                .toString()
        } catch (e: Exception) {
            null
        } finally {
            imageStream?.close()
        }
    }

}
