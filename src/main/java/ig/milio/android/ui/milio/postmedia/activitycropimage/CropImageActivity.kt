/*
 * Lets the user frame each piece of gallery media in a preview crop view at one shared aspect
 * ratio, then turns every item into a cropped thumbnail file and returns the list. onCreate reads
 * the media list from the intent and sets the ratio from the first item. It then fills a
 * horizontal RecyclerView, whose callbacks load an item into the preview and set globalPosition.
 * Each touch release on the preview saves that item's view state as JSON and marks it uncropped.
 * Done starts a chain in which processCropImage and checkIndexThatRemain call each other on the
 * main handler until indexCropImage reaches the list size. All methods read and change
 * dataMediaForCrop and its items in place.
 */
package ig.milio.android.ui.milio.postmedia.activitycropimage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.gallery.SaveViewSate
import ig.milio.android.databinding.ActivityCropImageBinding
import ig.milio.android.util.Constant
import ig.milio.android.util.media.ModuleFunction
import ig.milio.android.util.view.toast
import org.kodein.di.generic.instance

/**
 * Clicks reach onClick because logic.initComponentClick receives this activity as the listener,
 * and onClick dispatches by view id.
 */
class CropImageActivity : BaseActivity<ActivityCropImageBinding, CropImageViewModel>(),
    View.OnClickListener {

    /**
     * Var factory
     */
    val mFactory: CropImageViewModelFactory by instance()

    /**
     * Var global
     */
    private var globalPosition: Int = 0
    /**
     * Position of the next item to crop. It only grows on success or on an already-cropped skip.
     * On failure the item is removed instead, so the same index then points at the following item.
     */
    private var indexCropImage = 0
    /**
     * Counts items dropped after a crop exception. It is read only when the chain ends, to show a
     * single warning toast.
     */
    private var cropFailedCount = 0
    /**
     * Nothing in this class reassigns it, so each crop is posted with a zero delay and runs on a
     * later pass of the main loop instead of inline.
     */
    private var timeDelay = 0L
    private val objectConverter = Gson()
    /**
     * Bound to the main looper, so the crop work touches the crop view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val util = ModuleFunction
    private val logic = CropImageLogicHelper
    private var dataMediaForCrop: ArrayList<GalleryModel> = arrayListOf()
    /**
     * The ratio starts at 1:1 until getDataIntent copies it from the first item. It also serves as
     * the "old" value that resetProcessCropIfChangeAspectRatio compares against.
     */
    private var currentAspectRatioWidth = 1
    private var currentAspectRatioHeight = 1
    /**
     * getDataIntent always overwrites this, and a missing extra yields false, not this default.
     */
    private var isNewPost = true

    /**
     * Override methods
     */
    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    /**
     * getDataIntent must run first because every later step reads dataMediaForCrop.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() inside getDataIntent does not return from onCreate, so the steps below still
        // run with an empty list.
        getDataIntent()
        checkTypePost(isNewPost)
        setDataToRvPreviewImage(dataMediaForCrop)
        processCheckStateImage()
        logic.initComponentClick(mViewBinding, this)
    }

    /**
     * GetDataIntent
     */
    private fun getDataIntent() {
        dataMediaForCrop = intent.getParcelableArrayListExtra("DATA_IMAGE_SELECTED") ?: arrayListOf()
        isNewPost = intent.getBooleanExtra("IS_NEW_POST", false)
        if (dataMediaForCrop.isNotEmpty()) {
            // Only the first item's ratio is read, and it is treated as the ratio for the whole
            // set.
            dataMediaForCrop.first().aspectRatioWidth?.let{currentAspectRatioWidth = it}
            dataMediaForCrop.first().aspectRatioHeight?.let{currentAspectRatioHeight = it}
        } else {
            finish()
            toast(this, getString(R.string.something_went_wrong_with_your_media))
        }
    }

    private fun checkTypePost(isNewPost: Boolean) {
        if (dataMediaForCrop.size > 0) {
            val ratioWidth = dataMediaForCrop[0].aspectRatioWidth
            val ratioHeight = dataMediaForCrop[0].aspectRatioHeight

            // When editing an existing post the ratio is fixed: the selector is hidden and the
            // stored ratio is applied. The !! throws if the first item has no ratio. Because
            // getDataIntent already copied the same values into the current ratio, no saved state
            // is cleared here.
            if (!isNewPost) {
                disableSelectorAspectRatio()
                setAspectRatioToViewCrop(ratioWidth!!, ratioHeight!!)
            }
        } else {
            finish()
        }
    }

    private fun disableSelectorAspectRatio() {
        mViewBinding.btnShowAspectRatio.visibility = View.GONE
        mViewBinding.controllerAspectRatio.visibility = View.GONE
    }

    /**
     * SetData to RecycleView
     */
    private fun setDataToRvPreviewImage(dataMedia: ArrayList<GalleryModel>) {
        val context = applicationContext

        // Both callbacks set globalPosition, so later touch snapshots go to the item now shown.
        // onSetImageToView also reapplies the current ratio through setImageForFirstIndex.
        val chooseImageAdapter = ChooseImageAdapter(
            context,
            object : ChooseImageAdapter.CallBackDataToImageEditing {
                override fun onDataUriSelected(position: Int) {
                    setImageToViewCrop(position)
                    globalPosition = position
                }

                override fun onSetImageToView(position: Int) {
                    val uriCompat = dataMediaForCrop[position]
                    setImageForFirstIndex(uriCompat)
                    globalPosition = position
                }
            })

        chooseImageAdapter.setDataToAdapter(dataMedia)
        chooseImageAdapter.setShowImageUserSelected(
            intent.getStringExtra("URI_MEDIA_SELECTED") ?: ""
        )
        mViewBinding.rvChooseImage.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvChooseImage.adapter = chooseImageAdapter
    }

    /**
     * The preview is reset before a saved JSON state is restored, so zoom left over from the
     * previously shown item does not carry over.
     */
    private fun setImageToViewCrop(position: Int) {
        val getMedia = dataMediaForCrop[position]
        // Only the exact type "video/mp4" takes the video path, which shows the thumbnail. Every
        // other type is loaded from mediaUri as an image.
        if (getMedia.typeMedia != "video/mp4") {
            mViewBinding.cropPreview.setImageFilePath(getMedia.mediaUri)
            mViewBinding.cropPreview.resetDisplay()
            if (getMedia.viewState != null) {
                val saveViewSate = objectConverter.fromJson(
                    getMedia.viewState, SaveViewSate::class.java
                )
                mViewBinding.cropPreview.restoreState(saveViewSate.saveState)
            }
        } else {
            mViewBinding.cropPreview.setImageFilePath(getMedia.thumbnailVideo)
            mViewBinding.cropPreview.resetDisplay()
            if (getMedia.viewState != null) {
                val saveViewSate = objectConverter.fromJson(
                    getMedia.viewState, SaveViewSate::class.java
                )
                mViewBinding.cropPreview.restoreState(saveViewSate.saveState)
            }
        }
    }

    private fun setImageForFirstIndex(dataMedia: GalleryModel) {
        // The arguments equal the current ratio, so the reset step inside finds no change and
        // keeps saved states.
        setAspectRatioToViewCrop(currentAspectRatioWidth, currentAspectRatioHeight)
        if (dataMedia.typeMedia != "video/mp4") {
            setImageMediaToFirstView(dataMedia)
        } else {
            setVideoMediaToFirstView(dataMedia)
        }
    }

    /**
     * The preview and the crop view get the same ratio, so the produced crop matches what the user
     * framed.
     */
    private fun setAspectRatioToViewCrop(stateRatioWidth: Int, stateRatioHeight: Int) {
        mViewBinding.cropPreview.setAspectRatio(stateRatioWidth, stateRatioHeight)
        mViewBinding.cropImage.setAspectRatio(stateRatioWidth, stateRatioHeight)
        // This must run before the current ratio is updated, because it detects a change by
        // comparing against the old values.
        resetProcessCropIfChangeAspectRatio(stateRatioWidth, stateRatioHeight)
        currentAspectRatioWidth = stateRatioWidth
        currentAspectRatioHeight = stateRatioHeight
    }

    /**
    LoopCropImage
     */
    private fun loopCropImage() {
        // The first crop starts 200 ms after the wait dialog is shown.
        CropImageAlert.showPleaseWaitDialog(this)
        Handler().postDelayed({
            try {
               processCropImage(indexCropImage)
            } catch (error: Exception){
                // This catch only covers the first item. Later items run in their own posted
                // callbacks, which have their own try blocks. The wait dialog closes, so the user
                // can go on.
                runOnUiThread{
                    CropImageAlert.dismissPleaseWaitDialog(this)
                    toast(this, getString(R.string.something_went_wrong_with_your_media))
                }
            }
        }, 200)
    }

    /**
     * Drives the crop chain. Each finished or failed crop calls this, and it starts the next item
     * or ends the chain. Example with three items where the second fails: index 0 succeeds and
     * becomes 1; item 1 throws and is removed, so the size drops to 2; index 1 is now the former
     * third item, which succeeds and becomes 2; 2 equals the size, so the result is set and the
     * crop_image_broken toast appears.
     */
    private fun checkIndexThatRemain() {
        if (indexCropImage < dataMediaForCrop.size) {
            processCropImage(indexCropImage)
        } else {
            // If every item failed and was removed, the list is empty and the screen closes with
            // an error toast.
            if (dataMediaForCrop.size > 0) {
                logic.setResultForGalleryActivity(this, dataMediaForCrop)
                if (cropFailedCount > 0) toast(this, getString(R.string.crop_image_broken))
            } else {
                finish()
                toast(this, getString(R.string.something_went_wrong_with_your_media))
            }
        }
    }

    private fun processCropImage(positionImage: Int) {
        // Gson returns null for a null JSON string, so an item that was never touched gives a null
        // state and is cropped at the default framing.
        val objectSaveViewSate: SaveViewSate? = objectConverter.fromJson(
            dataMediaForCrop[positionImage].viewState, SaveViewSate::class.java
        )
        var isVideo = dataMediaForCrop[positionImage].typeMedia == "video/mp4"

        if (!isVideo) {
            // The source is set before posting, so the delayed block can reset the view and
            // restore the saved framing on the right image.
            mViewBinding.cropImage.setImageForCrop(dataMediaForCrop[positionImage].mediaUri)

            // Items already cropped skip work and keep their earlier thumbnail file. A touch or a
            // ratio change sets cropped back to false to force a new crop.
            if (dataMediaForCrop[positionImage].cropped == false) {
                handler.postDelayed({
                    try {
                        mViewBinding.cropImage.resetDisplay()
                        objectSaveViewSate?.saveState?.let {
                            mViewBinding.cropImage.restoreState(
                                it
                            )
                        }

                        val bitmap = mViewBinding.cropImage.croppedImage

                        val fileThumbnail = util.bitmapToFile(
                            applicationContext, bitmap, positionImage
                        )
                        // The file path and the cropped flag are written onto the shared item,
                        // which is the list handed back at the end.
                        dataMediaForCrop[positionImage].fileCropThumbnailFromStorage = fileThumbnail
                        dataMediaForCrop[positionImage].cropped = true
                        indexCropImage += 1
                        checkIndexThatRemain()
                    } catch (error: Exception) {
                          cropFailedCount += 1
                          // Here positionImage equals indexCropImage, so the failed item itself is
                          // removed and the index is not advanced.
                          if (indexCropImage < dataMediaForCrop.size) dataMediaForCrop.removeAt(indexCropImage)
                          checkIndexThatRemain()
                    }
                }, timeDelay)
            } else {
                indexCropImage += 1
                checkIndexThatRemain()
            }
        } else {
            // For videos only the thumbnail frame is cropped, and it is stored the same way as an
            // image crop.
            mViewBinding.cropImage.setImageForCrop(dataMediaForCrop[positionImage].thumbnailVideo)

            if (dataMediaForCrop[positionImage].cropped == false) {
                handler.postDelayed({
                    try {
                        mViewBinding.cropImage.resetDisplay()
                        objectSaveViewSate?.saveState?.let {
                            mViewBinding.cropImage.restoreState(
                                it
                            )
                        }

                        val bitmap = mViewBinding.cropImage.croppedImage

                        val fileThumbnail = util.bitmapToFile(
                            applicationContext, bitmap, positionImage
                        )
                        dataMediaForCrop[positionImage].fileCropThumbnailFromStorage = fileThumbnail
                        dataMediaForCrop[positionImage].cropped = true
                        indexCropImage += 1
                        checkIndexThatRemain()
                    } catch (error: Exception) {
                        cropFailedCount += 1
                        if (indexCropImage < dataMediaForCrop.size) dataMediaForCrop.removeAt(indexCropImage)
                        checkIndexThatRemain()
                    }
                }, timeDelay)
            } else {
                indexCropImage += 1
                checkIndexThatRemain()
            }
        }
    }

    private fun processCheckStateImage() {
        // Each finger release schedules a snapshot 200 ms later of the preview's state into the
        // item at globalPosition. It also clears cropped so Done crops that item again.
        mViewBinding.cropPreview.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                Handler().postDelayed({
                    val saveViewSate = SaveViewSate()
                    saveViewSate.saveState = mViewBinding.cropPreview.saveState()
                    val builderGson = GsonBuilder().setPrettyPrinting().create()
                    val tmpJson = objectConverter.toJson(saveViewSate)
                    dataMediaForCrop[globalPosition].viewState = tmpJson
                    dataMediaForCrop[globalPosition].cropped = false
                }, 200)
            }

            // Returning false leaves the gesture to the crop view's own touch handling.
            return@setOnTouchListener false
        }
    }

    /**
     * Toggles the ratio panel: hiding slides it down by its own height and fades it, showing
     * slides it back to 0 and fades it in.
     */
    private fun setShowAspectRatio() {
        if (mViewBinding.controllerAspectRatio.isShown) {
            mViewBinding.controllerAspectRatio.animate().translationY(
                mViewBinding.controllerAspectRatio.height.toFloat()
            )
            mViewBinding.controllerAspectRatio.animate().alpha(0f)
            mViewBinding.controllerAspectRatio.visibility = View.GONE
        } else {
            mViewBinding.controllerAspectRatio.animate().alpha(1f)
            mViewBinding.controllerAspectRatio.animate().translationY(0f)
            mViewBinding.controllerAspectRatio.visibility = View.VISIBLE
        }
    }

    /**
     * The item's own ratio is used here. After any ratio change it equals the current one, since
     * the reset writes it to every item. The !! throws if it is missing.
     */
    private fun setVideoMediaToFirstView(dataMedia: GalleryModel) {
        mViewBinding.cropPreview.setAspectRatio(
            dataMedia.aspectRatioWidth!!, dataMedia.aspectRatioHeight!!
        )

        if (dataMedia.viewState == null) {
            mViewBinding.cropPreview.setImageFilePath(dataMedia.thumbnailVideo)
            mViewBinding.cropPreview.resetDisplay()
        } else {
            val saveViewSate = objectConverter.fromJson(
                dataMedia.viewState, SaveViewSate::class.java
            )

            mViewBinding.cropPreview.resetDisplay()
            mViewBinding.cropPreview.setImageFilePath(dataMedia.thumbnailVideo)
            mViewBinding.cropPreview.restoreState(saveViewSate.saveState)
        }
    }

    private fun setImageMediaToFirstView(dataMedia: GalleryModel) {
        if (dataMedia.viewState == null) {
            mViewBinding.cropPreview.setImageFilePath(dataMedia.mediaUri)
            mViewBinding.cropPreview.resetDisplay()
        } else {
            val saveViewSate = objectConverter.fromJson(
                dataMedia.viewState, SaveViewSate::class.java
            )
            mViewBinding.cropPreview.setImageFilePath(dataMedia.mediaUri)
            mViewBinding.cropPreview.resetDisplay()
            mViewBinding.cropPreview.restoreState(saveViewSate.saveState)
        }
    }

    /**
     * Example: with the current ratio 1:1, tapping Landscape passes 6:4, so every item gets 6:4,
     * cropped becomes false and viewState becomes null, and all saved framings are dropped.
     * Tapping Square while already at 1:1 changes nothing.
     */
    private fun resetProcessCropIfChangeAspectRatio(
        stateRatioWidth: Int,
        stateRatioHeight: Int
    ) {
        if (stateRatioWidth != currentAspectRatioWidth || stateRatioHeight != currentAspectRatioHeight) for (
            index in 0 until dataMediaForCrop.size
        ) {
            dataMediaForCrop[index].aspectRatioWidth = stateRatioWidth
            dataMediaForCrop[index].aspectRatioHeight = stateRatioHeight
            dataMediaForCrop[index].cropped = false
            dataMediaForCrop[index].viewState = null
        }
    }

    /**
     * GetData Result With Gallery
     */
    private fun getDataMedia(data: Intent?) {
        // Replaces the whole list with the returned one. The current ratio and globalPosition are
        // kept as they were.
        dataMediaForCrop =
            data?.getParcelableArrayListExtra("DATA_IMAGE_SELECTED") ?: arrayListOf()
        setDataToRvPreviewImage(dataMediaForCrop)
    }

    /**
    OnActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for REQUEST_DATA_MEDIA replaces the list. A cancelled result
        // keeps the current media.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_DATA_MEDIA) {
                getDataMedia(data)
            }
        }
    }

    /**
     * Override click
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            mViewBinding.btnBack.id -> finish()
            mViewBinding.btnDoneToPost.id -> loopCropImage()
            // The portrait button sets 4:6 and landscape sets 6:4. Each goes through
            // setAspectRatioToViewCrop, so a real change clears every item's saved framing.
            mViewBinding.btnPortrait.id -> setAspectRatioToViewCrop(4, 6)
            mViewBinding.btnLandscape.id -> setAspectRatioToViewCrop(6, 4)
            mViewBinding.btnSquare.id -> setAspectRatioToViewCrop(1, 1)
            mViewBinding.btnShowAspectRatio.id -> setShowAspectRatio()
            mViewBinding.btnAddMedia.id -> logic.addMedia(this, dataMediaForCrop)
        }
    }

    override fun getViewModel(): Class<CropImageViewModel> = CropImageViewModel::class.java
    override fun getLayoutView(): Int = R.layout.activity_crop_image
}
