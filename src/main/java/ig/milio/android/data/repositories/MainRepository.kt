/*
 * Calls the profile, app version and device token endpoints of ServiceCoreApi, running each
 * request on the IO scheduler and observing the result on the Android main thread. Three of the
 * four calls report back to a ServiceResponseListener, through onResponseSuccess or a stringified
 * error. insertDeviceToken takes no listener and only writes its outcome to the debug log. Each
 * suspend function returns as soon as the subscription exists, before any response arrives.
 */
package ig.milio.android.data.repositories

import android.util.Log

import ig.milio.android.data.model.location.DeviceTokenForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.CheckAppVersionResponse
import ig.milio.android.data.network.responses.DeviceTokenResponse
import ig.milio.android.data.network.responses.MyProfileResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainRepository(
    private val api: ServiceCoreApi
) {

    //region GET MY PROFILE

    suspend fun getMyProfile(
        token: String,
        userId: String,
        listener: ServiceResponseListener<MyProfileResponse>
    ) {
        // The three zero arguments are fixed here and passed by position ahead of userId, so their
        // order must match the api method's parameter list.
        api.getMyProfile(
            token,
            0,
            0,
            0,
            userId
        ).subscribeOn(Schedulers.io())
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

    //endregion

    //region CHECK APPS UPDATE

    suspend fun checkAppUpdate(
        listener: ServiceResponseListener<CheckAppVersionResponse>
    ) {
        // Needs no token or other arguments, and the response goes to the listener unchanged.
        api.checkAppVersion()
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

    //endregion

    //region INSERT DEVICE TOKEN

    suspend fun insertDeviceToken(
        token: String,
        deviceTokenForm: DeviceTokenForm
    ) {
        // Callers get no success or failure signal from this call; the outcome shows only in
        // logcat under the MainRepository tag.
        api.insertDeviceToken(
            token, deviceTokenForm
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    Log.d("MainRepository", "InsertDeviceToken: Success => ${response.message.description?.en}")
                },
                {
                    // Throwable.message may be null, and the log text then reads null; likewise
                    // the description?.en lookup on success logs null when description is absent.
                    Log.d("MainRepository", "InsertDeviceToken: Error =>: ${it.message}")
                }
            )
    }

    //endregion

    //region REMOVE DEVICE TOKEN

    suspend fun removeDeviceToken(
        token: String,
        deviceToken: String,
        listener: ServiceResponseListener<DeviceTokenResponse>
    ) {
        // Both values are passed by name, and deviceToken travels as its own argument, separate
        // from the auth token.
        api.removeDeviceToken(
            token = token,
            deviceToken = deviceToken
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener.onResponseSuccess(response)
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    //endregion
}
