/*
 * Carries one image URL string across Android Parcels by writing and reading that single field.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class MyProfileCoverData(
    var imageUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyProfileCoverData> {
        override fun createFromParcel(parcel: Parcel): MyProfileCoverData {
            // Reads the string writeToParcel stored; !! throws if the parcel holds null at that
            // position.
            return MyProfileCoverData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MyProfileCoverData?> {
            return arrayOfNulls(size)
        }
    }
}
