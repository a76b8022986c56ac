/*
 * Groups a new-post flag, a gallery list, an aspect ratio defaulting to 1:1, an optional media URI
 * and a request type.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost.model

import ig.milio.android.data.model.gallery.GalleryModel

data class IntentModel(
    var isNewPost: Boolean,
    var mainListFromStorage: ArrayList<GalleryModel> = ArrayList(),
    var aspectRatioWidth: Int = 1,
    var aspectRatioHeight: Int = 1,
    var uriMediaSelected: String?,
    var requestType: String
)
