/*
 * Uploads a user's profile or cover image in three chained asynchronous steps: it asks the backend
 * for a pre-signed S3 record, sends the file bytes to that record's upload URL, and then asks the
 * backend to set the record's accessUrl as the user's profile or cover picture. updateProfile and
 * updateCover reset the shared progress state and start the chain, and each Retrofit callback
 * starts the next step only when its own step succeeds. cancelUpload cancels whichever calls exist
 * and sets a flag that blocks the final backend update. Upload progress reaches onProgressUpload
 * and is turned into percentages for the same listener that started the chain.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess

import android.content.Context
import ig.milio.android.R
import ig.milio.android.data.model.changeprofileOrCover.ChangeImageProfileOrCoverResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.DirectoryS3Response
import ig.milio.android.data.network.responses.RecordPreSign
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.postmedia.s3uploader.apihelper.ApiUploadHelper
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUploadListener
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.MediaType
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathPreSign
import ig.milio.android.util.tool.PrepareRequestBody
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Implements UploadCallbacks so the instance can be handed to prepareFileMedia as the progress
 * sink for the file body.
 */
class CoreUpdateProfileOrCover(private val context: Context) : PrepareRequestBody.UploadCallbacks {

    /**
     * Token and user id are read once, when the instance is built, so later changes in the stored
     * token do not reach this instance.
     */
    private val token: String =
        UserTokenSharePreference(context).getUserToken().access_token.toString()
    private val userId: String = UserTokenSharePreference(context).getUserToken()._id.toString()
    /**
     * Both calls are kept only so cancelUpload can cancel them; they are assigned only when the
     * chain reaches their step, which is why cancelUpload checks isInitialized.
     */
    private lateinit var callServiceUploadContentToS3: Call<ResponseBody>
    private lateinit var callServiceSignUrl: Call<DirectoryS3Response>
    private val repository = ApiUploadHelper()
    /**
     * Counts reported progress steps: it rises by one per report, not to the reported value.
     */
    private var currentProgress = 0
    /**
     * Set by cancelUpload and read only after the S3 upload succeeds; each update call clears it.
     */
    private var isCancelable = false
    private var totalFileSize: Long = 0
    private var sizeFileUploaded: Long = 0
    private val fileChecker = FileChecker
    /**
     * Set by updateProfile or updateCover; onProgressUpload reads it, so a progress callback
     * before either call would throw UninitializedPropertyAccessException.
     */
    private lateinit var mainEventUploadListener: EventUploadListener

    /**
     * An empty path fails at once without touching shared state; otherwise counters are reset
     * before any network call so progress from an earlier upload is not carried over.
     */
    fun updateProfile(imageUri: String, mainEventUploadListener: EventUploadListener) {
        if (imageUri != "") {
            this.mainEventUploadListener = mainEventUploadListener
            sizeFileUploaded = 0
            currentProgress = 0
            this.isCancelable = false

            // generate data set before upload file
            val file = File(imageUri)
            // Stored before the upload starts because onProgressUpload divides by it.
            totalFileSize = FileChecker.fileSize(file)
            val formPathPreSign =
                fileChecker.generateDataForCorePartFileToUpdateUserIdentify(
                    imageUri = imageUri,
                    uploadType = MediaType.profile.name
                )
            // A null form means no upload data could be built for the file, so the failure is
            // reported and no request is made.
            if (formPathPreSign == null) {
                mainEventUploadListener.updateUserIdentifyFailed(context.getString(R.string.something_went_wrong_with_your_media))
                return
            }
            uploadPartFile(
                formPath = formPathPreSign,
                mediaOriginal = imageUri,
                eventUploadListener = mainEventUploadListener
            )
        } else {
            mainEventUploadListener.updateUserIdentifyFailed(context.getString(R.string.something_went_wrong_with_your_media))
        }
    }

    /**
     * Mirrors updateProfile, except that the cover type name placed in the form later selects the
     * cover update.
     */
    fun updateCover(imageUri: String, mainEventUploadListener: EventUploadListener) {
        if (imageUri != "") {
            this.mainEventUploadListener = mainEventUploadListener
            sizeFileUploaded = 0
            currentProgress = 0
            this.isCancelable = false

            // generate data set before upload file
            val file = File(imageUri)
            totalFileSize = FileChecker.fileSize(file)
            val formPathPreSign =
                fileChecker.generateDataForCorePartFileToUpdateUserIdentify(
                    imageUri = imageUri,
                    uploadType = MediaType.cover.name
                )
            if (formPathPreSign == null) {
                mainEventUploadListener.updateUserIdentifyFailed(context.getString(R.string.something_went_wrong_with_your_media))
                return
            }
            uploadPartFile(
                formPath = formPathPreSign,
                mediaOriginal = imageUri,
                eventUploadListener = mainEventUploadListener
            )
        } else {
            mainEventUploadListener.updateUserIdentifyFailed(context.getString(R.string.something_went_wrong_with_your_media))
        }
    }

