/*
 * Handles account sign-up and sign-in calls that take no session token: registration, an email
 * existence check, resending and confirming a verification code, and Facebook sign-in with a
 * referral code. Unlike the other repositories here, none of these requests carries a token. Each
 * call runs on the RxJava io scheduler, and its result is delivered on the Android main thread to
 * the caller's listener. Any error is passed on only as its toString() text.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.auth.RegisterForm
import ig.milio.android.data.model.auth.VerifyForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.CheckEmailExistsResponse
import ig.milio.android.data.network.responses.LoginResponse
import ig.milio.android.data.network.responses.RegisterResponse
import ig.milio.android.data.network.responses.ResendVerifyCodeResponse
import ig.milio.android.data.network.responses.VerifyRegisterResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterRepository(private val api: ServiceCoreApi) {
    suspend fun register(
        mRegisterForm: RegisterForm,
        listener: ServiceResponseListener<RegisterResponse>
    ) {
        // The function returns once subscribed and the listener fires later on the main thread, so
        // listener code may update the UI but should not block.
        api.register(mRegisterForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun checkEmailExists(
        emailAddress: String,
        listener: ServiceResponseListener<CheckEmailExistsResponse>
    ) {
        api.checkEmailExists(emailAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun resendVerifyCode(
        emailAddress: String,
        listener: ServiceResponseListener<ResendVerifyCodeResponse>
    ) {
        api.resendVerifyCode(emailAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun verifyRegister(
        verifyForm: VerifyForm,
        listener: ServiceResponseListener<VerifyRegisterResponse>
    ) {
        api.verifyRegister(verifyForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun authFacebook(
        mFacebookToken: String,
        referralCode: String,
        listener: ServiceResponseListener<LoginResponse>
    ) {
        // The referral code is forwarded alongside the Facebook token exactly as given; unlike the
        // other methods here, success yields a LoginResponse rather than a registration-specific
        // response.
        api.facebookAuthenticate(mFacebookToken, referralCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }
}
