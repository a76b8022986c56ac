/*
 * A Parcelable entry for a quality option, with a title, a selection flag, width, height and
 * bitrate.
 */
package ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected has a default but is not last, so a caller that omits it must pass width, height and
 * bitrate by name.
 */
data class ListQualityModel(
    var title: String,
    var isSelected: Boolean = false,
    var width: Int,
    var height: Int,
    var bitrate: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0 and read back with !=
        // 0.
        dest.writeInt(if (isSelected) 1 else 0)
        // Width, height and bitrate follow in this order; createFromParcel reads them in the same
        // order, so swapping any two would silently mix the values up.
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(bitrate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListQualityModel> =
            object : Parcelable.Creator<ListQualityModel> {
                override fun createFromParcel(parcel: Parcel): ListQualityModel {
                    // The read order mirrors writeToParcel: title, flag, width, height, bitrate.
                    return ListQualityModel(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }
                override fun newArray(size: Int): Array<ListQualityModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
