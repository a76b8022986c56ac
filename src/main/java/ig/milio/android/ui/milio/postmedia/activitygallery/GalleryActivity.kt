/*
 * Lets the user choose device photos and videos, take a new photo, or browse by folder, then
 * passes the choice on to cropping. The grid adapter owns the selection and reports it through a
 * callback into mSelected, which Next reads. Device media enters mGalleryItems page by page
 * through GalleryUtil until a page comes back empty or an album is chosen, and a chosen album then
 * replaces the grid. Results arrive in onActivityResult: a camera shot is added to the adapter,
 * and a crop result closes this screen with the crop data as its own result.
 */
package ig.milio.android.ui.milio.postmedia.activitygallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.gallery.GalleryAlbums
import ig.milio.android.data.model.gallery.GalleryData
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.databinding.ActivityGalleryBinding
import ig.milio.android.ui.milio.dialog.intentmedia.ModuleGetImage
import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryLogicHelper.initOnClickListener
import ig.milio.android.util.Constant
import ig.milio.android.util.media.GalleryUtil
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

import org.kodein.di.generic.instance

import java.io.IOException

/**
 * Picks photos and videos from the device. Started for a result by MainActivity and MainPostActivity
 * (1331) or by CropImageActivity (2322). Next hands the picks to CropImageActivity through
 * GalleryLogicHelper; the cropped list it returns is passed back to the caller unchanged.
 */
class GalleryActivity : BaseActivity<ActivityGalleryBinding, GalleryViewModel>(), View.OnClickListener {

    /**
     * Resolved from the Kodein container and handed to the base class as the view model factory.
     */
    private val mFactory: GalleryViewModelFactory by instance()

    private lateinit var mGalleryAdapter: GalleryAdapter
    private lateinit var mGridLayoutManager: GridLayoutManager
    private val mGalleryUtil = GalleryUtil()

    /**
     * The first item is always the camera tile, followed by the device media newest first.
     */
    private val mGalleryItems = ArrayList<GalleryModel>()
    /**
     * After the adapter's first callback this holds the list the adapter reported; before that it
     * is a copy of the incoming selection.
     */
    private var mSelected = ArrayList<GalleryModel>()
    private var mDataVerify: ArrayList<GalleryModel>? = null
    /**
     * Set once a page returns empty or an album is picked; while it is true, the scroll listener
     * loads no more pages.
     */
    private var isAllLoaded = false
    /**
     * Starts true so that the toggle at the end of initAlbum flips it to false and the album list
     * begins hidden.
     */
    private var isShowingAlbum = true

    private var isNewPost = true
    private var mAspectRatioWidth = 1
    private var mAspectRatioHeight = 1

    override fun getLayoutView(): Int = R.layout.activity_gallery

