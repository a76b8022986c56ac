/*
 * Pages through the device's external media store, newest first, turning image and video rows into
 * GalleryModel items; it also creates camera output files and asks the media scanner to index
 * them. Each getImagesFromGallery call runs a fresh query through getGalleryCursor and reads only
 * the rows from startingRow up to rowsToLoad, then advances both, so successive calls return
 * successive pages. The three paging fields are state shared across calls on one instance, and
 * resetCursor must run before paging from the start again.
 */
package ig.milio.android.util.media

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import ig.milio.android.data.model.gallery.GalleryModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GalleryUtil {

    /**
     * Cursor position where the next page begins; it is set to the previous page's end after each
     * load.
     */
    private var startingRow: Int = 0
    /**
     * Exclusive end of the next page; zero until the first load.
     */
    private var rowsToLoad = 0
    /**
     * Once true, later calls return an empty list without reading rows.
     */
    private var allLoaded = false

    /**
     * The callback runs synchronously with the page built by fetchGalleryImages, which is empty
     * once everything has been loaded.
     */
    fun getImagesFromGallery(
        context: Context,
        pageSize: Int,
        list: (ArrayList<GalleryModel>) -> Unit
    ) {
        list(fetchGalleryImages(context, pageSize))
    }

    /**
     * Returns paging to the newest row; without this call, an instance that reached the end keeps
     * yielding empty pages.
     */
    fun resetCursor() {
        startingRow = 0
        rowsToLoad = 0
        allLoaded = false
    }

    @SuppressLint("Recycle", "NewApi")
    private fun fetchGalleryImages(context: Context, rowsPerLoad: Int): ArrayList<GalleryModel> {
        val tempList: ArrayList<GalleryModel> = ArrayList()
        val cursor = getGalleryCursor(context)

        cursor?.use { cursor ->
            if (!allLoaded) {
                tempList.ensureCapacity(cursor.count)

                // A page size that covers every row loads them all at once; otherwise the first
                // call raises rowsToLoad from 0 to the page size.
                if (rowsPerLoad < cursor.count) {
                    allLoaded = rowsToLoad == cursor.count
                    if (rowsToLoad < rowsPerLoad)
                        rowsToLoad = rowsPerLoad
                } else {
                    rowsToLoad = cursor.count
                    allLoaded = true
                }

                for (index in startingRow until rowsToLoad) {
                    // Skips positions past the end of a result set that is shorter than on the
                    // previous query.
                    if (index < cursor.count) {
                        cursor.moveToPosition(index)
                        val contentUri = MediaStore.Files.getContentUri("external")
                        val data = cursor.getColumnIndexOrThrow(
                            MediaStore.Files.FileColumns.DATA
                        )
                        val mediaType = cursor.getColumnIndexOrThrow(
                            MediaStore.Files.FileColumns.MIME_TYPE
                        )
                        val absolutePath = cursor.getString(data)
                        val file = File(absolutePath)
                        val mimeType = cursor.getString(mediaType)
                        // Rows whose file is missing or zero bytes, for which File.length returns
                        // 0, are deleted from the media store by id instead of being listed.
                        if (file.length() > 0) {
                            // Only JPEG, PNG and MP4 rows become items; other types are skipped
                            // but still use a slot, so a page can hold fewer than pageSize items.
                            if (mimeType == "image/jpeg" || mimeType == "image/png") {
                                tempList.add(
                                    GalleryModel(
                                        mediaUri = absolutePath,
                                        selectOrder = 0,
                                        typeMedia = mimeType,
                                        typeSelect = "image_and_video"
                                    )
                                )
                            } else if (mimeType == "video/mp4") {
                                tempList.add(
                                    GalleryModel(
                                        mediaUri = absolutePath,
                                        selectOrder = 0,
                                        typeMedia = mimeType,
                                        typeSelect = "image_and_video"
                                    )
                                )
                            }
                        } else {
                            // Empty files are removed from the media store
                            val uri = ContentUris.withAppendedId(
                                contentUri,
                                cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Images.Media._ID
                                    )
                                )
                            )
                            context.contentResolver.delete(uri, null, null)
                        }
                    }
                }
                startingRow = rowsToLoad

                // calculating rowsToLoad for next time
                if (rowsPerLoad <= cursor.count && rowsToLoad < cursor.count) {
                    if (cursor.count - rowsToLoad <= rowsPerLoad) {
                        rowsToLoad = cursor.count
                    } else {
                        rowsToLoad += rowsPerLoad
                    }
                } else {
                    rowsToLoad = cursor.count
                }
                cursor.close()
            }
        }
        return tempList
    }

    /**
     * Returns image and video rows only, with the columns fetchGalleryImages reads, newest first;
     * the result is null when the resolver returns no cursor.
     */
    fun getGalleryCursor(context: Context): Cursor? {
        val columns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE
        )
        val orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        val tempUri = MediaStore.Files.getContentUri("external")
        val selection =
            (MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        return context.contentResolver?.query(
            tempUri, columns, selection, null, orderBy
        )
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The timestamp forms only the prefix; createTempFile inserts a generated string before
        // .jpg, so names stay unique within one second.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val imageFileName = "IMG_${timeStamp}_"
        val storageDir: File = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"
        )
        // If the folder cannot be created, createTempFile throws the declared IOException.
        storageDir.mkdirs()
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Broadcasts a scan request so the media store indexes the file, after which getGalleryCursor
     * can return it.
     */
    fun importMediaToGalleryApplication(context: Context, currentPhotoPath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(currentPhotoPath)
        mediaScanIntent.data = Uri.fromFile(f)
        context.sendBroadcast(mediaScanIntent)
    }
}
