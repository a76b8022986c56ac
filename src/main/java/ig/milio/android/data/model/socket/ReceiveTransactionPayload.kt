/*
 * Carries a received transaction event as a Parcelable so it can pass through Android parcels.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds the object by reading
 * them back in that same order.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data class ReceiveTransactionPayload(
    var currencyId: String,
    var receiverId: String,
    var transactionId: String,
    var numberPoint: Double,
    var type: String,
    var sender: SenderSocketModel
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyId)
        parcel.writeString(receiverId)
        parcel.writeString(transactionId)
        parcel.writeDouble(numberPoint)
        parcel.writeString(type)
        // The sender is written inline with no type header, so createFromParcel must read it last,
        // straight after type.
        sender.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiveTransactionPayload> {
        override fun createFromParcel(parcel: Parcel): ReceiveTransactionPayload {
            return ReceiveTransactionPayload(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                SenderSocketModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ReceiveTransactionPayload?> {
            return arrayOfNulls(size)
        }
    }
}
