/*
 * Runs one upload job as a foreground Android service: a new post, an edit to an existing post, or
 * a profile or cover image change, chosen by the start intent's action. Each start reads the
 * stored profile, builds the notification helper and enters the foreground, then dispatches to a
 * Core helper that does the network work and reports through listener callbacks. Those callbacks
 * move the notification, and the service passes itself to the notification helper as its
 * EventProgressUploadListener, whose methods here set MainPostModule.statusUpload, update stored
 * feed data and stop the service. Progress reaches the news feed screen through broadcasts limited
 * to this app's package, and cancel or retry arrive as broadcasts whose receiver is registered in
 * onCreate.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.IBinder

import com.google.gson.JsonArray

import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.responses.AddItemContentResponse
import ig.milio.android.data.network.responses.NewFeedUpdateResponse
import ig.milio.android.data.network.responses.RemoveItemContentResponse
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventAddItemMediaListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventRemoveItemMediaListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUpdateItemMediaListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUploadListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUploadToDatabaseListener
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormAddMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUpdateContent
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUploadContentNewsFeed
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUpdateModel
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUploadModel
import ig.milio.android.util.media.getJsonExtra
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAddNewPost
import ig.milio.android.util.tool.emitAddNewPostWithTagFriend

/**
 * Started service only; the notification helper is created with this instance as both its context
 * and its listener.
 */
class UploadBackgroundService : Service(), ProgressBarNotificationUtil.EventProgressUploadListener {
    /**
     * Returns null, so clients cannot bind; all work is driven by start intents and broadcasts.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Created anew by each NEW_POST or EDIT_POST action; cancel reads it for those two actions
     * only.
     */
    internal lateinit var coreUploadContentNewsFeed: CoreUploadContentNewsFeed
    /**
     * Created only by the UPDATE_PROFILE and UPDATE_COVER actions.
     */
    private lateinit var coreUpdateProfileOrCover: CoreUpdateProfileOrCover
    private lateinit var myProfileSharePreference: MyProfileSharePreference
    /**
     * Preview feed item built from the form before the upload starts; it travels in the progress
     * broadcasts, so it must be set before updateProgressUploadOnNewsFeed runs.
     */
    private lateinit var referenceItemNewsFeed: NewsFeedRecordsObject

    /**
     * These four are copied from the stored profile on every start; a null profile or field
     * becomes the text "null", because toString is called on a nullable value.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var profilePic: String = ""
    private var userId: String = ""

    internal lateinit var progressBar: ProgressBarNotificationUtil

    /**
     * Last start intent; cancel picks its helper from this intent's action, and retry passes the
     * intent back to executeProcess.
     */
    private lateinit var intent: Intent
    private lateinit var objectUploadModel: ObjectUploadModel
    private lateinit var objectUpdateModel: ObjectUpdateModel
    /**
     * Selects the new-post or the modify variant of the progress broadcasts.
     */
    private var isNewPost = false

    /**
     * Listener shared by the new-post media upload and the profile and cover updates; the edit
     * flow uses its own listener in addItemMediaToNewsFeed.
     */
    private val resultUpload = object : EventUploadListener {
        override fun onStartUpload() {
            progressBar.setProgressBar(0)
        }

        // Called once the media files are uploaded; the returned array replaces the model's media
        // and the post record is created, so objectUploadModel must already be set by
        // actionNewPost.
        override fun finishedBothUploading(mediaJSonArray: JsonArray) {
            val dataModal = objectUploadModel
            with(dataModal) {
                // Tagged friends are reduced to their _id values for the form.
                coreUploadContentNewsFeed.uploadContentToNewsFeed(
                    FormUploadContentNewsFeed(
                        userId = this@UploadBackgroundService.userId,
                        caption = caption,
                        privacyId = privacyId,
                        aspectRatio = aspectRatio,
                        media = mediaJSonArray,
                        location = locationJSONObject,
                        tagUserIds = ArrayList(listTagFriendId.map { it._id })
                    ), object : EventUploadToDatabaseListener {
                        override fun uploadToDatabaseSuccess(response: NewFeedUpdateResponse) {
                            // The same success handling as the no-media path in
                            // uploadContentNewsFeed.
                            executeDataResponseUploadToDatabase(dataModal, response)
                        }

                        override fun failUploadToDatabase() {
                            progressBar.setUploadFailed()
                        }
                    })
            }

        }

        override fun finishedUpdateCover(imageUrl: String) {
            progressBar.setUpdateCoverComplete(imageUrl)
        }

        override fun finishedUpdateProfile(imageUrl: String) {
            progressBar.setUpdateProfileComplete(imageUrl)
        }

        override fun updateUserIdentifyFailed(status: String) {
            progressBar.setUpdateUserIdentifyFailed()
        }

        // For posts the percentage goes both to the feed placeholder and to the notification.
        override fun onPercentageUpload(percentage: Int) {
            updateProgressUploadOnNewsFeed(percentage)
            progressBar.setProgressBar(percentage)
        }

        // Profile and cover updates have no feed placeholder, so only the notification moves.
        override fun onPercentageUpdateUserIdentify(percentage: Int) {
            progressBar.setProgressBar(percentage)
        }

        override fun uploadFailed(status: String) {
            progressBar.setUploadFailed()
        }
    }

