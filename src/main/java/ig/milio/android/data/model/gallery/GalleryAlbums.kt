package ig.milio.android.data.model.gallery

/**
 * An album of the device's gallery: its cover and its photos.
 */
data class GalleryAlbums(
    var id: Int = 0,
    var name: String = "",
    var coverUri: String = "",
    var albumPhotos: ArrayList<GalleryData> = arrayListOf()
)
