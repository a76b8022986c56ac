/*
 * Declares the media upload service: multipart image and video uploads, a request for an upload
 * directory, and a comment image upload. The first three return Retrofit Call objects that the
 * caller executes or enqueues itself, while the comment upload returns an RxJava 2 Observable.
 * ServiceUploadApi() builds the client with one-minute timeouts, Gson and the RxJava 2 adapter, so
 * both return styles work against the same base URL.
 */
package ig.milio.android.data.network.api

import ig.milio.android.data.network.responses.DirectoryS3Response
import ig.milio.android.data.network.responses.UploadMediaResponse
import ig.milio.android.ui.milio.postmedia.s3uploader.model.FormPathPreSign
import ig.milio.android.util.tool.ServiceURLProvider
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface ServiceUploadApi {

    /**
     * uploadType fills the {uploadType} path segment, so the same method posts to video/ followed
     * by whatever type string is given.
     */
    @Multipart
    @POST("video/{uploadType}")
    fun uploadDataVideo(@Path("uploadType") uploadType: String,
                        @Header("Authorization") authorization: String,
                        @Part file: MultipartBody.Part): Call<UploadMediaResponse>

    @Multipart
    @POST("image/{uploadType}")
    fun uploadDataImage(@Path("uploadType") uploadType: String,
                        @Header("Authorization") authorization: String,
                        @Part file: MultipartBody.Part): Call<UploadMediaResponse>

    /**
     * Sends FormPathPreSign as a JSON body and returns a Call, so nothing is sent until the caller
     * executes or enqueues it.
     */
    @POST("directory")
    fun generateDirectoryForS3(@Header("Authorization") authorization: String,
                               @Body formPath: FormPathPreSign): Call<DirectoryS3Response>

    /**
     * Unlike the other uploads, the token comes before the path value here, and the result is an
     * Observable.
     */
    @Multipart
    @POST("comment/{type}")
    fun uploadCommentImage(@Header("Authorization") token: String,
                           @Path("type") type: String,
                           @Part file: MultipartBody.Part): Observable<UploadMediaResponse>

    companion object {
        operator fun invoke(): ServiceUploadApi {
            val okHttp = OkHttpClient().newBuilder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
            return Retrofit.Builder()
                    .client(okHttp.build())
                    .baseUrl(ServiceURLProvider.provideServiceUploadURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServiceUploadApi::class.java)
        }
    }
}
