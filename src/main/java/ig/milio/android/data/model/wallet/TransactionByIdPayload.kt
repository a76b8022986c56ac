/*
 * Carries one transaction's ids, amount, sender, receiver, note, timestamp and type, and
 * implements Parcelable by writing and reading them in one fixed sequence.
 */
package ig.milio.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable

data class TransactionByIdPayload(
    val transaction_id: String,
    val currency_id: Int,
    val amount: Double,
    val sender_id: String,
    val receiver_id: String,
    val uuid: String,
    val note: String,
    val datetime: String,
    val transaction_type: String
) : Parcelable {

    /**
     * This order is the parcel layout: String, Int, Double, then six Strings, and createFromParcel
     * must read in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transaction_id)
        parcel.writeInt(currency_id)
        // The double is written with writeDouble and read with readDouble, so the amount keeps its
        // exact value across the round trip.
        parcel.writeDouble(amount)
        parcel.writeString(sender_id)
        parcel.writeString(receiver_id)
        parcel.writeString(uuid)
        parcel.writeString(note)
        parcel.writeString(datetime)
        parcel.writeString(transaction_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionByIdPayload> {
        /**
         * The reads mirror the writes one for one, and each string is asserted non-null with !!.
         */
        override fun createFromParcel(parcel: Parcel): TransactionByIdPayload {
            return TransactionByIdPayload(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a sized array of nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<TransactionByIdPayload?> {
            return arrayOfNulls(size)
        }
    }

}
