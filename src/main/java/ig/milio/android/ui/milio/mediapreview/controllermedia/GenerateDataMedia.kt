/*
 * Builds the option lists that the media preview's settings sheets show. combineDataMediaTypePost
 * wraps each news-feed media record in a ContentMedia that carries its own fresh settings and
 * speed lists. getListQualityMediaToMaterialViewHolder turns a player's current track selection
 * into a quality list that starts with an "Auto" entry. The settings entry keys "QUALITY_MEDIA",
 * "SPEED" and "CANCEL_DIALOG" are the values that other code can match on.
 */
package ig.milio.android.ui.milio.mediapreview.controllermedia

import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller.ListFunctionSettingModel
import ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller.ListQualityModel
import ig.milio.android.ui.milio.mediapreview.bottomsheetcontroller.ListSpeedModel
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia

object GenerateDataMedia {

    /**
     * Order here is the order shown in the settings sheet: quality, speed, then cancel.
     */
    private fun getDataSettingToMaterialViewHolder(): ArrayList<ListFunctionSettingModel> {
        val listFunction = ArrayList<ListFunctionSettingModel>()
        return listFunction.apply {
            add(ListFunctionSettingModel((R.drawable.ic_setting_fill_black), "Quality", "QUALITY_MEDIA"))
            add(ListFunctionSettingModel((R.drawable.ic_baseline_av_timer_24), "Playback speed", "SPEED"))
            add(ListFunctionSettingModel((R.drawable.ic_close), "Cancel", "CANCEL_DIALOG"))
        }
    }

    /**
     * Only "Normal" (1f) starts selected, so a new item defaults to normal playback speed.
     */
    private fun getListPlayBackSpeedToViewHolder(): ArrayList<ListSpeedModel> {
        val listSpeedModel = ArrayList<ListSpeedModel>()
        return listSpeedModel.apply {
            add(ListSpeedModel("0.25x", false, 0.25f))
            add(ListSpeedModel("0.5x", false, 0.5f))
            add(ListSpeedModel("0.75x", false, 0.75f))
            add(ListSpeedModel("Normal",true, 1f))
            add(ListSpeedModel("1.25x", false, 1.25f))
            add(ListSpeedModel("1.5x", false, 1.5f))
            add(ListSpeedModel("1.75x", false, 1.75f))
            add(ListSpeedModel("2x",false, 2f))
        }
    }

    /**
     * Reads only the selection at index 0 of the array. The result always holds at least the
     * "Auto" entry, even when no track has a usable height.
     */
    fun getListQualityMediaToMaterialViewHolder(trackSelections: TrackSelectionArray, currentWidth: Int, currentHeight: Int, currentBitrate: Int): ArrayList<ListQualityModel> {

        // Throws if there is no selection at index 0. Otherwise this is the number of tracks in
        // that selection, and zero skips the loop.
        val rendererRow: Int = trackSelections[0]!!.length()

        val listQualityHls = ArrayList<ListQualityModel>()
        if (rendererRow > 0) {

            var lastHeight = 0

            // Example: with track heights 720, 720, 480, -1, 720, the list gets 720, 480, 720.
            // Only adjacent repeats are dropped, so duplicates can still remain.
            repeat(rendererRow) { rowQuality ->

                val bitrate = trackSelections[0]!!.getFormat(rowQuality).bitrate

                val width = trackSelections[0]!!.getFormat(rowQuality).width

                val height = trackSelections[0]!!.getFormat(rowQuality).height

                // The label is built from the height alone, so a 1280x720 track shows as "720p".
                val screenQualityName = height.toString() + "p"

                // Skip consecutive tracks with the same height and tracks without a known height
                if (lastHeight != trackSelections[0]!!.getFormat(rowQuality).height
                        && trackSelections[0]!!.getFormat(rowQuality).height > 0) {

                    lastHeight = trackSelections[0]!!.getFormat(rowQuality).height

                    listQualityHls.add(ListQualityModel(screenQualityName, false, width, height, bitrate))
                }
            }

        }
        // sortedBy keeps equal heights in their input order, and reversed then gives the tallest
        // first. For 720, 480, 720 the result is 720, 720, 480.
        val list: ArrayList<ListQualityModel> = ArrayList(listQualityHls.sortedBy { it.height }.reversed())

        // "Auto" goes in front as the selected entry and uses the caller's current size and
        // bitrate, not values taken from a track.
        list.add(0, ListQualityModel("Auto", true, currentWidth, currentHeight, currentBitrate))

        return list
    }

    /**
     * Returns one item per record in input order, and every item gets the same viewType name.
     */
    fun combineDataMediaTypePost(newsFeedRecordMedia: ArrayList<NewsFeedRecordMedia>, viewType: MPAdapter.MediaType): ArrayList<ContentMedia> {
        val contentMedia = ArrayList<ContentMedia>()

        for (i in newsFeedRecordMedia) {
            contentMedia.add(ContentMedia(media = i.access_url.toString(), viewType = viewType.name, listFunctionSetting = getDataSettingToMaterialViewHolder(), listPlayBackSpeed = getListPlayBackSpeedToViewHolder()))
        }
        return contentMedia
    }

}
