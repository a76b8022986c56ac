/*
 * Carries one status string across Android Parcels by writing and reading that single field.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class FollowStatus(
    var status: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowStatus> {
        override fun createFromParcel(parcel: Parcel): FollowStatus {
            // Reads back the one string written by writeToParcel; !! throws if the parcel holds
            // null there.
            return FollowStatus(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FollowStatus?> {
            return arrayOfNulls(size)
        }
    }
}
