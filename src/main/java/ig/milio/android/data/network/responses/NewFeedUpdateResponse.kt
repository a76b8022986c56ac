/*
 * Carries the reply to a feed update, with optional status, post data, message and HTTP code, as a
 * Parcelable. Every field defaults, so it can be built with no arguments. writeToParcel writes
 * each of the four fields as a presence flag followed by its value, and createFromParcel reads
 * them back in the same order.
 */
package ig.milio.android.data.network.responses

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.message.Message

data class NewFeedUpdateResponse(
    val status: Int? = 0,
    val data: PostNewFeedInfo? = null,
    val message: Message? = null,
    val httpCode: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A status of 200 writes 1 then 200; a null status writes only 0.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
        if (httpCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(httpCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewFeedUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): NewFeedUpdateResponse {
            // Arguments are evaluated left to right, so each flag is read just before its value;
            // reordering them would break decoding.
            return NewFeedUpdateResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else PostNewFeedInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NewFeedUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
