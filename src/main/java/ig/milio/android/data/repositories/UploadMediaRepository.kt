/*
 * Returns unexecuted Retrofit Calls instead of subscribing, so the caller chooses whether to
 * execute or enqueue each request and whether to cancel it. Image uploads use ServiceUploadApi,
 * while link scraping uses ServiceCoreApi.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.api.ServiceUploadApi
import ig.milio.android.data.network.responses.ScrapLinkResponse
import ig.milio.android.data.network.responses.UploadMediaResponse

import okhttp3.MultipartBody

import retrofit2.Call

class UploadMediaRepository (private val apiUpload: ServiceUploadApi, private val apiCore: ServiceCoreApi){

    fun uploadImage(uploadType: String, authorization: String, file: MultipartBody.Part) : Call<UploadMediaResponse> = apiUpload.uploadDataImage(uploadType, authorization, file)
    fun scrapLink(authorization: String, url: String): Call<ScrapLinkResponse> = apiCore.scrapLink(authorization, url)
}
