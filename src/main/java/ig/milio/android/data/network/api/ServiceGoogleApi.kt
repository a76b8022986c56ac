/*
 * Calls the Google Places web service through Retrofit for text autocomplete, details of one place
 * id and a nearby search. Each call passes the API key as a query parameter and returns an RxJava
 * 2 Observable that Gson parses. ServiceGoogleApi() builds a new client each time, with one-minute
 * timeouts and the base URL from ServiceURLProvider.
 */
package ig.milio.android.data.network.api

import ig.milio.android.data.model.checkin.PlaceAutoCompleteResponse
import ig.milio.android.data.model.checkin.PlaceDetailsResponse
import ig.milio.android.data.network.responses.PlaceNearbyResponse
import ig.milio.android.util.tool.ServiceURLProvider
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The places service: autocomplete, details and nearby search.
 */
interface ServiceGoogleApi {

    /**
     * The paths here are relative, so Retrofit requires the base URL to end with a slash.
     */
    @GET("maps/api/place/autocomplete/json")
    fun getSuggestLocation(@Query("input") query: String,
                           @Query("key") key: String): Observable<PlaceAutoCompleteResponse>

    @GET("maps/api/place/details/json")
    fun getPlaceDetails(@Query("place_id") placeId: String,
                        @Query("key") key: String): Observable<PlaceDetailsResponse>

    /**
     * location is a single string, so the caller formats the coordinates itself, for example
     * "11.55,104.91"; radius is sent as a whole number.
     */
    @GET("maps/api/place/nearbysearch/json")
    fun queryPlaceNearby(@Query("location") location: String,
                         @Query("radius") radius: Int,
                         @Query("key") key: String): Observable<PlaceNearbyResponse>

    companion object {
        operator fun invoke(): ServiceGoogleApi {
            val okHttp = OkHttpClient().newBuilder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
            return Retrofit.Builder()
                    .client(okHttp.build())
                    .baseUrl(ServiceURLProvider.provideServiceGoogleURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServiceGoogleApi::class.java)
        }
    }
}
