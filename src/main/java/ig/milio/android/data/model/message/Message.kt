/*
 * Carries a numeric code and an optional two-language description across Android Parcels;
 * writeToParcel and CREATOR must read and write the same field order: code, presence flag, then
 * the description's strings.
 */
package ig.milio.android.data.model.message

import android.os.Parcel
import android.os.Parcelable

data class Message(
    val code: Int,
    val description: MessageDescription?
): Parcelable {


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {

            override fun createFromParcel(source: Parcel): Message {
                return Message(
                    source.readInt(),
                    if (source.readInt() == 0) null else MessageDescription.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        if (description == null) dest.writeInt(0) else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
    }

}
