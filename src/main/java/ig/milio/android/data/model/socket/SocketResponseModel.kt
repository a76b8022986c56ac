/*
 * Wraps a socket reply made of a status code, an event payload, a message and an HTTP code, and
 * parcels all four as one flat sequence in that order.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.message.Message

data class SocketResponseModel(
    val status: Int,
    val data: SocketResponseData,
    val message: Message,
    val httpCode: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        // The nested objects are written inline through their own writeToParcel, with no null
        // marker or class name, so createFromParcel must call the matching CREATORs at this same
        // position.
        data.writeToParcel(parcel, flags)
        message.writeToParcel(parcel, flags)
        parcel.writeInt(httpCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocketResponseModel> {
            override fun createFromParcel(parcel: Parcel): SocketResponseModel {
                // Each nested CREATOR must consume exactly the bytes its writer produced, or the
                // final readInt picks up the wrong value for httpCode.
                return SocketResponseModel(
                    parcel.readInt(),
                    SocketResponseData.CREATOR.createFromParcel(parcel),
                    Message.CREATOR.createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SocketResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
