/*
 * Holds a currency id, receiver id, transaction id, type and point amount as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel work as a pair: fields go out and come back in one
 * fixed order, four strings then a double. Adding or reordering a field means changing both sides.
 */
package ig.milio.android.data.model.socket

import android.os.Parcel
import android.os.Parcelable

data  class SendTransactionEmitModel(
    var currencyId: String,
    var receiverId: String,
    var transactionId: String,
    var type: String,
    var numberPoint: Double
): Parcelable{
    /**
     * Zero tells Android that none of the fields carry special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyId)
        out.writeString(receiverId)
        out.writeString(transactionId)
        out.writeString(type)
        out.writeDouble(numberPoint)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendTransactionEmitModel>{
            // The reads follow the write order. Each !! throws if a null string was stored, which
            // writeToParcel does not do because every string property is non-null.
            override fun createFromParcel(parcel: Parcel): SendTransactionEmitModel {
                return SendTransactionEmitModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<SendTransactionEmitModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
