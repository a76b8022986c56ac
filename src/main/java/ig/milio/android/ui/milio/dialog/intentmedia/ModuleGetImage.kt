/*
 * Starts a camera capture or a gallery pick for a ProfileFragment and keeps image paths in
 * process-wide singleton fields. openCamera calls createImageFile to make a uniquely named empty
 * JPEG in the app's external pictures folder, records its absolute path in currentImageUri, and
 * passes a content URI for it to the camera so the photo is written there. Both launches deliver
 * their result to the fragment's onActivityResult under their own request codes.
 * currentImageProfile and currentImageCover are not set in this object.
 */
package ig.milio.android.ui.milio.dialog.intentmedia

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.util.Constant
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ModuleGetImage {
    /**
     * Absolute path of the last file made by createImageFile; each new call overwrites it, and it
     * stays set even if the capture is cancelled.
     */
    var currentImageUri: String = ""
    var currentImageProfile: String = ""
    var currentImageCover: String = ""
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Null when external storage is unavailable; createTempFile then falls back to the default
        // temporary directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts random digits between prefix and suffix, so two calls within the
        // same second still get distinct names.
        return File.createTempFile(
            "IMG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Save the file path
            currentImageUri = absolutePath
        }
    }

    fun openCamera(context: Context, fragment: ProfileFragment) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(context.packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile(context)
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            }
            // The authority must match a registered FileProvider and the file must lie in a path
            // it shares, otherwise getUriForFile throws; a null file returns without starting the
            // camera.
            val photoURI: Uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "ig.milio.android.provider",
                photoFile ?: return@also
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // With EXTRA_OUTPUT set, the photo is found at the file path, not in the returned
            // intent's data.
            fragment.startActivityForResult(takePictureIntent, Constant.REQUEST_CODE_INTENT_CAMERA)
        }
    }

    fun openGallery(fragment: ProfileFragment) {
        val intent = Intent(Intent.ACTION_PICK)
        // The picked image's URI arrives in the result intent, not in any field here.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        fragment.startActivityForResult(intent, Constant.REQUEST_CODE_INTENT_GALLERY)

    }
}
