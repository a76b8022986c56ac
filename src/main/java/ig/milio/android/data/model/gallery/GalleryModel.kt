/*
 * Holds the state of one gallery media item so it can be passed between components through an
 * Android Parcel: its source and compressed paths, video thumbnail, selection order, ids, crop
 * thumbnail and flags, and aspect ratio. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a field therefore means changing both methods together. Booleans travel as int 1 or
 * 0.
 */
package ig.milio.android.data.model.gallery

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class GalleryModel(

    var mediaUri: String? = "",

    var imageCompress: String? = "",

    var thumbnailVideo : String? = null,

    var selectOrder: Int? = 0,

    var typeMedia: String? = "",

    var typeSelect : String? = "",

    var isAlreadyPost: Boolean? = false,

    var postId : String ?="",

    var mediaId: String? ="",

    var viewState : String? = null,

    var fileCropThumbnailFromStorage: File? = null,

    var UrlCropThumbnailFromService : String? = "",

    var cropped: Boolean? = false,

    var cropAgain : Boolean? = false,

    var aspectRatioWidth : Int? = 1,

    var aspectRatioHeight : Int? = 1

) : Parcelable{
    // Nullable numbers and booleans are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mediaUri)
            out.writeString(imageCompress)
            out.writeString(thumbnailVideo)

            // With selectOrder 3 this writes 1 and then 3; with null it writes only 0, and the
            // reader skips the second readInt, so later fields stay aligned.
            if(selectOrder ==null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(selectOrder!!)
            }
            out.writeString(typeMedia)
            out.writeString(typeSelect)

            if(isAlreadyPost ==null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (isAlreadyPost!!) 1 else 0)
            }
            out.writeString(postId)
            out.writeString(mediaId)
            out.writeString(viewState)
            // The File goes through Java serialization, and the reader casts readSerializable back
            // to File?, so null comes back as null.
            out.writeSerializable(fileCropThumbnailFromStorage)
            out.writeString(UrlCropThumbnailFromService)
            if(cropped ==null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (cropped!!) 1 else 0)
            }
            if(cropAgain ==null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (cropAgain!!) 1 else 0)
            }
            if(aspectRatioWidth ==null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(aspectRatioWidth!!)
            }
            if(aspectRatioHeight ==null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(aspectRatioHeight!!)
            }
    }

    companion object CREATOR : Parcelable.Creator<GalleryModel> {
        override fun createFromParcel(parcel: Parcel): GalleryModel {
            // Arguments are evaluated left to right, so each read takes the next value in the
            // order writeToParcel wrote it. For flagged fields, the first readInt is the presence
            // flag, and the value is read only when that flag is nonzero.
            return GalleryModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as File?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<GalleryModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return  0
    }
}
