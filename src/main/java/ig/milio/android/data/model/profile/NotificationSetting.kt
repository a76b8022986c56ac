/*
 * Carries one notification string across Android Parcels by writing and reading that single field.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class NotificationSetting(
    var notification: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSetting> {
        override fun createFromParcel(parcel: Parcel): NotificationSetting {
            // Reads back the single string; !! throws on a null entry.
            return NotificationSetting(parcel.readString()!!)
        }

        /**
         * Gives the framework a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<NotificationSetting?> {
            return arrayOfNulls(size)
        }
    }
}
