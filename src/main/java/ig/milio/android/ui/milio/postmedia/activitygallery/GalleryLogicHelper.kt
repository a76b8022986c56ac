/*
 * Helpers for the gallery screen. They prepare selected media for cropping, attach click
 * listeners, and choose between opening the crop screen and returning data to it. Routing depends
 * on callingActivity, which is set only when this activity was started for a result.
 */
package ig.milio.android.ui.milio.postmedia.activitygallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.databinding.ActivityGalleryBinding
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.ui.milio.postmedia.activitycropimage.CropImageActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.Constant
import ig.milio.android.util.view.setOnSingleClickListener

object GalleryLogicHelper {
    /**
     * Edits the given models in place and returns the same list. Every item gets the aspect ratio.
     * Video items also get a thumbnail, but only when theirs is null or empty. mediaUri must be
     * non-null, or the !! throws.
     */
    fun loopGenerateDataToCrop(context: Context, dataMedia: ArrayList<GalleryModel>, aspectRatioWidth: Int, aspectRatioHeight: Int): ArrayList<GalleryModel> {
        for (i in dataMedia) {
            i.apply {
                this.aspectRatioWidth = aspectRatioWidth
                this.aspectRatioHeight = aspectRatioHeight
                if (FileChecker.isVideoFile(mediaUri!!)) {
                    if (thumbnailVideo == null || thumbnailVideo!!.isEmpty()) {
                        thumbnailVideo = MainPostModule.getThumbnailVideo(mediaUri!!, context).toString()
                    }
                }
            }
        }
        return dataMedia
    }

    /**
     * btnShowAlbum uses the plain listener, while the other views go through
     * setOnSingleClickListener.
     */
    fun ActivityGalleryBinding.initOnClickListener(clickListener: View.OnClickListener) {
        rvAlbum.setOnSingleClickListener(clickListener)
        rvGallery.setOnSingleClickListener(clickListener)
        btnBack.setOnSingleClickListener(clickListener)
        btnNext.setOnSingleClickListener(clickListener)
        btnShowAlbum.setOnClickListener(clickListener)
    }

    fun startActivityCropImage(activity: AppCompatActivity, dataMedia: ArrayList<GalleryModel>, isNewPost: Boolean) {
        val classExternal = activity.callingActivity
        // With no calling activity, className is null, which never equals the crop class name, so
        // the crop screen is started.
        if (classExternal?.className != CropImageActivity::class.java.name) {
            val intent = Intent(activity, CropImageActivity::class.java)
            intent.putExtra("DATA_IMAGE_SELECTED", dataMedia)
            intent.putExtra("IS_NEW_POST", isNewPost)
            activity.startActivityForResult(intent, Constant.REQUEST_IMAGE_CROPPED)
        } else {
            // Called from the crop screen: the activity's own incoming intent, with the data
            // added, is returned as the RESULT_OK intent, and the activity finishes.
            activity.intent.putExtra("DATA_IMAGE_SELECTED", dataMedia)
                    .run {
                        putExtra("IS_NEW_POST", isNewPost)
                    }.also {
                        activity.setResult(Activity.RESULT_OK, it)
                        activity.finish()
                    }
        }
    }

    fun checkDataCallingActivity(activity: AppCompatActivity) {
        // Main screens get the "select at least one more image" alert. Crop or gallery callers
        // just finish. A null or any other caller does nothing.
        when (activity.callingActivity?.className) {
            MainPostActivity::class.java.name -> GalleryAlert.alertConfirmSelected(activity)
            MainActivity::class.java.name -> GalleryAlert.alertConfirmSelected(activity)
            CropImageActivity::class.java.name -> activity.finish()
            GalleryActivity::class.java.name -> activity.finish()
        }
    }
}
