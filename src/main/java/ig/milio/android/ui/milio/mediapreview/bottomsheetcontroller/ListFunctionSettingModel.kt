/*
 * A Parcelable row holding an int image, a title and a function type.
 */
package ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller

import android.os.Parcel
import android.os.Parcelable

data class ListFunctionSettingModel(
    var image: Int,
    var title: String,
    var functionType: String
) : Parcelable {
    /**
     * Parcel fields are positional, so this write order (int, string, string) must match the reads
     * in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(
            image
        )
        dest.writeString(title)
        dest.writeString(functionType)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListFunctionSettingModel> =
            object : Parcelable.Creator<ListFunctionSettingModel> {
                override fun createFromParcel(parcel: Parcel): ListFunctionSettingModel {
                    // The !! calls throw NullPointerException if a string slot reads back as null.
                    // The constructor requires non-null strings.
                    return ListFunctionSettingModel(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ListFunctionSettingModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
