/*
 * Holds one media item's preview state (source string, view type, setting, quality and speed
 * lists, player handles and playback options) and converts it to and from an Android Parcel.
 * writeToParcel and createFromParcel must handle fields in the same order. Each nullable scalar is
 * preceded by a 0/1 presence flag, the nullable quality list by a flag and then a size, and the
 * non-null lists by a size only. The player and track selector are always written as null, so a
 * restored instance carries neither and needs new ones.
 */
package ig.milio.android.ui.milio.mediapreview.mediamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller.ListFunctionSettingModel
import ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller.ListQualityModel
import ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller.ListSpeedModel

/**
 * The defaults apply only when this is built directly; restoring from a parcel passes every value
 * explicitly, so a stored null comes back as null rather than, for example, 1000 for
 * maxBitrateVideo.
 */
data class ContentMedia(
    var media: String,
    var viewType: String,
    var thumbnailVideo: String? = "",
    var screenRotation: Int? = 1,
    var listFunctionSetting: ArrayList<ListFunctionSettingModel>,
    var listQuality: ArrayList<ListQualityModel>? = null,
    var listPlayBackSpeed: ArrayList<ListSpeedModel>,
    var statusMedia: CurrentQualityMedia? = null,
    var exoPlayer: SimpleExoPlayer? = null,
    var defaultTrackSelector: DefaultTrackSelector? = null,
    var maxBitrateVideo: Int? = 1000,
    var playWhenReady: Boolean? = false,
    var marginBottomTimeBar: Int? = 0,
    var controllerTimeout: Int? = 0

    ) : Parcelable {


    companion object CREATOR : Parcelable.Creator<ContentMedia> {
        override fun createFromParcel(parcel: Parcel): ContentMedia {
            // The non-null assertions throw if the string read at this position is null.
            val media = parcel.readString()!!
            val viewType = parcel.readString()!!
            val thumbnailVideo = parcel.readString()
            // The presence flag is read first and the value only when the flag is nonzero:
            // rotation 1 is stored as 1,1 and read back as 1, while null is stored as a single 0.
            val screenRotation = if (parcel.readInt() == 0) null else parcel.readInt()
            val listFunctionSettingSize = parcel.readInt()
            // The size is also the initial capacity, and each element consumes its own bytes in
            // turn, so this count must match what writeToParcel wrote.
            val listFunctionSetting = ArrayList<ListFunctionSettingModel>(listFunctionSettingSize)
            for (i in 0 until listFunctionSettingSize) {
                listFunctionSetting.add(ListFunctionSettingModel.CREATOR.createFromParcel(parcel))
            }
            // An empty list is stored as 1,0 and a missing one as 0, so the two cases stay
            // distinct after restoring.
            val listQuality = if (parcel.readInt() == 0) null else {
                val listQualitySize = parcel.readInt()
                val list = ArrayList<ListQualityModel>(listQualitySize)
                for (i in 0 until listQualitySize) {
                    list.add(ListQualityModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val listPlayBackSpeedSize = parcel.readInt()
            val listPlayBackSpeed = ArrayList<ListSpeedModel>(listPlayBackSpeedSize)
            for (i in 0 until listPlayBackSpeedSize) {
                listPlayBackSpeed.add(ListSpeedModel.CREATOR.createFromParcel(parcel))
            }
            // The flag decides whether CurrentQualityMedia reads its own fields from the parcel at
            // this position.
            val statusMedia = if (parcel.readInt() == 0) null else CurrentQualityMedia.CREATOR.createFromParcel(parcel)
            // writeToParcel stores null here, so these reads yield null; they still advance past
            // the two written values.
            val exoPlayer = parcel.readValue(ContentMedia::class.java.classLoader) as SimpleExoPlayer?
            val defaultTrackSelector = parcel.readValue(ContentMedia::class.java.classLoader) as DefaultTrackSelector?
            val maxBitrateVideo = if (parcel.readInt() == 0) null else parcel.readInt()
            // The stored flag and value are decoded back into a Boolean: false is stored as 1,0
            // and read back as false, and null is stored as 0 and read back as null.
            val playWhenReady = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val marginBottomTimeBar = if (parcel.readInt() == 0) null else parcel.readInt()
            val controllerTimeout = if (parcel.readInt() == 0) null else parcel.readInt()

            // All fourteen values are passed positionally, so their order has to match the
            // constructor parameters.
            return ContentMedia(
                media, viewType, thumbnailVideo, screenRotation,
                listFunctionSetting, listQuality, listPlayBackSpeed, statusMedia,
                exoPlayer, defaultTrackSelector, maxBitrateVideo,
                playWhenReady, marginBottomTimeBar, controllerTimeout
            )
        }

        override fun newArray(size: Int): Array<ContentMedia?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Each value written here must be read back at the same position in createFromParcel, or later
     * fields will be misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(media)
            writeString(viewType)
            writeString(thumbnailVideo)
            if (screenRotation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(screenRotation!!)
            }

            // Write listFunctionSetting
            writeInt(listFunctionSetting.size)
            for (item in listFunctionSetting) {
                item.writeToParcel(this, flags)
            }

            // Write listQuality
            if (listQuality == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written only after the presence flag, matching the nested read in
                // createFromParcel.
                writeInt(listQuality!!.size)
                for (quality in listQuality!!) {
                    quality.writeToParcel(this, flags)
                }
            }

            // Write listPlayBackSpeed
            writeInt(listPlayBackSpeed.size)
            for (speed in listPlayBackSpeed) {
                speed.writeToParcel(this, flags)
            }

            // Write statusMedia
            if (statusMedia == null) {
                writeInt(0)
            } else {
                writeInt(1)
                statusMedia!!.writeToParcel(this, flags)
            }

            // exoPlayer and defaultTrackSelector cannot be parceled, so null is written in their place
           writeValue(null)
            writeValue(null)

            // Write maxBitrateVideo
            if (maxBitrateVideo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxBitrateVideo!!)
            }

            // Write playWhenReady
            if (playWhenReady == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an Int after its flag, because the value is written
                // with writeInt.
                writeInt(if (playWhenReady!!) 1 else 0)
            }

            // Write marginBottomTimeBar
            if (marginBottomTimeBar == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(marginBottomTimeBar!!)
            }

            // Write controllerTimeout
            if (controllerTimeout == null) {
                writeInt(0)
            } else {
                // controllerTimeout is the last value in the layout; a new field must be added at
                // the same position in both methods.
                writeInt(1)
                writeInt(controllerTimeout!!)
            }
        }

    }
}
