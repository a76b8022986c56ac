/*
 * Parcelable record of one place prediction, stored as four strings and one int in a fixed order;
 * every field has a default, so an empty record can be built with no arguments.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PredictionsRecord(var description: String = "",
                             var place_id: String = "",
                             var locationText: String = "",
                             var locationFlag: Int = 0,
                             var type: String = "") : Parcelable {

    companion object CREATOR : Parcelable.Creator<PredictionsRecord> {
        override fun createFromParcel(parcel: Parcel): PredictionsRecord {
            // Reads must follow writeToParcel's order: description, place_id, locationText,
            // locationFlag, type. Each !! throws if a null string is read, which writeToParcel
            // cannot produce because every field is non-null.
            val description = parcel.readString()!!
            val place_id = parcel.readString()!!
            val locationText = parcel.readString()!!
            val locationFlag = parcel.readInt()
            val type = parcel.readString()!!
            return PredictionsRecord(description, place_id, locationText, locationFlag, type)
        }

        override fun newArray(size: Int): Array<PredictionsRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(place_id)
        parcel.writeString(locationText)
        parcel.writeInt(locationFlag)
        parcel.writeString(type)
    }

}
