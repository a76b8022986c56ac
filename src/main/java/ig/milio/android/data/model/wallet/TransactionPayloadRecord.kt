/*
 * Models one wallet transaction with defaulted fields and makes it Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in constructor order, and CREATOR
 * reads them back in that same order. Adding, removing or reordering a field must therefore change
 * both together.
 */
package ig.milio.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable

data class TransactionPayloadRecord(
        var id: String = "",
        var amount: Double = 0.0,
        var note: String = "",
        var currency_id: Int = 0,
        var sender_id: String = "",
        var receiver_id: String = "",
        var uuid: String = "",
        var datetime: String = "",
        var transaction_type: String = "",
        var type: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(amount)
        parcel.writeString(note)
        parcel.writeInt(currency_id)
        parcel.writeString(sender_id)
        parcel.writeString(receiver_id)
        parcel.writeString(uuid)
        parcel.writeString(datetime)
        parcel.writeString(transaction_type)
        // type is the only nullable field, so it may be written as null, and it is read back
        // without an assertion so that null survives the round trip.
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionPayloadRecord> {
            override fun createFromParcel(parcel: Parcel): TransactionPayloadRecord {
                // The non-null assertions on the other strings hold because those properties are
                // non-nullable and so are never written as null.
                return TransactionPayloadRecord(
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TransactionPayloadRecord?> {
                return arrayOfNulls(size)
            }
        }
    }

}