    override fun getViewModel(): Class<GalleryViewModel> = GalleryViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must be read before initGallery, because the first loadMoreMedia call passes
        // mDataVerify.
        getDataIntent()
        initGallery()
        initAlbum()
        mViewBinding.initOnClickListener(this)
    }

    private fun getDataIntent() {
        // The earlier selection comes back pre-numbered so the user can add to it.
        mDataVerify = intent.getParcelableArrayListExtra("GALLERY_DATA_VERIFY")
        mDataVerify?.let { mSelected = ArrayList(it) }
        isNewPost = intent.getBooleanExtra("IS_NEW_POST", true)
        mAspectRatioWidth = intent.getIntExtra("ASPECT_RATIO_WIDTH", 1)
        mAspectRatioHeight = intent.getIntExtra("ASPECT_RATIO_HEIGHT", 1)
    }

    private fun initGallery() {
        mGridLayoutManager = GridLayoutManager(this, 3)
        mGalleryAdapter = GalleryAdapter(this, object : GalleryAdapter.GalleryCallBack {
            override fun onFileMedia(latest: ArrayList<GalleryModel>) {
                mSelected = latest
            }

            override fun onTakeCamera() {
                openCamera()
            }
        })
        mViewBinding.rvGallery.layoutManager = mGridLayoutManager
        mViewBinding.rvGallery.adapter = mGalleryAdapter

        mGalleryItems.add(GalleryModel(typeSelect = "camera"))
        // Only the first page is passed mDataVerify; later pages pass null.
        loadMoreMedia(mDataVerify)

        // Device media is read one page at a time as the grid reaches its end.
        mViewBinding.rvGallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With one page of 90 loaded, the list holds 91 items counting the camera tile, so
                // the next page is requested only when position 90, the last one, becomes visible
                // while scrolling down.
                if (dy > 0 && !isAllLoaded && mGridLayoutManager.findLastVisibleItemPosition() == mGalleryItems.size - 1) {
                    loadMoreMedia(null)
                }
            }
        })
    }

    private fun loadMoreMedia(dataVerify: ArrayList<GalleryModel>?) {
        mGalleryUtil.getImagesFromGallery(this, PAGE_SIZE) { list ->
            if (list.isEmpty()) isAllLoaded = true
            mGalleryItems.addAll(list)
            // The adapter always receives the whole accumulated list, not only the new page.
            mGalleryAdapter.setDataToRvGallery(mGalleryItems, dataVerify)
        }
    }

    /**
     * Builds the album list from the media store: "All Photos" first, then one album per folder.
     */
    private fun initAlbum() {
        val galleryData = ArrayList<GalleryData>()
        val columns = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        // Only rows whose media type is image or video are read; everything else in the Files
        // table is left out.
        val selection = (MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        // Rows come newest first by DATE_ADDED. A null cursor leaves galleryData empty, which
        // gives an "All Photos" album with an empty cover and no folder albums.
        contentResolver.query(
            MediaStore.Files.getContentUri("external"), columns, selection, null,
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                galleryData.add(
                    GalleryData(
                        photoUri = cursor.getString(0) ?: "",
                        mediaType = cursor.getString(1) ?: "",
                        albumName = cursor.getString(2) ?: ""
                    )
                )
            }
        }

        val albums = ArrayList<GalleryAlbums>()
        albums.add(GalleryAlbums(id = 0, name = "All Photos", coverUri = galleryData.firstOrNull()?.photoUri ?: "", albumPhotos = galleryData))
        // groupBy keeps the order in which each folder first appears, so folders are listed by
        // their newest item, and each folder's cover is that newest item. Ids start at 1 because 0
        // belongs to All Photos.
        galleryData.groupBy { it.albumName }.entries.forEachIndexed { index, entry ->
            albums.add(
                GalleryAlbums(
                    id = index + 1,
                    name = entry.key,
                    coverUri = entry.value.first().photoUri,
                    albumPhotos = ArrayList(entry.value)
                )
            )
        }

        mViewBinding.rvAlbum.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBinding.rvAlbum.adapter = AlbumAdapter(albums, galleryData, this, object : AlbumAdapter.CallbackClickItem {
            override fun onChangeTitleCategory(title: String) {
                mViewBinding.btnShowAlbum.text = title
            }

            override fun onSelectAlbum(galleryList: ArrayList<GalleryModel>) {
                // An album shows all of its media at once, so grid paging stops.
                isAllLoaded = true
                // mGalleryItems is emptied, camera tile included, and then holds only what the
                // album adapter passed.
                mGalleryItems.clear()
                mGalleryItems.addAll(galleryList)
                mGalleryAdapter.setDataToRvGallery(mGalleryItems, null)
                toggleAlbum()
            }
        })
        toggleAlbum()
    }

    private fun toggleAlbum() {
        isShowingAlbum = !isShowingAlbum
        if (isShowingAlbum) mViewBinding.rvAlbum.show() else mViewBinding.rvAlbum.hide()
    }

    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no camera app can handle the intent, or the file cannot be created, nothing
        // happens.
        takePictureIntent.resolveActivity(packageManager)?.also {
            val photoFile = try {
                ModuleGetImage.createImageFile(this)
            } catch (ex: IOException) {
                null
            }
            // The camera writes into this file through a content URI; the authority must match a
            // FileProvider declared for the app.
            photoFile?.let { file ->
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "ig.milio.android.provider", file)
                )
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mViewBinding.btnBack.id -> finish()
            mViewBinding.btnShowAlbum.id -> toggleAlbum()
            mViewBinding.btnNext.id -> {
                // The selection is copied, so the crop data is built from a snapshot of mSelected.
                if (mSelected.isNotEmpty()) {
                    GalleryLogicHelper.startActivityCropImage(
                        this,
                        GalleryLogicHelper.loopGenerateDataToCrop(this, ArrayList(mSelected), mAspectRatioWidth, mAspectRatioHeight),
                        isNewPost
                    )
                } else {
                    // Next with nothing picked is handed to GalleryLogicHelper instead of opening
                    // the crop screen.
                    GalleryLogicHelper.checkDataCallingActivity(this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the camera or the crop screen are ignored, and the
        // gallery stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The photo is added as a picked item and announced to the device gallery.
                REQUEST_CAMERA -> {
                    // The result intent is not read here; the shot's path is taken from
                    // ModuleGetImage.currentImageUri.
                    mGalleryUtil.importMediaToGalleryApplication(this, ModuleGetImage.currentImageUri)
                    mGalleryAdapter.addDataFromTakePicture(
                        GalleryModel(
                            mediaUri = ModuleGetImage.currentImageUri,
                            typeMedia = "image/jpeg",
                            typeSelect = "image_and_video"
                        )
                    )
                }
                // The cropped list goes back to whoever opened the gallery.
                Constant.REQUEST_IMAGE_CROPPED -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Gallery Activity")
    }

    companion object {
        private const val PAGE_SIZE = 90
        /**
         * Private to this screen; Constant.REQUEST_IMAGE_CROPPED is the other code that
         * onActivityResult handles.
         */
        private const val REQUEST_CAMERA = 3424
    }
}
