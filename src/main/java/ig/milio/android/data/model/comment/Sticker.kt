/*
 * Describes a sticker and lets Android pass it between components by flattening it into a Parcel
 * and rebuilding it from one.
 */
package ig.milio.android.data.model.comment

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Sticker(
    var _id: String = "",
    var name: String = "",
    var slug: String = "",
    var emotion: ArrayList<String> = arrayListOf(),
    var description: String = "",
    var featured: String = "",
    var creator: String = "",
    var createdAt: Long = 0L,
    var status: String = "",
    var type: String = "",
) : Parcelable {

    /**
     * Writes every field in constructor order, and createFromParcel reads them back by position,
     * so adding, removing or reordering a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeStringList(emotion)
        parcel.writeString(description)
        parcel.writeString(featured)
        parcel.writeString(creator)
        parcel.writeLong(createdAt)
        parcel.writeString(status)
        parcel.writeString(type)
    }

    /**
     * Returns zero because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        /**
         * Rebuilds a Sticker by reading values in the exact sequence writeToParcel wrote them;
         * each !! assertion throws if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): Sticker {
            return Sticker(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }
}