    private fun uploadPartFile(
        formPath: FormPathPreSign, mediaOriginal: String,
        eventUploadListener: EventUploadListener
    ) {
        // The listener hears of the start before the signing request is sent.
        eventUploadListener.onStartUpload()

        // generate directory for s3
        callServiceSignUrl =
            repository.generateDirectoryFileForS3(authorization = token, formPath = formPath)
        callServiceSignUrl.enqueue(object : retrofit2.Callback<DirectoryS3Response> {
            override fun onResponse(
                call: Call<DirectoryS3Response>, response: Response<DirectoryS3Response>
            ) {
                val responseBody: DirectoryS3Response? = response.body()
                // Only a non-null body with an HTTP success code and status 1 counts as success;
                // anything else is reported as a media failure.
                if (responseBody != null && response.isSuccessful && responseBody.status == 1) {
                    val records = arrayListOf<RecordPreSign>()
                    records.addAll(responseBody.data.records)
                    // Only the first record is used, and the upload type comes from the first
                    // media entry of the form; that type decides which backend update runs after
                    // the upload.
                    uploadFileOriginal(
                        itemPreSign = records.first(),
                        contentTypeUpload = formPath.media.first().upload_type,
                        mediaOriginal = mediaOriginal,
                        eventUploadListener = eventUploadListener
                    )
                } else {
                    eventUploadListener.updateUserIdentifyFailed(
                        context.getString(R.string.something_went_wrong_with_your_media)
                    )
                }
            }

            // A null message is always reported.
            override fun onFailure(call: Call<DirectoryS3Response>, t: Throwable) {
                // A failure is reported unless the message is present and isServiceCancelable
                // returns true. A null message is always reported.
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true) {
                    eventUploadListener.updateUserIdentifyFailed(
                        t.toString()
                    )
                }
            }
        })
    }

    private fun uploadFileOriginal(
        itemPreSign: RecordPreSign, contentTypeUpload: String, mediaOriginal: String,
        eventUploadListener: EventUploadListener
    ) {
        val file = File(mediaOriginal)
        val fileBody = fileChecker.prepareFileMedia(file, this)
        // The pre-signed uploadUrl is passed through getLastSegment before it is given to
        // uploadMediaToS3.
        val contentPathUpload =
            fileChecker.getLastSegment(itemPreSign.original.uploadUrl)
        callServiceUploadContentToS3 =
            repository.uploadMediaToS3(
                url = contentPathUpload,
                file = fileBody
            )
        callServiceUploadContentToS3.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // If cancelUpload ran after the bytes were sent, the picture is not changed
                    // and the listener gets no further call.
                    if (!isCancelable) {
                        // Upload types other than the profile and cover names match no branch, so
                        // the chain ends silently.
                        when (contentTypeUpload) {
                            MediaType.profile.name -> {
                                updateProfileUser(
                                    token,
                                    userId,
                                    itemPreSign.original.accessUrl,
                                    eventUploadListener
                                )
                            }
                            MediaType.cover.name -> {
                                updateCoverUser(
                                    token,
                                    userId,
                                    itemPreSign.original.accessUrl,
                                    eventUploadListener
                                )
                            }
                        }
                    }
                } else {
                    eventUploadListener.updateUserIdentifyFailed(
                        context.getString(R.string.something_went_wrong_with_your_media)
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Uses the same rule as the signing call: failures whose message passes
                // isServiceCancelable are not reported.
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true) {
                    eventUploadListener.updateUserIdentifyFailed(
                        t.toString()
                    )
                }
            }
        })
    }

    /**
     * Only success is forwarded to the listener, which receives the accessUrl that was stored as
     * the picture.
     */
    private fun updateProfileUser(
        token: String,
        userId: String,
        profilePic: String,
        eventUploadListener: EventUploadListener
    ) {
        repository.updateProfileUser(
            authorization = token, userId = userId, profilePic = profilePic,
            object : ServiceResponseListener<ChangeImageProfileOrCoverResponse> {
                override fun onResponseSuccess(response: ChangeImageProfileOrCoverResponse) {
                    eventUploadListener.finishedUpdateProfile(profilePic)
                }
            })
    }

    /**
     * The profilePic parameter carries the cover image's accessUrl here.
     */
    private fun updateCoverUser(
        token: String,
        userId: String,
        profilePic: String,
        eventUploadListener: EventUploadListener
    ) {
        repository.updateCoverUser(
            authorization = token, userId = userId, profilePic = profilePic,
            object : ServiceResponseListener<ChangeImageProfileOrCoverResponse> {
                override fun onResponseSuccess(response: ChangeImageProfileOrCoverResponse) {
                    eventUploadListener.finishedUpdateCover(profilePic)
                }
            })
    }

    /**
     * The flag also covers the case where the S3 upload had already completed when cancellation
     * came, since that call can no longer be stopped.
     */
    fun cancelUpload() {
        if (this::callServiceUploadContentToS3.isInitialized) {
            callServiceUploadContentToS3.cancel()
        }
        if (this::callServiceSignUrl.isInitialized) {
            callServiceSignUrl.cancel()
        }
        isCancelable = true
    }

    override fun onProgressUpload(percentage: Long) {
        // Each value is added to a running total and compared with totalFileSize.
        sizeFileUploaded += percentage
        // With integer division, a totalFileSize of 1000 and callbacks of 250 give 25, 50, 75 and
        // 100. A totalFileSize of zero makes the Long division throw ArithmeticException.
        val pe = 100 * sizeFileUploaded / totalFileSize
        // Each callback reports pe when it exceeds currentProgress, and then currentProgress grows
        // by only one. In the example above, all four values are reported, while currentProgress
        // ends at 4.
        if (currentProgress < pe) {
            this.mainEventUploadListener.onPercentageUpdateUserIdentify(pe.toInt())
            currentProgress++
        }
    }
}