    /**
     * One receiver serves four actions: two cancel variants and two retry variants; it is
     * unregistered in onDestroy.
     */
    override fun onCreate() {
        registerReceiver(mBroadcastReceiver, IntentFilter("CANCEL_UPLOAD"))
        registerReceiver(
            mBroadcastReceiver,
            IntentFilter("CANCEL_UPLOAD_FAR")
        )
        registerReceiver(
            mBroadcastReceiver,
            IntentFilter("RETRY_UPLOAD")
        )
        registerReceiver(mBroadcastReceiver, IntentFilter("RETRY_UPDATE"))
    }

    /**
     * A null intent does nothing. START_NOT_STICKY keeps the system from recreating the service
     * after it is killed unless a new start is pending.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            initComponentData(intent)
            executeProcess(intent)
        }
        return START_NOT_STICKY
    }

    private var uploadDataManager: UploadDataManager? = null
    /**
     * Runs on every start command, so a second start replaces the notification helper and the
     * profile fields. The status becomes UPLOADING and the service enters the foreground with the
     * upload notification before any work begins.
     */
    private fun initComponentData(mIntent: Intent) {
        uploadDataManager = UploadDataManager
        myProfileSharePreference = MyProfileSharePreference(this)
        progressBar = ProgressBarNotificationUtil(this, this)
        firstName = myProfileSharePreference.myProfile?.firstName.toString()
        lastName = myProfileSharePreference.myProfile?.lastName.toString()
        profilePic = myProfileSharePreference.myProfile?.profilePic.toString()
        userId = myProfileSharePreference.myProfile?._id.toString()
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOADING.name
        startForeground(2221, progressBar.builderUpload.build())
        // Saved for cancel and retry, which have only the broadcast intent to hand.
        intent = mIntent
    }

    /**
     * Any other action does nothing, although the service is already in the foreground by then.
     */
    private fun executeProcess(intent: Intent) {
        when (intent.action) {
            "NEW_POST" -> {
                actionNewPost(intent)
            }
            "EDIT_POST" -> {
                actionUpdatePost(intent)
            }
            "UPDATE_PROFILE" -> {
                actionUpdateProfile(intent)
            }
            "UPDATE_COVER" -> {
                actionUpdateCover(intent)
            }
        }
    }

    /**
     * The order matters: the preview item and its id are set and broadcast before any upload, so
     * the feed shows a placeholder at 0% first. TYPE_POST then chooses between a media upload on
     * an AsyncTask background thread and a direct post upload on the calling thread; with any
     * other value only the placeholder is sent.
     */
    private fun actionNewPost(intent: Intent) {
        coreUploadContentNewsFeed =
            CoreUploadContentNewsFeed(
                this
            )
        isNewPost = true

        // The cast throws if the extra cannot be read as an ObjectUploadModel.
        objectUploadModel =
            getJsonExtra(
                intent,
                "DATA_UPLOAD",
                ObjectUploadModel::class.java
            ) as ObjectUploadModel
        referenceItemNewsFeed = MainPostModule.getPreviewDataUploadToNewsFeed(
            objectUploadModel,
            firstName,
            lastName,
            profilePic,
            userId
        )

        // Kept in the shared module so onUserCancelFN can remove this placeholder later.
        MainPostModule.currentIdProcessing = referenceItemNewsFeed._id.toString()
        updateProgressUploadOnNewsFeed(0)
        insertCurrentIdProcessingOfNewsFeed(MainPostModule.currentIdProcessing)

        if (intent.getStringExtra("TYPE_POST") == "POST_MULTI_MEDIA") {

            // Case with upload media
            AsyncTask.execute {
                coreUploadContentNewsFeed.uploadMedia(
                    objectUploadModel.mainListFromRecyclerView,
                    resultUpload
                )
            }

        } else if (intent.getStringExtra("TYPE_POST") == "POST_NO_MEDIA") {

            // Case without upload media
            uploadContentNewsFeed(objectUploadModel)
        }
    }

