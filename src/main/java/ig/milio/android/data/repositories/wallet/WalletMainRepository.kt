/*
 * Wraps the wallet and core REST APIs as fire-and-forget calls whose results come back through a
 * ServiceResponseListener. Every method subscribes to the Rx stream returned by the API, with
 * network work on the io scheduler and callbacks on the Android main thread, then returns at once
 * without waiting, so the suspend modifier never suspends. Success goes to onResponseSuccess, or
 * to onMoreResponseSuccess when queryTransaction gets queryMore = true, and failures go to
 * onResponseError as a string. No state is kept between calls beyond the two injected API clients.
 */
package ig.milio.android.data.repositories.wallet

import android.annotation.SuppressLint

import com.google.gson.Gson

import ig.milio.android.data.model.wallet.CreateWalletForm
import ig.milio.android.data.model.wallet.TransactionByIdForm
import ig.milio.android.data.model.wallet.TransactionForm
import ig.milio.android.data.model.wallet.TransferForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.MilioWalletApi
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.PublicProfileResponse
import ig.milio.android.data.network.responses.wallet.AvailableWalletResponse
import ig.milio.android.data.network.responses.wallet.CreateNewWalletResponse
import ig.milio.android.data.network.responses.wallet.TransactionByIdResponse
import ig.milio.android.data.network.responses.wallet.TransactionResponse
import ig.milio.android.data.network.responses.wallet.TransferErrorResponse
import ig.milio.android.data.network.responses.wallet.TransferResponse
import ig.milio.android.data.network.responses.wallet.WalletResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * Holds only the two API clients; the methods share no mutable state, and each call reports only
 * to the listener it was given.
 */
class WalletMainRepository(
    private val api: MilioWalletApi,
    private val coreApi : ServiceCoreApi
){

    /**
     * The Disposable returned by subscribe is dropped, which is what the CheckResult suppression
     * silences, so no request can be cancelled through this class.
     */
    @SuppressLint("CheckResult")
    suspend fun queryAvailableWallet(
        token : String,
        listener: ServiceResponseListener<AvailableWalletResponse>
    ) {

        // subscribeOn moves the HTTP call off the caller's thread, and observeOn makes both
        // callbacks run on the main thread, so the listener may update UI directly.
        api.queryAvailableWallet(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                // Errors reach the listener only as the Throwable's toString, the class name plus
                // message, so the status code and body are not passed on.
                listener.onResponseError(it.toString())
            })
    }

    @SuppressLint("CheckResult")
    suspend fun queryWallet(
        token: String,
        listener: ServiceResponseListener<WalletResponse>
    ) {

        api.queryWallet(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                listener.onResponseError(it.toString())
            })
    }

    @SuppressLint("CheckResult")
    suspend fun queryTransaction(
        token: String,
        transactionForm: TransactionForm,
        queryMore : Boolean,
        listener: ServiceResponseListener<TransactionResponse>
    ) {

        api.queryTransaction(token, transactionForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // queryMore only picks which success callback fires; the request is the same
                // either way, and errors always go to onResponseError.
                if (queryMore) listener.onMoreResponseSuccess(it) else listener.onResponseSuccess(it)
            }, {
                listener.onResponseError(it.toString())
            })

    }


    @SuppressLint("CheckResult")
    suspend fun queryTransactionById(
        token: String,
        transactionByIdForm: TransactionByIdForm,
        listener: ServiceResponseListener<TransactionByIdResponse>
    ) {

        api.queryTransactionById(token, transactionByIdForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                listener.onResponseError(it.toString())
            })
    }

    @SuppressLint("CheckResult")
    suspend fun queryUserPublicProfile(
        userId: String?,
        listener: ServiceResponseListener<PublicProfileResponse>
    ) {

        // Goes to the core API instead of the wallet API and sends no token; a null userId is
        // passed through unchanged.
        coreApi.queryUserPublicProfile(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                listener.onResponseError(it.toString())
            })
    }

    @SuppressLint("CheckResult")
    suspend fun createWallet(
        token: String,
        createWalletForm: CreateWalletForm,
        listener: ServiceResponseListener<CreateNewWalletResponse>
    ) {

        api.createWallet(token, createWalletForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {
                listener.onResponseError(it.toString())
            })
    }

    @SuppressLint("CheckResult")
    suspend fun transfer(
        token: String,
        transferForm: TransferForm,
        listener: ServiceResponseListener<TransferResponse>
    ) {

        // Same pattern as the other calls, except that HTTP failures get the server's message
        // extracted for the listener.
        api.transfer(token, transferForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            }, {

                // HTTP errors carry a JSON error body with the server's message
                if (it is HttpException){
                    // A new Gson is built only on this failure path.
                    val gson = Gson()
                    val errorResponse = try {
                        // errorBody().string() consumes the body, so it can be read only once. A
                        // missing body makes fromJson receive null and return null, and a body
                        // that is not valid JSON throws into the catch below.
                        gson.fromJson(it.response()?.errorBody()?.string(), TransferErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // Example: a 400 whose JSON body has message "Insufficient balance" yields
                    // that text, while a non-JSON body or a null message yields the exception's
                    // toString, such as "retrofit2.HttpException: HTTP 400 Bad Request".
                    listener.onResponseError(errorResponse?.message ?: it.toString())
                }else{
                    // Non-HTTP failures, such as no network or a timeout, carry no server body and
                    // are reported as in the other methods.
                    listener.onResponseError(it.toString())
                }

            })
    }

}
