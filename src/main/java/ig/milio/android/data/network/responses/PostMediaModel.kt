/*
 * Holds seven optional strings and makes them Parcelable. writeToParcel writes each string in
 * declaration order, and the parcel constructor reads them back in that same order. Because the
 * values carry no names in the parcel, both lists must stay in step.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable

data class PostMediaModel(
        val title: String? = "",
        val description: String? = "",
        val access_url: String? = "",
        val type: String? = "",
        val thumbnail: String? = "",
        val _id: String? = "",
        val approvedStatus: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * No presence flags are needed because writeString encodes null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(access_url)
        parcel.writeString(type)
        parcel.writeString(thumbnail)
        parcel.writeString(_id)
        parcel.writeString(approvedStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds an instance through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PostMediaModel> {
        override fun createFromParcel(parcel: Parcel): PostMediaModel {
            return PostMediaModel(parcel)
        }

        override fun newArray(size: Int): Array<PostMediaModel?> {
            return arrayOfNulls(size)
        }
    }

}