    /**
     * Mirrors actionNewPost for an edit: a placeholder carrying the modify variant is broadcast at
     * 0%, and the edit steps then run on an AsyncTask background thread.
     */
    private fun actionUpdatePost(intent: Intent) {
        coreUploadContentNewsFeed =
            CoreUploadContentNewsFeed(
                this
            )
        isNewPost = false

        objectUpdateModel =
            getJsonExtra(
                intent,
                "DATA_UPDATE",
                ObjectUpdateModel::class.java
            ) as ObjectUpdateModel
        referenceItemNewsFeed = MainPostModule.getPreviewDataUploadToNewsFeed(objectUpdateModel)

        MainPostModule.currentIdProcessing = referenceItemNewsFeed._id.toString()
        updateProgressUploadOnNewsFeed(0)
        insertCurrentIdProcessingOfNewsFeed(MainPostModule.currentIdProcessing)

        AsyncTask.execute {
            updateContentNewsFeed(objectUpdateModel)
        }
    }

    private fun actionUpdateProfile(intent: Intent) {

        // A missing extra becomes an empty path, which is still passed to the update.
        val profilePath = intent.getStringExtra("DATA_UPDATE") ?: ""
        coreUpdateProfileOrCover = CoreUpdateProfileOrCover(this)
        coreUpdateProfileOrCover.updateProfile(profilePath, resultUpload)

    }

    private fun actionUpdateCover(intent: Intent) {

        val coverPath = intent.getStringExtra("DATA_UPDATE") ?: ""
        coreUpdateProfileOrCover = CoreUpdateProfileOrCover(this)
        coreUpdateProfileOrCover.updateCover(coverPath, resultUpload)

    }

    //#### Modify data on News Feed activity
    private fun insertCurrentIdProcessingOfNewsFeed(currentId: String) {
        // setPackage limits delivery to receivers inside this app.
        sendBroadcast(
            Intent()
                .setAction("INSERT_CURRENT_ID_PROCESSING")
                .setPackage(packageName)
                .putExtra("CURRENT_ID_PROCESSING", currentId)
        )
    }

    //#### Upload data to News feed
    private fun uploadContentNewsFeed(dataObjectUpload: ObjectUploadModel) {
        with(dataObjectUpload) {
            coreUploadContentNewsFeed.uploadContentToNewsFeed(
                FormUploadContentNewsFeed(
                    userId = this@UploadBackgroundService.userId,
                    caption = caption,
                    privacyId = privacyId,
                    aspectRatio = aspectRatio,
                    media = mediaJsonArrayForUpload,
                    location = locationJSONObject,
                    tagUserIds = ArrayList(listTagFriendId.map { it._id })
                ),
                object : EventUploadToDatabaseListener {
                    override fun uploadToDatabaseSuccess(response: NewFeedUpdateResponse) {
                        // this@with is the same dataObjectUpload passed in.
                        executeDataResponseUploadToDatabase(dataObjectUpload = this@with, response)
                    }

                    override fun failUploadToDatabase() {
                        progressBar.setUploadFailed()
                    }
                })
        }

    }

    //#### Update data of News feed
    private fun updateContentNewsFeed(dataObjectUpdate: ObjectUpdateModel) {

        if (dataObjectUpdate.isAddItem) {

            addItemMediaToNewsFeed(dataObjectUpdate)

        } else if (dataObjectUpdate.isRemoveItem) {

            removeItemMediaFromNewsFeed(dataObjectUpdate)

        } else if (dataObjectUpdate.isUpdateItem) {

            updateItemMediaFromNewsFeed(dataObjectUpdate)

        }
    }

