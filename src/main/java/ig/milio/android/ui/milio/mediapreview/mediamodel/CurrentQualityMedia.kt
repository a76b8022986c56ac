package ig.milio.android.ui.milio.mediapreview.mediamodel

import android.os.Parcel
import android.os.Parcelable

/**
 * The quality a player item is currently set to: "Auto" until the user picks one of the listed
 * qualities.
 */
data class CurrentQualityMedia(
    var title: String = "Auto",
    var bitrate: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(bitrate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrentQualityMedia> {
        override fun createFromParcel(parcel: Parcel): CurrentQualityMedia {
            return CurrentQualityMedia(parcel.readString() ?: "Auto", parcel.readInt())
        }

        override fun newArray(size: Int): Array<CurrentQualityMedia?> {
            return arrayOfNulls(size)
        }
    }
}
