/*
 * Forwards the profile query, with its token, id and listener, straight to ProfileRepository. The
 * result comes back through the listener rather than a return value, and the call suspends for as
 * long as the repository call does.
 */
package ig.milio.android.ui.milio.qrcode.fragment

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.data.repositories.ProfileRepository

class ProfileQrCodeViewModel(private val context: Context, private val profileRepository: ProfileRepository) : BaseViewModel(context) {
    suspend fun queryProfile(token: String, userId: String, listener: ServiceResponseListener<MyProfileResponse>) {
        profileRepository.queryProfile(token, userId, listener)
    }
}
