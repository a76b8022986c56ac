/*
 * Holds an optional numeric code together with a Description, and writes both into a Parcel by
 * hand.
 */
package ig.milio.android.data.model.mediaofuser

import android.os.Parcel
import android.os.Parcelable

data class Message(
    val code: Int? = 0,
    val description: Description
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            // A leading flag tells whether the nullable code follows
            override fun createFromParcel(parcel: Parcel) = Message(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                kotlinx.parcelize.parcelableCreator<Description>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Message>(size)
        }
    }

    /**
     * Field order here must mirror createFromParcel: presence flag, then code when present, then
     * Description's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        description.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0
}
