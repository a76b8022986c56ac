/*
 * Sends profile and account changes for the token's user through ServiceCoreApi. It uses the same
 * io-to-main-thread Rx pattern, and results and errors reach a ServiceResponseListener rather than
 * the caller. changeName and updateAbout both post a SettingForm to the same updateProfile
 * endpoint, so the form's contents alone decide what changes. The image method picks the profile
 * or cover endpoint from a string tag.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.changeprofileOrCover.ChangeImageProfileOrCoverResponse
import ig.milio.android.data.model.setting.ChangePasswordForm
import ig.milio.android.data.model.setting.SettingForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.ChangePasswordResponse
import ig.milio.android.data.network.responses.SettingResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingRepository (private val api: ServiceCoreApi) {

    suspend fun changeName(token: String, settingForm: SettingForm, listener: ServiceResponseListener<SettingResponse>) {
        api.updateProfile(token, settingForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * Uses its own ChangePasswordForm and endpoint rather than updateProfile, and answers with a
     * ChangePasswordResponse.
     */
    suspend fun updatePassword(token: String, changePasswordForm: ChangePasswordForm, listener: ServiceResponseListener<ChangePasswordResponse>) {
        api.updatePassword(token, changePasswordForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * Same call as changeName; only the name differs.
     */
    suspend fun updateAbout(token: String, aboutForm: SettingForm, listener: ServiceResponseListener<SettingResponse>) {
        api.updateProfile(token, aboutForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onResponseSuccess(it)
            },{err ->
                listener.onResponseError(err.toString())
            })
    }

    /**
     * typeUpdate must equal "USER_CHANGE_PROFILE" or "USER_CHANGE_COVER" exactly. Any other value,
     * including null, sends no request and never calls the listener. The profilePic argument is
     * the image value sent in both branches, including for the cover.
     */
    suspend fun changeImageProfileOrCover(typeUpdate: String?, token: String, userId: String, profilePic: String, listener: ServiceResponseListener<ChangeImageProfileOrCoverResponse>) {
        if (typeUpdate == "USER_CHANGE_PROFILE") {
            api.updateImageProfile(token, userId, profilePic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener.onResponseSuccess(it)
                },{err ->
                    listener.onResponseError(err.toString())
                })
        }
        else if (typeUpdate == "USER_CHANGE_COVER") {
            api.updateImageCover(token, userId, profilePic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener.onResponseSuccess(it)
                },{err ->
                    listener.onResponseError(err.toString())
                })
        }
    }
}
