/*
 * Reacts to rotation, scrolling, back presses and photo saving on the professional preview screen,
 * working on a PMPActivity and its MPAdapter. A rotation change goes to either the portrait path
 * or the landscape path. Each path passes a rotate value to the adapter, may set the time bar's
 * bottom margin, calls build(), and then shows or hides the system UI. The helper reads the
 * activity's mStoreDataMP flags, mViewHelper and mListContentMedia. On back, video players are
 * released before the activity finishes.
 */
package ig.milio.android.ui.milio.mediapreview.professionalpreview

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import ig.milio.android.databinding.ActivityProfessionalMediaPreviewBinding
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.mediahelper.MediaPreviewHelper
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.Constant
import ig.milio.android.util.tool.SystemUIUtils
import ig.milio.android.util.view.UiHelper

object PMPLogicHelper {

    fun setConfigurationRotate(
        activity: PMPActivity, mMediaPreviewAdapter: MPAdapter, orientation: Int
    ) {
        // Only portrait and landscape are handled. Any other orientation value leaves the views
        // unchanged.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setViewPortrait(activity, mMediaPreviewAdapter)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setViewLandscape(activity, mMediaPreviewAdapter)
            }
        }
    }

    private fun setViewPortrait(activity: PMPActivity, mMediaPreviewAdapter: MPAdapter) {

        // The reaction container comes back only when the controller is visible and the container
        // is enabled. Otherwise the adapter gets rotate value 1 with no bottom margin passed
        // before build().
        if (activity.mStoreDataMP.isControllerVisible &&
            activity.mStoreDataMP.isEnableContainerReact
        ) {

            activity.mViewHelper.fastShowContainerReact()

            // The stored container height is converted with UiHelper.dip2px before it is used as
            // the time bar's bottom margin.
            mMediaPreviewAdapter.setMarginBottomToTimeBar(
                UiHelper.dip2px(
                    activity.applicationContext,
                    activity.mStoreDataMP.heightContainerReact
                )
            )
                .setCurrentRotate(1)
                .build()

        } else {

            mMediaPreviewAdapter.setCurrentRotate(1).build()
        }

        SystemUIUtils.showSystemUI(activity)
    }

    private fun setViewLandscape(activity: PMPActivity, mMediaPreviewAdapter: MPAdapter) {

        // Landscape hides the container and sets the margin to 0 whatever the stored flags are.
        // Unlike portrait, it passes rotate value 2.
        activity.mViewHelper.fastHideContainerReact()

        mMediaPreviewAdapter.setCurrentRotate(2)
            .setMarginBottomToTimeBar(0)
            .build()

        SystemUIUtils.hideSystemUi(activity)
    }

    fun updateViewMediaWhenScroll(
        contentMedia: ContentMedia, adapter: MPAdapter, position: Int
    ) {

        // The flag is cleared for every media type before any rebind.
        contentMedia.playWhenReady = false

        // Only image items are rebound through notifyItemChanged. Other types get just the flag
        // change.
        if (FileChecker.isImageFile(contentMedia.media)) {
            adapter.notifyItemChanged(position)
        }
    }

    fun onUserClickBack(activity: PMPActivity) {

        // While the full caption is on screen, back goes to the caption toggle and the screen
        // stays open. The cast expects the activity's binding to be this type.
        if ((activity.mViewBinding as ActivityProfessionalMediaPreviewBinding).txtFullCaption.isShown) {

            activity.mViewHelper.shouldShowViewFullCaptionOrNot()

        } else {

            // Players are released before finish(), so the screen closes only after its video
            // players are released.
            releaseAllPlayer(activity.mListContentMedia)

            activity.finish()
        }
    }

    fun checkPermissionStorageForSavePhoto(activity: AppCompatActivity, linkPhoto: String) {
        // If either read or write permission is missing, both are requested together. In that case
        // the save dialog is not shown during this call, and the answer comes back through the
        // activity's permission result callback with Constant.REQUEST_STORAGE_PERMISSION.
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), Constant.REQUEST_STORAGE_PERMISSION
            )

        } else {

            MediaPreviewHelper.showDialogSavePhoto(activity, linkPhoto)
        }
    }

    /**
     * Only items whose media FileChecker reports as video are released. Items with a null
     * exoPlayer are skipped.
     */
    private fun releaseAllPlayer(mListContentMedia: ArrayList<ContentMedia>) {
        mListContentMedia.forEach {
            if (FileChecker.isVideoFile(it.media)) {
                it.exoPlayer?.release()
            }
        }
    }

    /**
     * Pauses the player of every item, whatever the media type, but does not release it.
     */
    fun pausePlayer(mListContentMedia: ArrayList<ContentMedia>) {
        mListContentMedia.forEach {
            it.exoPlayer?.pause()
        }
    }
}
