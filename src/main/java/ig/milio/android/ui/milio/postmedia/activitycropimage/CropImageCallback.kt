/*
 * Receives the list of gallery items once cropping has finished.
 */
package ig.milio.android.ui.milio.postmedia.activitycropimage

import ig.milio.android.data.model.gallery.GalleryModel

interface  CropImageCallback{
    fun onCropComplete(listImageCropped:ArrayList<GalleryModel>)
}
