/*
 * Declares the wallet service's HTTP calls as Retrofit methods that return RxJava 2 Observables,
 * and every method takes the caller's token for the Authorization header. Plain reads use GET,
 * while queries that need parameters send a JSON body by POST. MilioWalletApi() builds the client:
 * OkHttp with one-minute timeouts, the base URL from ServiceURLProvider, Gson for bodies and the
 * RxJava 2 call adapter.
 */
package ig.milio.android.data.network.api

import ig.milio.android.data.model.wallet.CreateWalletForm
import ig.milio.android.data.model.wallet.TransactionByIdForm
import ig.milio.android.data.model.wallet.TransactionForm
import ig.milio.android.data.model.wallet.TransferForm
import ig.milio.android.data.network.responses.wallet.AvailableWalletResponse
import ig.milio.android.data.network.responses.wallet.CreateNewWalletResponse
import ig.milio.android.data.network.responses.wallet.TransactionByIdResponse
import ig.milio.android.data.network.responses.wallet.TransactionResponse
import ig.milio.android.data.network.responses.wallet.TransferResponse
import ig.milio.android.data.network.responses.wallet.WalletResponse
import ig.milio.android.util.tool.ServiceURLProvider
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * The wallet service. A refused transfer answers with an HTTP error whose body is a
 * TransferErrorResponse.
 */
interface MilioWalletApi {

    @GET("wallet/available")
    fun queryAvailableWallet(@Header("Authorization") token: String): Observable<AvailableWalletResponse>

    @GET("wallet")
    fun queryWallet(@Header("Authorization") token: String): Observable<WalletResponse>

    /**
     * The query parameters travel in the TransactionForm body, which Gson serializes to JSON.
     */
    @POST("transaction")
    fun queryTransaction(@Header("Authorization") token: String,
                         @Body transactionForm: TransactionForm): Observable<TransactionResponse>

    @POST("transaction/detail")
    fun queryTransactionById(@Header("Authorization") token: String,
                             @Body transactionByIdForm: TransactionByIdForm): Observable<TransactionByIdResponse>

    @POST("wallet/create")
    fun createWallet(@Header("Authorization") token: String,
                     @Body createWalletForm: CreateWalletForm): Observable<CreateNewWalletResponse>

    /**
     * A caller that needs the refusal details must read them from the HttpException's error body,
     * not from onNext.
     */
    @POST("transfer")
    fun transfer(@Header("Authorization") token: String,
                 @Body transferForm: TransferForm): Observable<TransferResponse>

    companion object {
        // The invoke operator lets callers write MilioWalletApi() like a constructor; each call
        // builds a new OkHttp client and a new Retrofit instance.
        operator fun invoke(): MilioWalletApi {
            // readTimeout bounds the waits between reads of a reply, and connectTimeout bounds
            // connection setup; both are one minute.
            val okHttp = OkHttpClient().newBuilder()
                    .readTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
            // Without the RxJava 2 adapter, Retrofit could not return an Observable, and without
            // Gson the forms and replies could not be converted.
            return Retrofit.Builder()
                    .client(okHttp.build())
                    .baseUrl(ServiceURLProvider.provideMilioWalletURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MilioWalletApi::class.java)
        }
    }
}
