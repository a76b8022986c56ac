/*
 * Handles the password-reset requests through two remote calls on ServiceCoreApi, sendEmail and
 * forgotPassword. Each call is subscribed on the io scheduler and observed on the Android main
 * thread. Both pass the ForgotPasswordResponse, or the error's text, to the listener and return
 * before the request finishes.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.auth.ForgotPasswordForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.ForgotPasswordResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForgotPasswordRepository (
    private val api: ServiceCoreApi
) {
    /**
     * Sends only the email address. The reply arrives later through the listener on the main
     * thread.
     */
    suspend fun sendEmail(email: String, listener: ServiceResponseListener<ForgotPasswordResponse>) {
        api.sendEmail(email)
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
     * Posts the whole ForgotPasswordForm. Success and failure both come back through the listener
     * as a response or as text.
     */
    suspend fun forgotPassword(forgotPasswordForm: ForgotPasswordForm, listener: ServiceResponseListener<ForgotPasswordResponse>) {
        api.forgotPassword(forgotPasswordForm)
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
