/*
 * Holds no state of its own, apart from reading the upload status kept in MainPostModule. It
 * drives the post composer screen through the MainPostActivity and MainPostViewModel passed to
 * each call, and reads and changes both in place. getIntentData reads the launching intent to fill
 * the view model: shared text, one or many shared media files, media sent back from cropping, or
 * an existing news-feed item to edit. Media access needs storage and camera permissions. When
 * those are missing, a request is made, and the three request... methods take the result and pick
 * up the pending path. executeProcessUpload builds an upload or update model, passes it as JSON to
 * the background upload service, and closes the screen.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import ig.milio.android.R
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.databinding.ActivityMainPostBinding
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.model.IntentModel
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.viewhelper.MainPostAlert
import ig.milio.android.ui.milio.postmedia.activitycropimage.CropImageActivity
import ig.milio.android.ui.milio.postmedia.activitycropimage.CropImageAlert
import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.UploadBackgroundService
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUpdateModel
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUploadModel
import ig.milio.android.util.Constant
import ig.milio.android.util.alertconfirmpermission.DialogPermission
import ig.milio.android.util.media.putExtraJson
import ig.milio.android.util.view.toast
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

object MainPostLogicHelper {

    /**
     * Opens the gallery or crop screen for a result only when write storage, read storage and
     * camera are all granted. Otherwise it asks for all three under
     * REQUEST_STORAGE_AND_CAMERA_PERMISSION and returns without opening anything. The launch is
     * then resumed from the permission result, for example by requestOpenCropOrGallery using
     * activity.typeSelectMenu. A requestType other than the two strings checked below launches
     * nothing.
     */
    fun intentGCActivity(
        activity: AppCompatActivity,
        intentModel: IntentModel
    ) {
        // One missing permission is enough to fail this check. The request then asks for all three
        // again, including any that are already granted.
        if ((ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                Constant.REQUEST_STORAGE_AND_CAMERA_PERMISSION
            )
        } else {
            if (intentModel.requestType == "GALLERY_ACTIVITY") {
                val intentGallery = Intent(activity, GalleryActivity::class.java)
                // An empty list is left out, so the gallery receives no GALLERY_DATA_VERIFY key at
                // all rather than an empty list. The cast throws ClassCastException if the runtime
                // list type is not Serializable.
                if (intentModel.mainListFromStorage.size > 0)
                    intentGallery.putExtra(
                        "GALLERY_DATA_VERIFY",
                        intentModel.mainListFromStorage as Serializable
                    )
                intentGallery.putExtra("ASPECT_RATIO_WIDTH", intentModel.aspectRatioWidth)
                intentGallery.putExtra("ASPECT_RATIO_HEIGHT", intentModel.aspectRatioHeight)
                intentGallery.putExtra("IS_NEW_POST", intentModel.isNewPost)
                // The gallery and crop screens return under the same request code,
                // REQUEST_IMAGE_CROPPED. The result handler cannot tell from the code alone which
                // screen was opened.
                activity.startActivityForResult(intentGallery, Constant.REQUEST_IMAGE_CROPPED)
            } else if (intentModel.requestType == "CROP_IMAGE_ACTIVITY") {
                val intentCropImage = Intent(activity, CropImageActivity::class.java)
                // Unlike the gallery branch, the list is passed here even when it is empty.
                intentCropImage.putExtra(
                    "DATA_IMAGE_SELECTED",
                    intentModel.mainListFromStorage as Serializable
                )
                intentCropImage.putExtra("IS_NEW_POST", intentModel.isNewPost)
                // Only the crop screen receives uriMediaSelected; the gallery branch does not pass
                // it.
                intentCropImage.putExtra("URI_MEDIA_SELECTED", intentModel.uriMediaSelected)
                intentCropImage.putExtra("ASPECT_RATIO_WIDTH", intentModel.aspectRatioWidth)
                intentCropImage.putExtra("ASPECT_RATIO_HEIGHT", intentModel.aspectRatioHeight)
                activity.startActivityForResult(intentCropImage, Constant.REQUEST_IMAGE_CROPPED)
            }
        }
    }

    /**
     * Seeds the screen from the intent that started it, choosing a branch by the intent action.
     * Without an access token it opens login in a new task that clears the back stack, and
     * finishes. An intent with no extras runs none of the branches below. In every case it ends by
     * calling checkDataThatFoundToValidateForButtonPost, even after finish() in the no-token path.
     */
    fun getIntentData(activity: MainPostActivity, mViewModel: MainPostViewModel) {
        if (activity.mAccessToken.isNotEmpty()) {
            if (activity.intent.extras != null) {
                when (activity.intent?.action) {
                    Intent.ACTION_SEND -> {
                        // A text/plain share fills the caption with the shared text and "public"
                        // privacy. An image/ or video/ share goes through the permission gate to
                        // the crop flow. Any other MIME type does nothing.
                        when {
                            "text/plain" == activity.intent.type -> {
                                // In the three share branches, a share that arrives while no
                                // profile is cached is ignored without any message.
                                if (activity.myProfileSharePreference.myProfile != null) {
                                    activity.mMainPostView.showViewCaptionAndPrivacy(
                                        "public",
                                        MainPostModule.handleSendText(activity.intent)
                                    )
                                    // Runs after the caption view is filled, so it sees the shared
                                    // text.
                                    activity.checkTypeInput((activity.mViewBinding as ActivityMainPostBinding).writeSomethings)
                                }
                            }
                            activity.intent.type?.startsWith("image/") == true || activity.intent.type?.startsWith(
                                "video/"
                            ) == true -> {
                                if (activity.myProfileSharePreference.myProfile != null) {
                                    checkPermissionForSingleShareMedia(activity, mViewModel)
                                }
                            }
                        }
                    }
                    // Multiple shares are not filtered by MIME type here; handleSendMultipleImages
                    // receives whatever the intent carries.
                    Intent.ACTION_SEND_MULTIPLE -> {
                        if (activity.myProfileSharePreference.myProfile != null) {
                            checkPermissionForMultiShareMedia(activity, mViewModel)
                        }
                    }
                    // Media sent back from cropping is added to both the storage list and the
                    // recycler list. The first item's aspect ratio is used for the whole post.
                    // Example: if the first item is 4 by 5, aspectRatio gets width 4 and height 5,
                    // and the activity's user-selected width and height become 4 and 5.
                    Intent.ACTION_MEDIA_SHARED -> {
                        val bundle = activity.intent.getParcelableArrayListExtra<GalleryModel>(
                            "DATA_IMAGE_CROPPED"
                        )
                        if (bundle != null) {
                            // addAll appends, so any items already in these lists stay in front of
                            // the returned ones.
                            mViewModel.mainListFromStorage.addAll(bundle)
                            mViewModel.mainListForRecyclerView.addAll(bundle)
                            mViewModel.aspectRatio.addProperty("width", bundle.first().aspectRatioWidth)
                            mViewModel.aspectRatio.addProperty(
                                "height",
                                bundle.first().aspectRatioHeight
                            )
                            activity.setDataToRecyclerView(mViewModel.mainListFromStorage)
                            // If the model has no ratio, the activity keeps its previous
                            // user-selected value.
                            bundle.first().aspectRatioWidth?.let {
                                activity.aspectRatioWidthUserSelected = it
                            }
                            bundle.first().aspectRatioHeight?.let {
                                activity.aspectRatioHeightUserSelected = it
                            }
                        }
                    }
                    else -> {
                        // Any other action, including a plain launch with extras, is treated as
                        // editing an existing post. ITEM_NEWS_FEED must be present; otherwise the
                        // non-null cast throws.
                        activity.itemNewsFeed = activity.intent.extras?.getParcelable<NewsFeedRecordsObject>(
                            "ITEM_NEWS_FEED"
                        ) as NewsFeedRecordsObject
                        mViewModel.referenceItemNewsFeed = activity.intent.extras?.getParcelable<NewsFeedRecordsObject>(
                            "ITEM_NEWS_FEED"
                        ) as NewsFeedRecordsObject
                        // The post's media list is built from the item and appended to the
                        // recycler list. mediaFromService below is built by a separate call to the
                        // same function.
                        mViewModel.mainListFromPost =
                            MainPostModule.generateDataForMainListPost(activity.itemNewsFeed)
                        mViewModel.mainListForRecyclerView.addAll(mViewModel.mainListFromPost)
                        activity.itemNewsFeed.location?.let {
                            // If the post has a location, it must carry lat, or the !! operator
                            // throws. latFromInput and latFromService both start as this same
                            // latitude.
                            mViewModel.latFromInput = it.lat!!
                        }
                        // This update model starts with empty removal and tag lists. Its privacy
                        // is read from the button text as it stands now, before
                        // initDataFromItemPostToViewMaterial runs at the end of this branch. At
                        // post time, initMediaUpload builds a new ObjectUpdateModel instead of
                        // sending this one.
                        activity.dataObjectUpdate = ObjectUpdateModel(
                            activity.itemNewsFeed._id.toString(),
                            activity.itemNewsFeed.user?._id.toString(),
                            mViewModel.referenceItemNewsFeed,
                            mViewModel.mainListForRecyclerView,
                            mViewModel.mainListFromStorage,
                            ArrayList(),
                            mViewModel.locationJsonObject,
                            privacyId = MainPostModule.generatePrivacyForService(
                                (activity.mViewBinding as ActivityMainPostBinding).btnSelectPrivacy.text.toString()
                            ),
                            tagUserIds = ArrayList()
                        )
                        // Must be set before showViewTagFriends below, which receives isNewPost as
                        // an argument.
                        activity.isNewPost = false
                        activity.mMainPostView.setTitleToToolbar(activity.applicationContext)
                        if (activity.itemNewsFeed.media != null) {
                            activity.initAspectRatio(activity.itemNewsFeed)
                        }
                        // The fields named ...FromService keep the post's privacy, caption, media
                        // and link thumbnail as they were loaded from the item.
                        mViewModel.privacyIdFromService =
                            MainPostModule.generatePrivacyIdToCorrect(
                                activity.itemNewsFeed.privacyId.toString()
                            )
                        activity.itemNewsFeed.location?.let {
                            mViewModel.latFromService = it.lat!!
                        }
                        mViewModel.captionFromService =
                            MainPostModule.generateCaption(activity.itemNewsFeed.caption.toString())
                        mViewModel.mediaFromService =
                            MainPostModule.generateDataForMainListPost(activity.itemNewsFeed)
                        // The thumbnail is taken only when the first media entry has type "link";
                        // otherwise the field keeps its earlier value. A null thumbnail becomes
                        // the string "null", because toString on a null value in Kotlin returns
                        // "null".
                        if (activity.itemNewsFeed.media != null) {
                            if (activity.itemNewsFeed.media?.size!! > 0) {
                                if (activity.itemNewsFeed.media?.get(0)?.type == "link") {
                                    mViewModel.imageUrlScrapLinkFromService =
                                        activity.itemNewsFeed.media?.get(0)?.thumbnail.toString()
                                }
                            }
                        }
                        MainPostModule.showViewTagFriends(
                            activity.applicationContext,
                            (activity.mViewBinding as ActivityMainPostBinding).userName,
                            activity.strUserName,
                            activity.isNewPost,
                            0,
                            null
                        )
                        activity.initDataFromItemPostToViewMaterial(activity.itemNewsFeed)
                    }
                }
            }
        } else {
            // With no token, login replaces the whole task. Execution still continues past
            // finish() to the button check at the end.
            activity.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
        // Runs on every path. Because the share flows fill the lists on a background thread, this
        // check sees only the data present at this moment, not the media still being loaded.
        activity.checkDataThatFoundToValidateForButtonPost()
    }

    /**
     * Loads the single shared file off the main thread, appends it to both lists, and opens the
     * crop screen. typeSelectMenu is set to CROP_IMAGE_ACTIVITY so that a later permission result
     * reopens crop. Items are appended, not replaced, so running this twice for the same intent
     * leaves each item twice in both lists.
     */
    private fun singleMediaForCrop(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel
    ) {
        try {
            // AsyncTask.execute queues the block on a background executor and returns at once.
            // Everything inside runs later, on that background thread.
            AsyncTask.execute {
                activity as AppCompatActivity
                CropImageAlert.showPleaseWaitDialog(activity)
                mViewModel.mainListFromStorage.addAll(
                    MainPostModule.handleSendImage(activity.applicationContext, activity.intent)
                )
                // The whole storage list is appended, not only the new items. Example: if storage
                // held 1 item and handleSendImage returns 2, storage ends with 3 and the recycler
                // list gains 3.
                mViewModel.mainListForRecyclerView.addAll(mViewModel.mainListFromStorage)
                activity.typeSelectMenu = "CROP_IMAGE_ACTIVITY"
                CropImageAlert.dismissPleaseWaitDialog(activity)
                // When loading gave nothing, the toast is posted through runOnUiThread, because
                // this block is not running on the main thread.
                if (mViewModel.mainListFromStorage.isNotEmpty()) {
                    intentGCActivity(
                        (activity as AppCompatActivity),
                        IntentModel(
                            activity.isNewPost,
                            mViewModel.mainListFromStorage,
                            uriMediaSelected = "",
                            requestType = "CROP_IMAGE_ACTIVITY"
                        )
                    )
                } else {
                    activity.runOnUiThread {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.something_went_wrong_with_your_media),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                activity.getString(R.string.make_sure_you_data),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same flow as singleMediaForCrop, except that every file in the intent is read through
     * handleSendMultipleImages, and all of them are passed to the crop screen together.
     */
    private fun multiMediaForCrop(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel
    ) {
        try {
            AsyncTask.execute {
                activity as AppCompatActivity
                CropImageAlert.showPleaseWaitDialog(activity)
                mViewModel.mainListFromStorage.addAll(
                    MainPostModule.handleSendMultipleImages(
                        activity.applicationContext,
                        activity.intent
                    )
                )
                // As in the single flow, the whole storage list is appended to the recycler list.
                mViewModel.mainListForRecyclerView.addAll(mViewModel.mainListFromStorage)
                activity.typeSelectMenu = "CROP_IMAGE_ACTIVITY"
                CropImageAlert.dismissPleaseWaitDialog(activity)
                if (mViewModel.mainListFromStorage.isNotEmpty()) {
                    intentGCActivity(
                        (activity as AppCompatActivity),
                        IntentModel(
                            activity.isNewPost,
                            mViewModel.mainListFromStorage,
                            uriMediaSelected = "",
                            requestType = "CROP_IMAGE_ACTIVITY"
                        )
                    )
                } else {
                    activity.runOnUiThread {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.something_went_wrong_with_your_media),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                activity.getString(R.string.make_sure_you_data),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Uses its own request code, REQUEST_ACCESS_SINGLE_MEDIA_CROP_IMAGE, so the result can be
     * routed to requestOpenCropFromSingleShare. That method then resumes with singleMediaForCrop.
     */
    private fun checkPermissionForSingleShareMedia(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel
    ) {
        if ((ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                Constant.REQUEST_ACCESS_SINGLE_MEDIA_CROP_IMAGE
            )
        } else {
            singleMediaForCrop(activity, mViewModel)
        }
    }

    /**
     * Same gate as the single-share check, under REQUEST_ACCESS_MULTI_MEDIA_CROP_IMAGE. The result
     * is handled by requestOpenCropFromMultiShare, which resumes with multiMediaForCrop.
     */
    private fun checkPermissionForMultiShareMedia(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel
    ) {
        if ((ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                Constant.REQUEST_ACCESS_MULTI_MEDIA_CROP_IMAGE
            )
        } else {
            multiMediaForCrop(activity, mViewModel)
        }
    }

    /**
     * Handles the permission result for intentGCActivity's request. If all three permissions are
     * granted, it reopens the screen named by activity.typeSelectMenu. uriMediaSelected is the
     * item at activity.currentPosition.
     */
    fun requestOpenCropOrGallery(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // All three permissions are pre-filled as granted, so a permission missing from this
        // result counts as granted. Entries in the result then overwrite those defaults.
        val perms = HashMap<String, Int>()
        perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
        perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
        perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
        // An empty result array, as returned when the request is interrupted, makes this method do
        // nothing.
        if (grantResults.isNotEmpty()) {
            for (i in permissions.indices) {
                // permissions and grantResults are read index by index, in pairs. Example: [READ,
                // WRITE, CAMERA] with [0, 0, -1] sets CAMERA to -1 (denied), which sends control
                // to the denial branch.
                perms[permissions[i]] = grantResults[i]
            }
            if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                &&
                perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
            ) {

                // Any typeSelectMenu value other than these two strings leaves the permission
                // grant unused.
                if (activity.typeSelectMenu == "GALLERY_ACTIVITY") {
                    intentGCActivity(
                        (activity as AppCompatActivity),
                        IntentModel(
                            activity.isNewPost,
                            mViewModel.mainListFromStorage,
                            uriMediaSelected = MainPostModule.getMediaThatWantToEdit(
                                mViewModel.mainListFromStorage,
                                activity.currentPosition
                            ),
                            requestType = "GALLERY_ACTIVITY"
                        )
                    )
                } else if (activity.typeSelectMenu == "CROP_IMAGE_ACTIVITY") {
                    intentGCActivity(
                        (activity as AppCompatActivity),
                        IntentModel(
                            activity.isNewPost,
                            mViewModel.mainListFromStorage,
                            uriMediaSelected = MainPostModule.getMediaThatWantToEdit(
                                mViewModel.mainListFromStorage,
                                activity.currentPosition
                            ),
                            requestType = "CROP_IMAGE_ACTIVITY"
                        )
                    )
                }

            } else {
                //Permission No
                if ((perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) && (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )) && (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA
                    ))
                ) {
                } else {
                    // Reached when any denied permission reports no rationale. After a
                    // denial this usually means "don't ask again", so the user is sent to app
                    // settings. When every denied one still shows a rationale, nothing is done.
                    DialogPermission.alertRequestPermissionSetting(activity)
                }
            }
        }
    }

    /**
     * Handles the result for checkPermissionForSingleShareMedia. The grant map is built the same
     * way as in requestOpenCropOrGallery. On a full grant, it reruns singleMediaForCrop, which
     * reads the shared file from the activity's intent again.
     */
    fun requestOpenCropFromSingleShare(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val perms = HashMap<String, Int>()
        perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
        perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
        perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
        if (grantResults.isNotEmpty()) {
            for (i in permissions.indices) {
                perms[permissions[i]] = grantResults[i]
            }
            if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                &&
                perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
            ) {
                // Reached only when all three map entries equal PERMISSION_GRANTED after the
                // results are merged.
                singleMediaForCrop(activity, mViewModel)
            } else {
                //Permission No
                if ((perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) && (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )) && (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA
                    ))
                ) {
                } else {
                    DialogPermission.alertRequestPermissionSetting(activity)
                }
            }
        }
    }

    /**
     * Handles the result for checkPermissionForMultiShareMedia, with the same grant-map rules. On
     * a full grant, it reruns multiMediaForCrop on the activity's current intent.
     */
    fun requestOpenCropFromMultiShare(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val perms = HashMap<String, Int>()
        perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
        perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
        perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
        if (grantResults.isNotEmpty()) {
            for (i in permissions.indices) {
                perms[permissions[i]] = grantResults[i]
            }
            if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                &&
                perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
            ) {
                // Same denial handling as the single-share result follows if any permission is
                // denied.
                multiMediaForCrop(activity, mViewModel)
            } else {
                //Permission No
                if ((perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )) && (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )) && (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA
                    ))
                ) {
                } else {
                    DialogPermission.alertRequestPermissionSetting(activity)
                }
            }
        }
    }

    /**
     * Builds the payload for the upload service and starts it. A new post sends an
     * ObjectUploadModel under action NEW_POST. An edit sends an ObjectUpdateModel under action
     * EDIT_POST. Caption and privacy are read from the views at call time. The model is passed as
     * a JSON extra through putExtraJson.
     */
    private fun initMediaUpload(activity: MainPostActivity, mViewModel: MainPostViewModel) {
        val mIntent = Intent(activity.applicationContext, UploadBackgroundService::class.java)
        if (activity.isNewPost) {
            val obj = ObjectUploadModel(
                mViewModel.mainListForRecyclerView,
                privacyId = MainPostModule.generatePrivacyForService(
                    (activity.mViewBinding as ActivityMainPostBinding).btnSelectPrivacy.text.toString()
                ),
                caption = (activity.mViewBinding as ActivityMainPostBinding).writeSomethings.text.toString(),
                newsFeedLocation = mViewModel.newsFeedLocation,
                locationJSONObject = mViewModel.locationJsonObject,
                mediaJsonArrayForUpload = mViewModel.mediaJsonArray,
                listTagFriendId = mViewModel.tagFriendIdsFromUserInput,
                aspectRatio = mViewModel.aspectRatio
            )
            mIntent.action = "NEW_POST"
            // childCount counts the RecyclerView's attached child views, not the items in
            // mainListForRecyclerView. A list with no laid-out children is sent as POST_NO_MEDIA.
            if ((activity.mViewBinding as ActivityMainPostBinding).cpMediaPreview.rvMedia.childCount != 0) {
                mIntent.putExtra("TYPE_POST", "POST_MULTI_MEDIA")
            } else {
                mIntent.putExtra("TYPE_POST", "POST_NO_MEDIA")
            }
            mIntent.putExtraJson("DATA_UPLOAD", obj)
            activity.trackClickEvent("onPostClicked", activity.tag)
        } else {
            val dataCaption =
                (activity.mViewBinding as ActivityMainPostBinding).writeSomethings.text.toString()
            // Unlike the model built in getIntentData, this one carries the current caption and
            // the view model's list of removed media ids.
            val obj = ObjectUpdateModel(
                activity.itemNewsFeed._id.toString(),
                activity.itemNewsFeed.user?._id.toString(),
                mViewModel.referenceItemNewsFeed,
                mViewModel.mainListForRecyclerView,
                mViewModel.mainListFromStorage,
                mViewModel.listMediaIdRemoveFromPost,
                mViewModel.locationJsonObject,
                caption = dataCaption,
                privacyId = MainPostModule.generatePrivacyForService(
                    (activity.mViewBinding as ActivityMainPostBinding).btnSelectPrivacy.text.toString()
                ),
                tagUserIds = ArrayList()
            )
            // Runs before putExtraJson, so any change it makes to obj is included in the JSON.
            mViewModel.checkContentTypeToUpdate(obj)
            mIntent.action = "EDIT_POST"
            mIntent.putExtraJson("DATA_UPDATE", obj)
            activity.trackClickEvent("onUpdateClicked", activity.tag)
        }
        // Both branches reach this point with the action and extras already set on mIntent.
        startIntentService(activity, mIntent)
    }

    /**
     * Starts the upload service in the way each platform level allows. From O onward it is started
     * as a foreground service. Below M it is started with a plain startService.
     */
    private fun startIntentService(activity: MainPostActivity, mIntent: Intent) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // On O and later, the system expects a service started this way to call
                // startForeground within a few seconds.
                activity.startForegroundService(mIntent)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val intent = Intent()
                val packageName = activity.packageName
                val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                // From M up to O, the upload service is started in both cases. If the app is not
                // exempt from battery optimizations, the system exemption screen also opens.
                if (pm.isIgnoringBatteryOptimizations(packageName)) {
                    activity.startService(mIntent)
                } else {
                    activity.startService(mIntent)
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    activity.startActivity(intent)
                }
            }
            else -> {
                activity.startService(mIntent)
            }
        }
    }

    /**
     * Shows the loading dialog, starts the upload, and then leaves the screen in one of two ways.
     * If a link preview is visible on a new post, the screen finishes at once and MainActivity
     * opens. Otherwise the dialog is closed and the screen finishes after a delay.
     */
    private fun insertDataForUploadBackground(
        activity: MainPostActivity,
        mViewModel: MainPostViewModel
    ) {
        MainPostAlert.showLoadingDialog(activity)
        initMediaUpload(activity, mViewModel)
        // Both conditions are required: a visible link preview while editing takes the delayed
        // path.
        if ((activity.mViewBinding as ActivityMainPostBinding).cpLink.root.visibility == View.VISIBLE && activity.isNewPost) {
            activity.finish()
            activity.startNewActivity(MainActivity::class.java)
        } else {
            // Handler() binds to the calling thread's looper, so this needs to run on a thread
            // that has one, such as the main thread. The 500 ms delay keeps the dialog up that
            // long before it is dismissed and the screen closes.
            Handler().postDelayed({
                MainPostAlert.dismissLoadingDialog(activity)
                activity.finish()
            }, 500)
        }
    }

    /**
     * Entry point for the post button. It refuses to start while MainPostModule.statusUpload
     * equals the name of StatusUpload.UPLOADING. The check compares strings, so any other value,
     * including one that was never set, lets the upload proceed.
     */
    fun executeProcessUpload(activity: MainPostActivity, mViewModel: MainPostViewModel) {
        if (MainPostModule.statusUpload != MainPostModule.StatusUpload.UPLOADING.name) {
            insertDataForUploadBackground(activity, mViewModel)
        } else {
            activity.toast("Busy processing please wait!")
        }
    }
}
