/*
 * Holds a user's profile settings and makes them Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order: twelve strings and then the createdAt long.
 */
package ig.milio.android.data.model.setting

import android.os.Parcel
import android.os.Parcelable

data class SettingResponseData (
    var firstname: String = "",
    var lastname: String = "",
    var gender: String = "",
    var dob: String = "",
    var profilePic: String = "",
    var coverPic: String = "",
    var bio: String = "",
    var country: String = "",
    var studyAt: String = "",
    var liveAt: String = "",
    var marital: String = "",
    var workAt: String = "",
    var createdAt: Long = 0
): Parcelable {

    /**
     * Writes fields positionally, in constructor order; adding, removing or reordering a field
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(gender)
        parcel.writeString(dob)
        parcel.writeString(profilePic)
        parcel.writeString(coverPic)
        parcel.writeString(bio)
        parcel.writeString(country)
        parcel.writeString(studyAt)
        parcel.writeString(liveAt)
        parcel.writeString(marital)
        parcel.writeString(workAt)
        parcel.writeLong(createdAt)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingResponseData> {
        /**
         * Reads back in the exact write order; each string is non-null when written, so the !!
         * checks hold for parcels made by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): SettingResponseData {
            return SettingResponseData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SettingResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
