/*
 * Carries one follow identifier through an Android Parcel: writeToParcel writes followId as a
 * single string, and the CREATOR companion reads it back from that same position.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class FollowData(var followId: String) : Parcelable{
    /**
     * If the parcel holds a null string at this position, the !! makes the read throw
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(followId)
    }

    companion object CREATOR : Parcelable.Creator<FollowData> {
        override fun createFromParcel(parcel: Parcel): FollowData {
            return FollowData(parcel)
        }

        override fun newArray(size: Int): Array<FollowData?> {
            return arrayOfNulls(size)
        }
    }


}
