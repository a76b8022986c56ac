/*
 * Holds one wallet balance for a currency, with every field nullable, and makes it Parcelable.
 * Nullable numbers use a flag-then-value encoding while strings are written directly, and CREATOR
 * must read in exactly the write order.
 */
package ig.milio.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable

data class WalletPayload(
        var id: Int? = 0,
        var user_id: String? = "",
        var currency_name: String? = "",
        var currency_shortcut: String? = "",
        var balance: Double? = 0.0,
        var currency_id: Int? = 0

      ) : Parcelable {

    // Nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        // For example, id 5 writes 1 then 5, while a null id writes only 0 and no value, so the
        // reader must check the flag first.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(user_id)
        parcel.writeString(currency_name)
        parcel.writeString(currency_shortcut)
        val balance = this.balance
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        }
        val currency_id = this.currency_id
        if (currency_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currency_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletPayload> {
            override fun createFromParcel(parcel: Parcel): WalletPayload {
                // Kotlin evaluates arguments left to right, so each flag is read just before its
                // value, matching the write order.
                return WalletPayload(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<WalletPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
