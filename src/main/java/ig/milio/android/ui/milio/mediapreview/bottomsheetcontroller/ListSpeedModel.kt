/*
 * A Parcelable entry for a speed option, with a title, a selection flag and a float speed.
 */
package ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller

import android.os.Parcel
import android.os.Parcelable

data class ListSpeedModel(
    var title: String,
    var isSelected: Boolean,
    var speed: Float
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The flag is stored as 1 or 0, then the float follows; both are positional.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeFloat(speed)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListSpeedModel> =
            object : Parcelable.Creator<ListSpeedModel> {
                // The reads follow the write order, and a null title throws at !!. For example, a
                // written true comes back as readInt() 1, which gives isSelected true.
                override fun createFromParcel(parcel: Parcel): ListSpeedModel {
                    return ListSpeedModel(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readFloat()
                    )
                }
                override fun newArray(size: Int): Array<ListSpeedModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
