/*
 * Holds the details of one place and parcels them field by field, passing each address component,
 * the geometry and each photo to its own writeToParcel and CREATOR. Lists are written as a count
 * followed by their items. Each nullable photo list, rating and rating total is preceded by an int
 * flag, 0 for null and 1 for present, which the private constructor checks before reading the
 * value. Reader and writer must keep the same order.
 */
package ig.milio.android.data.model.checkin

import android.os.Parcel
import android.os.Parcelable

data class PlaceDetailResult(
    val address_components: ArrayList<PlaceAddressComponent>,
    val formatted_address: String,
    val geometry: PlaceDetailGeometry,
    val icon: String?,
    val name: String,
    val photos: ArrayList<PlaceDetailPhoto>?,
    val rating: Double?,
    val types: List<String>?,
    val user_ratings_total: Int?,
    val url: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlaceDetailResult> {
        override fun createFromParcel(parcel: Parcel): PlaceDetailResult {
            return PlaceDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDetailResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Constructor arguments are evaluated left to right, so each parcel read happens in the order
     * the fields were written.
     */
    private constructor(parcel: Parcel) : this(
        ArrayList<PlaceAddressComponent>().apply {
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(PlaceAddressComponent.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        PlaceDetailGeometry.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ArrayList<PlaceDetailPhoto>().apply {
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(PlaceDetailPhoto.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(address_components.size)
        address_components.forEach { it.writeToParcel(this, flags) }
        writeString(formatted_address)
        geometry.writeToParcel(this, flags)
        writeString(icon)
        writeString(name)
        if (photos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(photos.size)
            photos.forEach { it.writeToParcel(parcel, flags) }
        }
        if (rating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(rating)
        }
        // types has no flag of its own. writeStringList writes a length that marks null, and
        // createStringArrayList turns that length back into null.
        writeStringList(types)
        if (user_ratings_total == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(user_ratings_total)
        }
        writeString(url)
    }
}
