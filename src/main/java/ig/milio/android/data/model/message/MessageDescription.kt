/*
 * Holds one text in two language fields, kh and en, and moves it through an Android Parcel as two
 * strings in that order.
 */
package ig.milio.android.data.model.message

import android.os.Parcel
import android.os.Parcelable

data class MessageDescription(
    val kh: String,
    val en: String): Parcelable {


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MessageDescription> = object : Parcelable.Creator<MessageDescription> {

            override fun createFromParcel(source: Parcel): MessageDescription {
                return MessageDescription(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MessageDescription?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kh)
        dest.writeString(en)
    }

}
