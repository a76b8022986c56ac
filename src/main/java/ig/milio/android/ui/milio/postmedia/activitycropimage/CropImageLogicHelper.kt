/*
 * Helpers for the crop screen. They connect its buttons to one click listener, send the cropped
 * items back to the caller, and either return to the gallery or open it to add more media. To send
 * a result, the helper first dismisses the wait dialog from CropImageAlert, then sets the result
 * and finishes the activity.
 */
package ig.milio.android.ui.milio.postmedia.activitycropimage

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.databinding.ActivityCropImageBinding
import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryActivity
import ig.milio.android.util.Constant
import ig.milio.android.util.view.setOnSingleClickListener

object CropImageLogicHelper{

    /**
     * All seven buttons share one listener, so that listener must work out from the clicked view
     * which button was pressed.
     */
    fun initComponentClick(mBinding: ActivityCropImageBinding, clickListener: View.OnClickListener) {
        mBinding.apply {
            btnBack.setOnSingleClickListener(clickListener)
            btnDoneToPost.setOnSingleClickListener(clickListener)
            btnPortrait.setOnSingleClickListener(clickListener)
            btnLandscape.setOnSingleClickListener(clickListener)
            btnSquare.setOnSingleClickListener(clickListener)
            btnShowAspectRatio.setOnSingleClickListener(clickListener)
            btnAddMedia.setOnSingleClickListener(clickListener)
        }
    }

    fun setResultForGalleryActivity(activity: AppCompatActivity, dataCropped: ArrayList<GalleryModel>) {
        CropImageAlert.dismissPleaseWaitDialog(activity)
        // putExtra returns the same intent, so the cropped list goes onto the intent that started
        // this activity. That same intent is then returned as the result under DATA_IMAGE_CROPPED.
        val intent = activity.intent.putExtra("DATA_IMAGE_CROPPED", dataCropped)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.finish()
    }

    fun addMedia(activity: AppCompatActivity, dataVerify: ArrayList<GalleryModel>) {
        // callingActivity is set only when this screen was started for a result. If
        // GalleryActivity started it, finishing goes back to that gallery. Otherwise a new gallery
        // opens with the current items, and its answer arrives under REQUEST_DATA_MEDIA.
        if(activity.callingActivity?.className == GalleryActivity().javaClass.name) {
            activity.finish()
        } else {
            val intent = Intent(activity, GalleryActivity::class.java).apply {
                putExtra("GALLERY_DATA_VERIFY", dataVerify)
            }
            activity.startActivityForResult(intent, Constant.REQUEST_DATA_MEDIA)
        }
    }

}
