package ig.milio.android.data.model.gallery

/**
 * One photo or video of the device's gallery and the album it belongs to.
 */
data class GalleryData(
    var photoUri: String = "",
    var mediaType: String = "",
    var albumName: String = "",
    var isSelected: Boolean = false
)
