/*
 * Wraps a socket message as a hand-written Parcelable: a SocketResponseDataData payload, its
 * sender, online and read status, type, notification status, creation time and room name.
 * writeToParcel appends the nested payload and sender first, then the plain fields.
 * CREATOR.createFromParcel reads them back in that exact sequence from one shared Parcel.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class SocketResponseData(
    val data: SocketResponseDataData,
    val sender: SenderSocketModel,
    val statusOnline: Boolean,
    val statusRead: String,
    val type: String,
    val statusNotif: String,
    val createdAt: Long,
    val roomName: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        sender.writeToParcel(out, flags)
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader turns any
        // nonzero value back into true.
        out.writeInt(if(statusOnline) 1 else 0)
        out.writeString(statusRead)
        out.writeString(type)
        out.writeString(statusNotif)
        out.writeLong(createdAt)
        out.writeString(roomName)
    }

    companion object{

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocketResponseData> {
            override fun createFromParcel(parcel: Parcel): SocketResponseData {
                // The nested CREATORs each read only their own fields. They must run first, and in
                // the same order as the writes, for the later reads to line up.
                return SocketResponseData(
                    SocketResponseDataData.CREATOR.createFromParcel(parcel),
                    SenderSocketModel.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }
            override fun newArray(size: Int): Array<SocketResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
