/*
 * Uploads a batch of gallery media to S3 storage, then calls the news-feed post endpoints.
 * uploadMedia resets the shared progress and JSON state and asks the server for pre-signed
 * records. uploadFileByPartFile then walks the files one at a time, sending each original and then
 * its thumbnail before recursing on the rest. Each finished pair is appended to mediaJsonArray,
 * which goes to finishedBothUploading once no files remain. Byte progress arrives through
 * onProgressUpload, so uploadMedia must run before any upload bytes flow; the add, remove, update
 * and post calls are separate requests with their own listeners, and cancelUpload aborts whichever
 * calls are held.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess

import android.content.Context
import com.google.gson.JsonArray
import ig.milio.android.R
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.network.responses.AddItemContentResponse
import ig.milio.android.data.network.responses.DirectoryS3Response
import ig.milio.android.data.network.responses.NewFeedUpdateResponse
import ig.milio.android.data.network.responses.RecordPreSign
import ig.milio.android.data.network.responses.RemoveItemContentResponse
import ig.milio.android.data.network.responses.ScrapLinkResponse
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.ui.milio.postmedia.s3uploader.apihelper.ApiUploadHelper
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventAddItemMediaListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventRemoveItemMediaListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUpdateItemMediaListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUploadListener
import ig.milio.android.ui.milio.postmedia.s3uploader.callback.EventUploadToDatabaseListener
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormAddMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathPreSign
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUpdateContent
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUploadContentNewsFeed
import ig.milio.android.util.tool.PrepareRequestBody
import java.io.File
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoreUploadContentNewsFeed(val context: Context) : PrepareRequestBody.UploadCallbacks {

    /**
     * Read once when the instance is built, so every request from this instance uses the token as
     * it was at construction.
     */
    private val token = UserTokenSharePreference(context).userToken.access_token.toString()
    /**
     * Shared by original and thumbnail uploads; each upload overwrites it, so cancelUpload can
     * only cancel the most recent S3 request.
     */
    private lateinit var callServiceUploadContentToS3: Call<ResponseBody>
    private lateinit var callServiceUploadContent: Call<NewFeedUpdateResponse>
    private lateinit var callServiceScrapLink: Call<ScrapLinkResponse>
    private lateinit var callServiceSignUrl: Call<DirectoryS3Response>
    private lateinit var callServiceAddContent: Call<AddItemContentResponse>
    private lateinit var callServiceRemoveContent: Call<RemoveItemContentResponse>
    private lateinit var callServiceUpdateContent: Call<NewFeedUpdateResponse>
    /**
     * Assigned by uploadMedia and read by onProgressUpload, so progress must not arrive before
     * uploadMedia has run.
     */
    private lateinit var mainEventUploadListener: EventUploadListener
    private val repository = ApiUploadHelper()

    /**
     * Running byte count across every file in the batch, reset per uploadMedia call; divided by
     * totalFileSize it gives the percentage.
     */
    private var sizeFileUploaded: Long = 0L
    internal val fileChecker = FileChecker
    /**
     * Counts progress reports made so far, not the last percentage sent; see onProgressUpload.
     */
    private var currentProgress = 0
    private var totalFileSize = 0L
    /**
     * Collects one JSON entry per file in upload order; replaced in uploadMedia so a new batch
     * does not inherit entries from the previous one.
     */
    internal var mediaJsonArray = JsonArray()

    /**
     * Entry point for a batch. State is reset before the size and request are computed so counts
     * from an earlier batch cannot leak in. A null request from generateDataForCorePartFile is
     * reported as a failure before any network call is made.
     */
    fun uploadMedia(
        mainListRecyclerView: ArrayList<GalleryModel>, // you need to prepare file by part file and directly upload to S3
        mainEventUploadListener: EventUploadListener
    ) {
        this.mainEventUploadListener = mainEventUploadListener
        mediaJsonArray = JsonArray()
        sizeFileUploaded = 0L
        currentProgress = 0
        totalFileSize = fileChecker.getTotalFileSize(context, mainListRecyclerView)
        val dataFormRequest = fileChecker.generateDataForCorePartFile(mainListRecyclerView)
        if (dataFormRequest == null) {
            val messageResult = context.getString(R.string.something_went_wrong_with_your_media)
            mainEventUploadListener.uploadFailed(messageResult)
        } else {
            // check this is cancel or not
            if (MainPostModule.statusUpload == MainPostModule.StatusUpload.UPLOAD_CANCELED.name) {
                // A cancel recorded before the request goes out becomes a failed status, and the
                // method returns without calling the listener or starting any request.
                MainPostModule.statusUpload = MainPostModule.StatusUpload.UPLOAD_FAILED.name
            } else {
                uploadPartFile(dataFormRequest, mainListRecyclerView, mainEventUploadListener)
            }
        }
    }

    private fun uploadPartFile(
        data: FormPathPreSign,
        mainListRecyclerView: ArrayList<GalleryModel>,
        eventUploadListener: EventUploadListener
    ) {
        // onStartUpload fires before the pre-sign request, so the listener hears of the start even
        // if that request then fails.
        eventUploadListener.onStartUpload()
        callServiceSignUrl = repository.generateDirectoryFileForS3(token, data)
        callServiceSignUrl.enqueue(object : Callback<DirectoryS3Response> {
            override fun onResponse(
                call: Call<DirectoryS3Response>,
                response: Response<DirectoryS3Response>
            ) {
                val bodyResponse = response.body()

                // All three checks must pass: a 2xx code, a parsed body and a body status of 1;
                // anything else is reported with the generic media error string.
                if (bodyResponse != null && response.isSuccessful && bodyResponse.status == 1) {
                    val listRecord = arrayListOf<RecordPreSign>()
                    // Records are copied into a fresh list, so the recursion shrinks its own lists
                    // and never touches the response object.
                    listRecord.addAll(bodyResponse.data.records)
                    uploadFileByPartFile(listRecord, mainListRecyclerView, eventUploadListener)
                } else {
                    val messageResult =
                        context.getString(R.string.something_went_wrong_with_your_media)
                    eventUploadListener.uploadFailed(messageResult)
                }
            }

            override fun onFailure(call: Call<DirectoryS3Response>, t: Throwable) {
                // uploadFailed is called unless the message is present and isServiceCancelable
                // returns true. A null message is reported; a cancel-type message reports nothing,
                // so a cancelled upload ends without a callback.
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true) {
                    eventUploadListener.uploadFailed(t.toString())
                }
            }
        })
    }


    private fun uploadFileOriginal(
        itemPreSign: RecordPreSign,
        mediaOriginal: String,
        eventUploadListener: EventUploadListener
    ) {
        val fileCompressed = File(mediaOriginal)
        // Passing this makes the request body report its bytes to onProgressUpload, which is how
        // the batch percentage advances.
        val fileBody: RequestBody = fileChecker.prepareFileMedia(fileCompressed, this)
        // Only the last segment of the pre-signed upload URL is given to uploadMediaToS3.
        val lastPath = fileChecker.getLastSegment(itemPreSign.original.uploadUrl)
        callServiceUploadContentToS3 = repository.uploadMediaToS3(lastPath, fileBody)
        callServiceUploadContentToS3.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Success here needs only a 2xx code. The access URL, uuid and hash are handed on
                // for the JSON entry built after the thumbnail finishes.
                if (response.isSuccessful) {
                    eventUploadListener.finishedUploadOriginalMedia(
                        itemPreSign.original.accessUrl,
                        itemPreSign.original.uuid,
                        itemPreSign.original.hash
                    )
                } else {
                    val messageResult =
                        context.getString(R.string.something_went_wrong_with_your_media)
                    eventUploadListener.uploadFailed(messageResult)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Same rule as the pre-sign request: a cancel-type message ends the upload
                // silently.
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true) {
                    eventUploadListener.uploadFailed(t.toString())
                }
            }

        })
    }


    private fun uploadFileThumbnail(
        itemPreSign: RecordPreSign,
        mediaThumbnail: String,
        eventUploadListener: EventUploadListener
    ) {
        val fileCompressed = File(mediaThumbnail)
        val fileBody: RequestBody = fileChecker.prepareFileMedia(fileCompressed, this)
        val lastPath = fileChecker.getLastSegment(itemPreSign.thumbnail.uploadUrl)
        callServiceUploadContentToS3 = repository.uploadMediaToS3(lastPath, fileBody)
        callServiceUploadContentToS3.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Unlike the original upload, a 2xx reply with no body counts as a failure here.
                if (response.body() != null && response.isSuccessful) {
                    eventUploadListener.finishedUploadThumbnail(itemPreSign.thumbnail.accessUrl)
                } else {
                    val messageResult =
                        context.getString(R.string.something_went_wrong_with_your_media)
                    eventUploadListener.uploadFailed(messageResult)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true) {
                    eventUploadListener.uploadFailed(t.toString())
                }
            }

        })
    }

    // dilakukan recursive method
    // listRecord untuk petunjuk access url
    internal fun uploadFileByPartFile(
        listRecord: ArrayList<RecordPreSign>,
        mainListRecyclerView: ArrayList<GalleryModel>,
        eventUploadListener: EventUploadListener
    ) {
        // Recursive step over two parallel lists: the first file pairs with the first record, so
        // both lists must be non-empty and in the same order, and the file's mediaUri must be
        // non-null or the !! below throws. Each level works on fresh copies. With three files,
        // each level uploads one original and then its thumbnail, drops index 0 from both copies
        // and recurses with two, then one. After the third pair both copies are empty and
        // finishedBothUploading receives an array of three entries.
        val copyListRecord =
            arrayListOf<RecordPreSign>() // we need to remove every time the process done....
        copyListRecord.addAll(listRecord)

        val copyListFile =
            arrayListOf<GalleryModel>()  // we need to remove every time the process done....
        copyListFile.addAll(mainListRecyclerView)
        val pathFileCompressedOriginal = copyListFile.first().mediaUri
        val pathFileCompressedThumbnail =
            copyListFile.first().fileCropThumbnailFromStorage.toString()

        val itemPreSign = copyListRecord.first()
        // The thumbnail starts only inside the original's success callback, so a file's two
        // uploads never overlap, and a failure at either stage stops the whole batch.
        uploadFileOriginal(
            itemPreSign,
            pathFileCompressedOriginal!!,
            object : EventUploadListener {
                override fun finishedUploadOriginalMedia(
                    accessUrlMediaOriginal: String,
                    uuid: String,
                    hash: String
                ) {
                    uploadFileThumbnail(
                        itemPreSign,
                        pathFileCompressedThumbnail,
                        object : EventUploadListener {
                            override fun finishedUploadThumbnail(accessUrlMediaThumbnail: String) {
                                // because we got the result we need to remove the first file and record

                                copyListFile.removeAt(0)
                                // Both lists drop their head together, keeping each file aligned
                                // with its record for the next level.
                                copyListRecord.removeAt(0)

                                // The media type stored in the entry is derived from the
                                // original's access URL.
                                mediaJsonArray.add(
                                    fileChecker.insertMediaToJSON(
                                        accessUrlMediaOriginal, accessUrlMediaThumbnail,
                                        uuid, hash, fileChecker.generateTypeMediaURL(accessUrlMediaOriginal)
                                    )
                                )

                                // continue with the next file while any remain, otherwise finish
                                if (copyListFile.size > 0) {
                                    uploadFileByPartFile(
                                        copyListRecord,
                                        copyListFile,
                                        eventUploadListener
                                    )
                                } else {
                                    eventUploadListener.finishedBothUploading(
                                        mediaJsonArray
                                    )
                                }
                            }

                            // A thumbnail failure is forwarded unchanged to the caller's listener
                            // and ends the recursion; the entry for that file is never added.
                            override fun uploadFailed(status: String) {
                                eventUploadListener.uploadFailed(status)
                            }
                        })
                }

                // An original-upload failure is forwarded the same way, and that file's thumbnail
                // is never sent.
                override fun uploadFailed(status: String) {
                    eventUploadListener.uploadFailed(status)
                }
            })
    }

    /**
     * Sends an add-item request. Success needs a 2xx code, a body and a body status of 1;
     * otherwise failToAdd runs. A failure whose message isServiceCancelable accepts calls nothing.
     */
    fun addItemMedia(
        formAddMedia: FormAddMedia,
        eventAddItemMedia: EventAddItemMediaListener
    ) {

        callServiceAddContent = repository.addItemContent(token, formAddMedia)
        callServiceAddContent.enqueue(object : Callback<AddItemContentResponse> {
            override fun onFailure(call: Call<AddItemContentResponse>, t: Throwable) {
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true)
                    eventAddItemMedia.failToAdd()
            }

            override fun onResponse(
                call: Call<AddItemContentResponse>,
                updateResponse: Response<AddItemContentResponse>
            ) {
                // body() is read more than once, and each !! relies on the null check earlier in
                // the same condition.
                if (updateResponse.isSuccessful && updateResponse.body() != null && updateResponse.body()!!.status == 1) {
                    eventAddItemMedia.addSuccess(updateResponse.body()!!)
                } else {
                    eventAddItemMedia.failToAdd()
                }
            }
        })
    }

    /**
     * Same pattern as addItemMedia for removing the listed item ids from the post identified by
     * postId; removeSuccess receives the parsed body.
     */
    fun removeItemMedia(
        postId: String,
        listItemToRemove: ArrayList<String>,
        eventRemoveItemMedia: EventRemoveItemMediaListener
    ) {

        callServiceRemoveContent = repository.removeItemContent(token, postId, listItemToRemove)
        callServiceRemoveContent.enqueue(object : Callback<RemoveItemContentResponse> {
            override fun onFailure(call: Call<RemoveItemContentResponse>, t: Throwable) {
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true)
                    eventRemoveItemMedia.failToRemove()
            }

            override fun onResponse(
                call: Call<RemoveItemContentResponse>,
                updateResponse: Response<RemoveItemContentResponse>
            ) {
                if (updateResponse.isSuccessful && updateResponse.body() != null && updateResponse.body()!!.status == 1) {
                    eventRemoveItemMedia.removeSuccess(updateResponse.body()!!)
                } else {
                    eventRemoveItemMedia.failToRemove()
                }
            }
        })
    }

    /**
     * Same pattern for updating a post's content; a missing body, a non-1 status or a non-cancel
     * network failure calls updateFail.
     */
    fun updateItemMedia(
        formUpdateContent: FormUpdateContent,
        eventUpdateItemMediaListener: EventUpdateItemMediaListener
    ) {

        callServiceUpdateContent = repository.updateContent(token, formUpdateContent)
        callServiceUpdateContent.enqueue(object : Callback<NewFeedUpdateResponse> {
            override fun onFailure(call: Call<NewFeedUpdateResponse>, t: Throwable) {
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true)
                    eventUpdateItemMediaListener.updateFail()
            }

            override fun onResponse(
                call: Call<NewFeedUpdateResponse>,
                updateResponse: Response<NewFeedUpdateResponse>
            ) {
                if (updateResponse.isSuccessful && updateResponse.body() != null && updateResponse.body()!!.status == 1) {
                    eventUpdateItemMediaListener.updateSuccess(updateResponse.body()!!)
                } else {
                    eventUpdateItemMediaListener.updateFail()
                }
            }
        })
    }


    /**
     * Creates the post from formUploadContentNewsFeed with the same success rule of 2xx, body
     * present and status 1; otherwise failUploadToDatabase runs.
     */
    fun uploadContentToNewsFeed(
        formUploadContentNewsFeed: FormUploadContentNewsFeed,
        eventUploadToDatabaseListener: EventUploadToDatabaseListener
    ) {

        callServiceUploadContent = repository.uploadContent(token, formUploadContentNewsFeed)
        callServiceUploadContent.enqueue(object : Callback<NewFeedUpdateResponse> {
            override fun onFailure(call: Call<NewFeedUpdateResponse>, t: Throwable) {
                if (t.message?.let { FileChecker.isServiceCancelable(it) } != true)
                    eventUploadToDatabaseListener.failUploadToDatabase()
            }

            override fun onResponse(
                call: Call<NewFeedUpdateResponse>,
                updateResponse: Response<NewFeedUpdateResponse>
            ) {
                if (updateResponse.isSuccessful && updateResponse.body() != null && updateResponse.body()?.status == 1) {
                    eventUploadToDatabaseListener.uploadToDatabaseSuccess(updateResponse.body()!!)
                } else {
                    eventUploadToDatabaseListener.failUploadToDatabase()
                }
            }
        })
    }

    /**
     * Each call is checked with isInitialized first, because reading a lateinit property that was
     * never assigned throws. A cancelled call ends in onFailure, and if isServiceCancelable
     * matches its message no listener is called. Only the latest S3 upload is held, so an earlier
     * one that is still running is not reached.
     */
    fun cancelUpload() {
        if (this::callServiceUploadContentToS3.isInitialized)
            this.callServiceUploadContentToS3.cancel()
        if (this::callServiceSignUrl.isInitialized)
            this.callServiceSignUrl.cancel()
        if (this::callServiceUploadContent.isInitialized)
            this.callServiceUploadContent.cancel()
        if (this::callServiceScrapLink.isInitialized)
            this.callServiceScrapLink.cancel()
        if (this::callServiceRemoveContent.isInitialized)
            this.callServiceRemoveContent.cancel()
        if (this::callServiceUpdateContent.isInitialized)
            this.callServiceUpdateContent.cancel()
        if (this::callServiceAddContent.isInitialized)
            this.callServiceAddContent.cancel()
    }

    /**
     * Called with each chunk's byte count. With integer division and totalFileSize of 1000, a
     * 250-byte chunk gives 25; because currentProgress is 0, 25 is reported and currentProgress
     * becomes 1. Another 250 bytes gives 50, which exceeds 1, so 50 is reported. Since
     * currentProgress counts reports rather than percent, the check only holds back a report when
     * the percentage is at or below that count, such as the 0 from the first tiny chunks.
     */
    override fun onProgressUpload(bytes: Long) {
        sizeFileUploaded += bytes
        val percentage = ((100 * sizeFileUploaded) / totalFileSize)
        if (currentProgress < percentage) {
            mainEventUploadListener.onPercentageUpload(percentage.toInt())
            currentProgress++
        }
    }


}
