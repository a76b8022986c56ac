/*
 * Builds a bare Retrofit client for PUT uploads of raw bytes to a storage URL.
 */
package ig.milio.android.data.network.api

import ig.milio.android.util.tool.ServiceURLProvider
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Puts a file's bytes to a pre-signed upload URL; url is the path and query of that URL.
 */
interface ServiceUploadToS3Api {

    @PUT
    fun uploadMediaToS3(@Url url: String, @Body file: RequestBody): Call<ResponseBody>

    companion object {
        operator fun invoke(): ServiceUploadToS3Api {
            val okHttp = OkHttpClient().newBuilder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
            // No converter or call adapter is added, which works only because the method uses
            // RequestBody, ResponseBody and Call.
            return Retrofit.Builder()
                    .client(okHttp.build())
                    .baseUrl(ServiceURLProvider.provideServiceUploadToS3URL())
                    .build()
                    .create(ServiceUploadToS3Api::class.java)
        }
    }
}
