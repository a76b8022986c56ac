/*
 * Passes an about update straight to SettingRepository. The outcome reaches the caller through the
 * listener rather than a return value. Because the function is suspend, it must be called from a
 * coroutine.
 */
package ig.milio.android.ui.milio.about

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.setting.SettingForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SettingResponse
import ig.milio.android.data.repositories.SettingRepository

class AboutViewModel(private val context: Context, private val repository: SettingRepository)
    : BaseViewModel(context) {

    suspend fun updateAbout(token: String, updateForm: SettingForm, listener: ServiceResponseListener<SettingResponse>) {
        repository.updateAbout(token, updateForm, listener)
    }
}
