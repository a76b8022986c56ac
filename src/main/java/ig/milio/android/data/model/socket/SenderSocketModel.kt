/*
 * Holds a sender's _id, fullname and profilePic and flattens them into a Parcel as three strings
 * in that order, which CREATOR reads back in the same order. SharePostSocketModel and
 * SocketResponseData embed it by calling these methods directly, so its layout is part of theirs.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class SenderSocketModel(
    var _id: String,
    var fullname: String,
    var profilePic: String
): Parcelable{
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_id)
        out.writeString(fullname)
        out.writeString(profilePic)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<SenderSocketModel>{
            // Changing the read order here shifts every field that the enclosing models read after
            // the sender.
            override fun createFromParcel(parcel: Parcel): SenderSocketModel {
                return SenderSocketModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SenderSocketModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
