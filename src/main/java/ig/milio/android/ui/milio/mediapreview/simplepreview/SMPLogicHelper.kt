/*
 * Handles rotation, scrolling and player teardown for the simple preview screen, on any
 * AppCompatActivity and its MPAdapter. Rotation passes 1 for portrait or 2 for landscape to
 * setCurrentRotate, calls build(), then shows or hides the system UI. No reaction container or
 * time bar margin is involved. The player helpers work on the shared list of ContentMedia items.
 */
package ig.milio.android.ui.milio.mediapreview.simplepreview

import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.controllermedia.ExtensionChecker
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.tool.SystemUIUtils

object SMPLogicHelper {

    fun setConfigurationRotate(
        activity: AppCompatActivity, mMediaPreviewAdapter: MPAdapter, orientation: Int
    ) {

        //Check the screen orientation
        when (orientation) {
            // Any orientation other than these two leaves the views unchanged.
            Configuration.ORIENTATION_PORTRAIT -> {
                setViewPortrait(activity, mMediaPreviewAdapter)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setViewLandscape(activity, mMediaPreviewAdapter)
            }
        }
    }

    /**
     * Function to set the portrait rotation on the adapter and show the systemUI
     * when the current screen orientation is [Configuration.ORIENTATION_PORTRAIT]
     */
    private fun setViewPortrait(activity: AppCompatActivity, mMediaPreviewAdapter: MPAdapter) {

        mMediaPreviewAdapter
            .setCurrentRotate(1)
            .build()

        SystemUIUtils.showSystemUI(activity)
    }

    /**
     * Function to set the landscape rotation on the adapter and hide the systemUI
     * when the current screen orientation is [Configuration.ORIENTATION_LANDSCAPE]
     */
    private fun setViewLandscape(activity: AppCompatActivity, mMediaPreviewAdapter: MPAdapter) {

        mMediaPreviewAdapter.setCurrentRotate(2).build()

        SystemUIUtils.hideSystemUi(activity)
    }

    /**
     * This one is public. It detects video through ExtensionChecker's isVideo on the media rather
     * than through FileChecker, and it skips items without a player.
     */
    fun releaseAllPlayer(mListContentMedia: ArrayList<ContentMedia>) {

        mListContentMedia.forEach {

            if (with(ExtensionChecker) { it.media.isVideo() }) {
                it.exoPlayer?.release()
            }
        }
    }

    /**
     * Pauses the players of all media types but does not release them; releasing is left to
     * releaseAllPlayer.
     */
    fun pauseAllPlayer(mListContentMedia: ArrayList<ContentMedia>) {

        mListContentMedia.forEach {

            it.exoPlayer?.pause()
        }
    }

    /**
     * Clears playWhenReady on every item but rebinds only images. Video items get only the flag
     * change.
     */
    fun updateViewMediaWhenScroll(
        contentMedia: ContentMedia,
        adapter: MPAdapter,
        position: Int
    ) {

        contentMedia.playWhenReady = false

        if (FileChecker.isImageFile(contentMedia.media)) {
            adapter.notifyItemChanged(position)
        }
    }
}
