/*
 * Carries a code string and an expiredAt long across Android Parcels in one fixed order.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class MyProfileReferralCode(
    var code: String = "",
    var expiredAt: Long = 0L
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeLong(expiredAt)
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyProfileReferralCode> {
        override fun createFromParcel(parcel: Parcel): MyProfileReferralCode {
            // Reads the string, then the long, mirroring writeToParcel; swapping them would
            // misread the bytes.
            return MyProfileReferralCode(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<MyProfileReferralCode?> {
            return arrayOfNulls(size)
        }
    }
}