    /**
     * The list of media ids is asserted non-null, so a remove request without it throws here.
     */
    internal fun removeItemMediaFromNewsFeed(dataObjectUpdate: ObjectUpdateModel) {
        progressBar.setProgressForUpdate()
        coreUploadContentNewsFeed.removeItemMedia(
            postId = dataObjectUpdate.postId,
            listItemToRemove = dataObjectUpdate.listMediaIdRemoveFromPost!!,
            eventRemoveItemMedia = object : EventRemoveItemMediaListener {
                override fun removeSuccess(response: RemoveItemContentResponse) {
                    dataObjectUpdate.isRemoveItem = false
                    MainPostModule.removeMediaFromItemNewFeed(
                        response,
                        dataObjectUpdate.referenceItemNewsFeed
                    )

                    // A pending caption or privacy update follows the removal; otherwise the edit
                    // is complete.
                    if (dataObjectUpdate.isUpdateItem) {

                        updateItemMediaFromNewsFeed(dataObjectUpdate)

                    } else {

                        progressBar.setUpdateComplete(
                            dataObjectUpdate.referenceItemNewsFeed
                        )
                    }

                    // FINISH is sent only when no flag is left, that is, from the last step of the
                    // chain.
                    if (!dataObjectUpdate.isAddItem && !dataObjectUpdate.isUpdateItem && !dataObjectUpdate.isRemoveItem) {

                        sendBroadcast(Intent().setAction("FINISH").setPackage(packageName))
                    }
                }

                override fun failToRemove() {
                    progressBar.setUpdateFailed()
                }
            }
        )
    }

    /**
     * Sends only post, user, privacy, caption and location; media changes go through the add and
     * remove steps.
     */
    internal fun updateItemMediaFromNewsFeed(dataObjectUpdate: ObjectUpdateModel) {
        progressBar.setProgressForUpdate()
        this.coreUploadContentNewsFeed.updateItemMedia(
            formUpdateContent = FormUpdateContent(
                postId = dataObjectUpdate.postId,
                userId = dataObjectUpdate.userId,
                privacyId = dataObjectUpdate.privacyId,
                caption = dataObjectUpdate.caption,
                location = dataObjectUpdate.locationJsonObject
            ),
            eventUpdateItemMediaListener = object : EventUpdateItemMediaListener {
                override fun updateSuccess(response: NewFeedUpdateResponse) {

                    dataObjectUpdate.isUpdateItem = false
                    MainPostModule.updateMediaFromItemNewFeed(
                        response,
                        dataObjectUpdate.referenceItemNewsFeed
                    )

                    // A pending removal runs after the update; the add step always runs first, so
                    // it is not checked here.
                    if (dataObjectUpdate.isRemoveItem) {

                        removeItemMediaFromNewsFeed(dataObjectUpdate)
                    } else {

                        progressBar.setUpdateComplete(
                            dataObjectUpdate.referenceItemNewsFeed
                        )
                    }

                    if (!dataObjectUpdate.isAddItem && !dataObjectUpdate.isUpdateItem && !dataObjectUpdate.isRemoveItem) {

                        sendBroadcast(Intent().setAction("FINISH").setPackage(packageName))
                    }

                }

                override fun updateFail() {
                    progressBar.setUpdateFailed()
                }
            }
        )
    }

    /**
     * Uploads the new files first, then attaches the returned media array to the existing post.
     * The storage list is asserted non-null. Callbacks not overridden here must have default
     * bodies in EventUploadListener, since an anonymous object has to implement every abstract
     * member.
     */
    private fun addItemMediaToNewsFeed(dataObjectUpdate: ObjectUpdateModel) {

        val mediaList: ArrayList<GalleryModel> = dataObjectUpdate.mainListFromStorage!!

        coreUploadContentNewsFeed.uploadMedia(
            mainListRecyclerView = mediaList, mainEventUploadListener = object : EventUploadListener {
                override fun finishedBothUploading(mediaJSonArray: JsonArray) {
                    coreUploadContentNewsFeed.addItemMedia(
                        formAddMedia = FormAddMedia(
                            postId = dataObjectUpdate.postId,
                            media = mediaJSonArray
                        ), eventAddItemMedia = object : EventAddItemMediaListener {
                            override fun addSuccess(response: AddItemContentResponse) {
                                // The feed item is changed before the flag is cleared and before
                                // the next step is chosen.
                                MainPostModule.addMediaToItemNewFeed(
                                    response,
                                    dataObjectUpdate.referenceItemNewsFeed
                                )

                                dataObjectUpdate.isAddItem = false

                                if (dataObjectUpdate.isRemoveItem) {

                                    removeItemMediaFromNewsFeed(dataObjectUpdate)
                                } else if (dataObjectUpdate.isUpdateItem) {

                                    updateItemMediaFromNewsFeed(dataObjectUpdate)
                                } else {

                                    progressBar.setUpdateComplete(
                                        dataObjectUpdate.referenceItemNewsFeed
                                    )
                                }

                                if (!dataObjectUpdate.isAddItem && !dataObjectUpdate.isUpdateItem && !dataObjectUpdate.isRemoveItem) {

                                    sendBroadcast(Intent().setAction("FINISH").setPackage(packageName))
                                }
                            }

                            override fun failToAdd() {
                                progressBar.setUpdateFailed()
                            }
                        }
                    )
                }

                // Both the notification and the modify placeholder follow the file upload.
                override fun onPercentageUpload(percentage: Int) {
                    progressBar.setProgressBar(percentage)
                    updateProgressUploadOnNewsFeed(percentage)
                }

                override fun uploadFailed(status: String) {
                    progressBar.setUpdateFailed()
                }

            })
    }

