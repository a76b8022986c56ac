/*
 * Bundles the app's upload, core and S3 service objects so that screens posting media reach all
 * their endpoints through one object. Most methods pass their arguments straight through and
 * return a Retrofit Call that nothing here executes, so the caller must execute or enqueue it and
 * handle the response. The profile and cover methods are the exception: they subscribe to an Rx
 * stream themselves, run the request on the IO scheduler and report to a ServiceResponseListener
 * on the Android main thread. The instance holds no state beyond the three services.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.apihelper

import ig.milio.android.data.model.changeprofileOrCover.ChangeImageProfileOrCoverResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.api.ServiceUploadApi
import ig.milio.android.data.network.api.ServiceUploadToS3Api
import ig.milio.android.data.network.responses.AddItemContentResponse
import ig.milio.android.data.network.responses.DirectoryS3Response
import ig.milio.android.data.network.responses.NewFeedUpdateResponse
import ig.milio.android.data.network.responses.RemoveItemContentResponse
import ig.milio.android.data.network.responses.ScrapLinkResponse
import ig.milio.android.data.network.responses.UploadMediaResponse
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormAddMedia
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathPreSign
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUpdateContent
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormUploadContentNewsFeed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Each instance builds its own service objects when it is created.
 */
class ApiUploadHelper {

    // Retrofit
    private val apiUpload = ServiceUploadApi()
    /**
     * Serves link scraping, creating and editing posts, and the profile and cover image updates.
     */
    private val apiCore = ServiceCoreApi()
    /**
     * Used only by uploadMediaToS3.
     */
    private val apiAws = ServiceUploadToS3Api()

    /**
     * Differs from uploadImage only in the upload endpoint it calls.
     */
    fun uploadVideo(
        uploadType: String,
        authorization: String, file: MultipartBody.Part
    ): Call<UploadMediaResponse> {
        return apiUpload.uploadDataVideo(uploadType, authorization, file)
    }

    fun uploadImage(
        uploadType: String,
        authorization: String, file: MultipartBody.Part
    ): Call<UploadMediaResponse> {
        return apiUpload.uploadDataImage(uploadType, authorization, file)
    }

    fun scrapLink(
        authorization: String,
        url: String
    ): Call<ScrapLinkResponse> {
        return apiCore.scrapLink(authorization, url)
    }

    fun uploadContent(
        authorization: String,
        formUploadContentNewsFeed: FormUploadContentNewsFeed
    ): Call<NewFeedUpdateResponse> {
        return apiCore.uploadDataContent(authorization, formUploadContentNewsFeed)
    }

    fun generateDirectoryFileForS3(
        authorization: String,
        formPath: FormPathPreSign
    ): Call<DirectoryS3Response> {
        return apiUpload.generateDirectoryForS3(authorization, formPath)
    }

    /**
     * Takes no authorization argument, unlike the other methods; the url is forwarded as given.
     */
    fun uploadMediaToS3(url: String, file: RequestBody): Call<ResponseBody> {
        return apiAws.uploadMediaToS3(url, file)
    }

    fun updateContent(
        token: String,
        formUpdateContent: FormUpdateContent
    ): Call<NewFeedUpdateResponse> {
        return apiCore.updateDataContent(token, formUpdateContent)
    }

    /**
     * The mediaId list is forwarded unchanged, including when it is empty.
     */
    fun removeItemContent(
        authorization: String,
        postId: String,
        mediaId: ArrayList<String>
    ): Call<RemoveItemContentResponse> {
        return apiCore.removeItemContent(authorization, postId, mediaId)
    }

    fun addItemContent(
        authorization: String, formAddMedia: FormAddMedia
    ): Call<AddItemContentResponse> {
        return apiCore.addMediaToPost(authorization, formAddMedia)
    }

    /**
     * Nothing is returned, so the caller cannot cancel the request; both outcomes go only to the
     * listener.
     */
    fun updateProfileUser(
        authorization: String, userId: String, profilePic: String,
        listener: ServiceResponseListener<ChangeImageProfileOrCoverResponse>
    ) {
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the listener may touch views directly.
        apiCore.updateImageProfile(authorization, userId, profilePic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                // The error text is the Throwable's toString(): its class name, followed by its
                // message when it has one.
                listener.onResponseError(it.toString())
            })
    }

    /**
     * Same flow as updateProfileUser, but profilePic is sent to the cover endpoint.
     */
    fun updateCoverUser(
        authorization: String, userId: String, profilePic: String,
        listener: ServiceResponseListener<ChangeImageProfileOrCoverResponse>
    ) {
        apiCore.updateImageCover(authorization, userId, profilePic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                listener.onResponseError(it.toString())
            })
    }
}
