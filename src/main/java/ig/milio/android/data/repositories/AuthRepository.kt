/*
 * Sends login requests, by email form or by Facebook access token, through ServiceCoreApi. Each
 * request runs on the io scheduler, and its LoginResponse or error text is handed to the listener
 * on the Android main thread. The functions return once subscribed, so callers must wait for the
 * listener rather than for the return value.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.auth.LoginForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.LoginResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuthRepository(private val api: ServiceCoreApi) {
    suspend fun emailAuthenticate(
        loginForm: LoginForm,
        listener: ServiceResponseListener<LoginResponse>
    ) {
        api
            .emailAuthenticate(loginForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    listener.onResponseSuccess(success)
                }, { failed ->
                    listener.onResponseError(failed.toString())
                }
            )
    }

    /**
     * referralCode defaults to null and is passed to the API unchanged.
     */
    suspend fun facebookAuthenticate(
        fbAccessToken: String,
        referralCode: String? = null,
        listener: ServiceResponseListener<LoginResponse>
    ) {
        api
            .facebookAuthenticate(fbAccessToken, referralCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    listener.onResponseSuccess(success)
                }, { failed ->
                    listener.onResponseError(failed.toString())
                }
            )
    }
}
