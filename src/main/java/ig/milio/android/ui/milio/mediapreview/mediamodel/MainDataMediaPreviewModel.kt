package ig.milio.android.ui.milio.mediapreview.mediamodel

import android.os.Parcel
import android.os.Parcelable
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter

/**
 * What a media preview screen opens with (extra "DATA_MEDIA_PREVIEW"): the record, the one item to
 * show alone (null shows all of them), the item clicked and how the items are shown.
 */
data class MainDataMediaPreviewModel(
    var newsFeedRecordsObject: NewsFeedRecordsObject,
    var onlyPosition: Int?,
    var positionMediaClicked: Int,
    var viewType: MPAdapter.MediaType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        newsFeedRecordsObject.writeToParcel(parcel, flags)
        if (onlyPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onlyPosition!!)
        }
        parcel.writeInt(positionMediaClicked)
        parcel.writeString(viewType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MainDataMediaPreviewModel> {
        override fun createFromParcel(parcel: Parcel): MainDataMediaPreviewModel {
            return MainDataMediaPreviewModel(
                NewsFeedRecordsObject.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                MPAdapter.MediaType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MainDataMediaPreviewModel?> {
            return arrayOfNulls(size)
        }
    }
}