    //#### Handle data response after upload to database
    internal fun executeDataResponseUploadToDatabase(
        dataObjectUpload: ObjectUploadModel,
        response: NewFeedUpdateResponse
    ) {
        if (dataObjectUpload.privacyId != "only_me") {
            with(this) {
                emitAddNewPost(this,
                    createSenderSocketModel(myProfileSharePreference.myProfile),
                    response.data!!
                )

                // The tag-friend event is emitted only when at least one friend is tagged.
                if (dataObjectUpload.listTagFriendId.size > 0) {
                    emitAddNewPostWithTagFriend(this,
                        createSenderSocketModel(myProfileSharePreference.myProfile),
                        response.data
                    )
                }
            }
        }

        // The final item is built from the server response, the stored profile picture and id, and
        // the local media list.
        val dataUploadToDatabase = MainPostModule.generateDataUploadToDatabase(
            response,
            myProfileSharePreference.myProfile!!.profilePic,
            myProfileSharePreference.myProfile!!._id,
            dataObjectUpload.mainListFromRecyclerView
        )
        // No removal broadcast is sent when the built item has no id.
        dataUploadToDatabase._id?.let { removeProgressUploadOnNewsFeed(it) }
        progressBar.setProgressBar(100)
        progressBar.setUploadComplete(dataUploadToDatabase)
    }

    private fun removeProgressUploadOnNewsFeed(currentId: String) {
        sendBroadcast(
            Intent().setAction("REMOVE_PROGRESS_UPLOAD")
                .setPackage(packageName)
                .putExtra("CURRENT_ID_PROCESSING", currentId)
        )
    }

    /**
     * Example: isNewPost true and percentage 40 send UPDATE_PROGRESS_NEW_POST with the preview
     * item and a counter of 40; for an edit the action is UPDATE_PROGRESS_MODIFY with the item
     * under another key.
     */
    internal fun updateProgressUploadOnNewsFeed(percentage: Int) {
        if (isNewPost) {

            sendBroadcast(
                Intent().setAction("UPDATE_PROGRESS_NEW_POST")
                    .setPackage(packageName)
                    .putExtra("NEW_DATA_ITEM_POST", referenceItemNewsFeed)
                    .putExtra("COUNTER_PROGRESS_UPLOAD", percentage)
            )

        } else {

            sendBroadcast(
                Intent().setAction("UPDATE_PROGRESS_MODIFY")
                    .setPackage(packageName)
                    .putExtra("UPDATE_DATA_ITEM_POST", referenceItemNewsFeed)
                    .putExtra("COUNTER_PROGRESS_UPLOAD", percentage)
            )
        }
    }

    /**
     * Sets the placeholder to 0% with an UPLOAD_FAILED status. The new-post variant sends no item,
     * while the modify variant includes the preview item.
     */
    private fun updateProgressUploadFailedOnNewsFeed() {
        if (isNewPost) {

            sendBroadcast(
                Intent()
                    .setAction("UPDATE_PROGRESS_NEW_POST")
                    .setPackage(packageName)
                    .putExtra("COUNTER_PROGRESS_UPLOAD", 0)
                    .putExtra(
                        "PROGRESS_STATUS",
                        MainPostModule.StatusUpload.UPLOAD_FAILED.name
                    )
            )

        } else {
            sendBroadcast(
                Intent()
                    .setAction("UPDATE_PROGRESS_MODIFY")
                    .setPackage(packageName)
                    .putExtra("UPDATE_DATA_ITEM_POST", referenceItemNewsFeed)
                    .putExtra("COUNTER_PROGRESS_UPLOAD", 0)
                    .putExtra(
                        "PROGRESS_STATUS",
                        MainPostModule.StatusUpload.UPLOAD_FAILED.name
                    )
            )
        }
    }

