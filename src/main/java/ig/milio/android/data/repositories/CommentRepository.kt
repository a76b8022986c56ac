/*
 * Connects comment, reply and sticker requests to three API clients: api for comment queries and
 * edits, uploadApi for image uploads and directory requests, and awsApi for raw file uploads. Most
 * methods subscribe to an RxJava request on the IO scheduler, switch to the main thread and
 * forward the response, or error.toString(), to a ServiceResponseListener, returning before the
 * request finishes. The paged queries take a queryMore flag that chooses onMoreResponseSuccess
 * over onResponseSuccess, so a listener can append a page instead of replacing its list. The two
 * methods returning Retrofit Calls start no work until the caller executes or enqueues them.
 */
package ig.milio.android.data.repositories

import android.annotation.SuppressLint
import ig.milio.android.data.model.comment.InsertCommentForm
import ig.milio.android.data.model.comment.RemoveCommentForm
import ig.milio.android.data.model.comment.RemoveReplyCommentForm
import ig.milio.android.data.model.comment.UpdateCommentForm
import ig.milio.android.data.model.comment.UpdateReplyCommentForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.api.ServiceUploadApi
import ig.milio.android.data.network.api.ServiceUploadToS3Api
import ig.milio.android.data.network.responses.DirectoryS3Response
import ig.milio.android.data.network.responses.UploadMediaResponse
import ig.milio.android.data.network.responses.comment.CommentResponse
import ig.milio.android.data.network.responses.comment.InsertCommentResponse
import ig.milio.android.data.network.responses.comment.RemoveCommentResponse
import ig.milio.android.data.network.responses.comment.ReplyCommentResponse
import ig.milio.android.data.network.responses.comment.StickerCategoryResponse
import ig.milio.android.data.network.responses.comment.StickerResponse
import ig.milio.android.data.network.responses.comment.UpdateCommentResponse
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathPreSign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Keeps no state of its own besides the three api clients, so calls made through one instance do
 * not affect each other here.
 */
class CommentRepository(
    private val api: ServiceCoreApi,
    private val awsApi: ServiceUploadToS3Api,
    private val uploadApi: ServiceUploadApi
) {

    /**
     * Fetches one page of comments for postId. page and limit are forwarded unchanged, so their
     * numbering is whatever the api expects. Example: a first load with queryMore = false reaches
     * onResponseSuccess, and a later load of the next page with queryMore = true reaches
     * onMoreResponseSuccess.
     */
    @SuppressLint("CheckResult")
    suspend fun queryComment(
        token: String,
        page: Int,
        limit: Int,
        postId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<CommentResponse>
    ) {
        api.queryComment(token, page, limit, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) listener.onMoreResponseSuccess(response)
                    else listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Uses the same paging and callback scheme as queryComment, keyed by commentId instead of
     * postId, so the replies of one comment page independently of the comment list.
     */
    @SuppressLint("CheckResult")
    suspend fun queryReplyComment(
        token: String,
        page: Int,
        limit: Int,
        commentId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<ReplyCommentResponse>
    ) {
        api.queryReplyComment(token, page, limit, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) listener.onMoreResponseSuccess(response)
                    else listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Not paged, so every successful response goes to onResponseSuccess and onMoreResponseSuccess
     * is never called from this method.
     */
    @SuppressLint("CheckResult")
    suspend fun queryStickerCategory(token: String,  listener: ServiceResponseListener<StickerCategoryResponse>) {
        api.queryStickerCategory(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Pages stickers within one categoryId; the caller must track which page to ask for next,
     * because the repository does not remember the last page loaded.
     */
    @SuppressLint("CheckResult")
    suspend fun querySticker(
        token: String,
        page: Int,
        limit: Int,
        categoryId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<StickerResponse>
    ) {
        api.querySticker(token, page, limit, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) listener.onMoreResponseSuccess(response)
                    else listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    @SuppressLint("CheckResult")
    suspend fun insertComment(
        token: String,
        insertCommentForm: InsertCommentForm,
        listener: ServiceResponseListener<InsertCommentResponse>
    ) {
        api.insertComment(token, insertCommentForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Takes the same InsertCommentForm and delivers the same InsertCommentResponse as
     * insertComment; only the api method called differs.
     */
    @SuppressLint("CheckResult")
    suspend fun insertReplyComment(
        token: String,
        insertReplyCommentForm: InsertCommentForm,
        listener: ServiceResponseListener<InsertCommentResponse>
    ) {
        api.insertReplyComment(token, insertReplyCommentForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Goes through uploadApi rather than api, with the same thread switching and callbacks as the
     * other listener methods.
     */
    @SuppressLint("CheckResult")
    suspend fun uploadImage(
        token: String,
        parts: MultipartBody.Part,
        type: String,
        listener: ServiceResponseListener<UploadMediaResponse>
    ) {
        // The argument order changes here: this method takes parts before type, but the api call
        // receives type before parts.
        uploadApi.uploadCommentImage(token, type, parts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Returns the Retrofit Call without running it; the caller chooses between execute on a
     * background thread and enqueue. A Retrofit Call runs only once, so a retry needs clone(). The
     * credential arrives as authorization where other methods call it token.
     */
    fun generateDirectoryFileForS3(
        authorization: String,
        formPath: FormPathPreSign
    ): Call<DirectoryS3Response> {
        return uploadApi.generateDirectoryForS3(authorization, formPath)
    }

    /**
     * Also returns an unstarted Call, this time from awsApi. url and file are forwarded unchanged,
     * so the caller supplies the full target url and a RequestBody already carrying its media
     * type.
     */
    fun uploadMediaToS3(
        url: String,
        file: RequestBody
    ): Call<ResponseBody> {
        return awsApi.uploadMediaToS3(url, file)
    }

    /**
     * Edits a top-level comment; the response type is shared with updateReplyComment, so one
     * listener type can handle both.
     */
    @SuppressLint("CheckResult")
    suspend fun updateComment(
        token: String,
        updateCommentForm: UpdateCommentForm,
        listener: ServiceResponseListener<UpdateCommentResponse>
    ) {
        api.updateComment(token, updateCommentForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Replies use their own UpdateReplyCommentForm but share UpdateCommentResponse with
     * updateComment, unlike the insert pair, where both use one form type.
     */
    @SuppressLint("CheckResult")
    suspend fun updateReplyComment(
        token: String,
        updateReplyCommentForm: UpdateReplyCommentForm,
        listener: ServiceResponseListener<UpdateCommentResponse>
    ) {
        api.updateReplyComment(token, updateReplyCommentForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Removes a top-level comment; the result goes to the listener as RemoveCommentResponse, the
     * same type removeReplyComment delivers.
     */
    @SuppressLint("CheckResult")
    suspend fun removeComment(
        token: String,
        removeCommentForm: RemoveCommentForm,
        listener: ServiceResponseListener<RemoveCommentResponse>
    ) {
        api.removeComment(token, removeCommentForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    /**
     * Uses its own RemoveReplyCommentForm, mirroring the update pair, while the listener type
     * matches removeComment.
     */
    @SuppressLint("CheckResult")
    suspend fun removeReplyComment(
        token: String,
        removeReplyCommentForm: RemoveReplyCommentForm,
        listener: ServiceResponseListener<RemoveCommentResponse>
    ) {
        api.removeReplyComment(token, removeReplyCommentForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }
}
