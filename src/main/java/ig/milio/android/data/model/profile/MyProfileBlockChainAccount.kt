/*
 * Carries a boolean status and an address string across Android Parcels in a fixed field order.
 */
package ig.milio.android.data.model.profile

import android.os.Parcel
import android.os.Parcelable

data class MyProfileBlockChainAccount(
    var status: Boolean = false,
    var address: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as ints: true becomes 1, false becomes 0.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyProfileBlockChainAccount> {
        override fun createFromParcel(parcel: Parcel): MyProfileBlockChainAccount {
            // Any nonzero int reads as true; reads follow the write order, int then string.
            return MyProfileBlockChainAccount(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MyProfileBlockChainAccount?> {
            return arrayOfNulls(size)
        }
    }
}