    /**
     * Cancels the running helper first, then tells the notification helper; onUserCancelFN here
     * also removes the feed placeholder.
     */
    private fun cancelUploadFN() {
        if (intent.action == "NEW_POST" || intent.action == "EDIT_POST") {

            coreUploadContentNewsFeed.cancelUpload()

        } else {

            coreUpdateProfileOrCover.cancelUpload()
        }

        progressBar.setUserCancelFN()
    }

    /**
     * Same as cancelUploadFN in reverse order, notification first; its callback onUserCancelFAR
     * does not touch the feed placeholder.
     */
    private fun cancelUploadFAR() {
        progressBar.setUserCancelFAR()

        if (intent.action == "NEW_POST" || intent.action == "EDIT_POST") {

            coreUploadContentNewsFeed.cancelUpload()

        } else {

            coreUpdateProfileOrCover.cancelUpload()
        }
    }

    /**
     * stopForeground(false) leaves the last notification on screen, and stopSelf then ends the
     * service.
     */
    private fun stopForegroundService() {
        stopForeground(false)
        stopSelf()
    }

    /**
     * Both retry actions call executeProcess again with the saved start intent, skipping
     * initComponentData, so the existing notification helper and profile fields are reused and the
     * status is not set back to UPLOADING.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "CANCEL_UPLOAD" -> {
                    cancelUploadFN()
                }
                "CANCEL_UPLOAD_FAR" -> {
                    cancelUploadFAR()
                }
                "RETRY_UPLOAD" -> {
                    executeProcess(this@UploadBackgroundService.intent)
                }
                "RETRY_UPDATE" -> {
                    executeProcess(this@UploadBackgroundService.intent)
                }
            }
        }
    }

    /**
     * Removes the receiver when the service is destroyed; the shared MainPostModule fields keep
     * their last values.
     */
    override fun onDestroy() {
        unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Edit finished: the placeholder is removed, the stored feed item is replaced with the
     * modified one and the service stops.
     */
    override fun onUpdateSuccess(referenceItemNewsFeed: NewsFeedRecordsObject) {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_SUCCESS.name
        referenceItemNewsFeed._id?.let { removeProgressUploadOnNewsFeed(it) }
        UploadDataManager.updateItemNewFeedAfterModify(this, referenceItemNewsFeed)

        stopForegroundService()
    }

    /**
     * New post finished: the placeholder is removed, the new item is added to the stored feed and
     * the service stops.
     */
    override fun onUploadSuccess(referenceItemNewsFeed: NewsFeedRecordsObject) {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_SUCCESS.name
        referenceItemNewsFeed._id?.let { removeProgressUploadOnNewsFeed(it) }
        UploadDataManager.addItemNewFeedAfterUploadToDatabase(this, referenceItemNewsFeed)

        stopForegroundService()
    }

    /**
     * The cover image URL is written into the stored feed data before the service stops.
     */
    override fun onUpdateCoverSuccess(imageUrl: String) {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_SUCCESS.name
        UploadDataManager.updateCoverInItemNewsFeed(this, imageUrl = imageUrl)

        stopForegroundService()
    }

    override fun onUpdateProfileSuccess(imageUrl: String) {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_SUCCESS.name
        UploadDataManager.updateProfileInItemNewsFeed(this, imageUrl = imageUrl)

        stopForegroundService()
    }

    /**
     * Failures do not stop the service, so the receiver stays registered and a retry broadcast can
     * run the saved intent again.
     */
    override fun onUploadFailed() {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_FAILED.name
        updateProgressUploadFailedOnNewsFeed()
    }

    override fun onUpdateFailed() {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_FAILED.name
        updateProgressUploadFailedOnNewsFeed()
    }

    /**
     * Profile and cover failures have no feed placeholder, so only the shared status changes.
     */
    override fun onUpdateUserIdentifyFailed() {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_FAILED.name
    }

    /**
     * The placeholder is found through the id recorded at the start of the post or edit.
     */
    override fun onUserCancelFN() {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_CANCELED.name
        removeProgressUploadOnNewsFeed(MainPostModule.currentIdProcessing)
        stopForegroundService()
    }

    override fun onUserCancelFAR() {
        MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_CANCELED.name

        stopForegroundService()
    }
}
