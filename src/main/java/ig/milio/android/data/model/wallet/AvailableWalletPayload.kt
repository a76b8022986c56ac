/*
 * Describes a currency by numeric id, name, symbol and shortcut, and implements Parcelable so an
 * instance can travel inside an Android Parcel, such as a Bundle.
 */
package ig.milio.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable

data class AvailableWalletPayload(
    val currency_id: Int,
    val currency_name: String,
    val currency_symbol: String,
    val currency_shortcut: String
) : Parcelable {

    /**
     * Writes the four fields in declaration order, and createFromParcel reads them back in exactly
     * this order; swapping either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currency_id)
        parcel.writeString(currency_name)
        parcel.writeString(currency_symbol)
        parcel.writeString(currency_shortcut)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableWalletPayload> {
        override fun createFromParcel(parcel: Parcel): AvailableWalletPayload {
            // Each readString() is asserted with !!, so reading a null string here throws
            // NullPointerException.
            return AvailableWalletPayload(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<AvailableWalletPayload?> {
            return arrayOfNulls(size)
        }
    }

}
