/*
 * Wraps a status int, a payload, a message and an HTTP code int as one Parcelable. The two ints
 * sit before and after the nested objects, which are written inline and read back through their
 * CREATOR objects in the same order.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.message.Message

data class ReceiveTransactionModel(var status : Int, var payload: ReceiveTransactionPayload,
                                   var message : Message, var httpCode : Int) :
    Parcelable {
    /**
     * Reads in the order writeToParcel writes: status, payload fields, message fields, then
     * httpCode. Any mismatch shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ReceiveTransactionPayload.CREATOR.createFromParcel(parcel),
        Message.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        payload.writeToParcel(parcel, flags)
        message.writeToParcel(parcel, flags)
        parcel.writeInt(httpCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiveTransactionModel> {
        override fun createFromParcel(parcel: Parcel): ReceiveTransactionModel {
            return ReceiveTransactionModel(parcel)
        }

        override fun newArray(size: Int): Array<ReceiveTransactionModel?> {
            return arrayOfNulls(size)
        }
    }
}
