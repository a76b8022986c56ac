/*
 * Exposes alert queries to the UI by forwarding each call unchanged to AlertRepository. Results
 * reach the caller through the supplied ServiceResponseListener, not as return values. Because the
 * methods suspend, they must be called from a coroutine.
 */
package ig.milio.android.ui.milio.alert

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.alert.UpdateReadAlertForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.NewAlertResponse
import ig.milio.android.data.network.responses.UpdateReadAlertResponse
import ig.milio.android.data.repositories.AlertRepository

class AlertViewModel(
    private val context: Context,
    private val repository: AlertRepository
) : BaseViewModel(context) {

    /**
     * page and limit default to null and queryMore defaults to false. They are passed through as
     * given, so any paging rules live in the repository.
     */
    suspend fun queryAlert(
        token: String,
        type: String?,
        page: Int? = null,
        limit: Int? = null,
        queryMore: Boolean? = false,
        listener: ServiceResponseListener<NewAlertResponse>
    ) {
        repository.queryAlert(token, type, page, limit, queryMore, listener)
    }

    suspend fun updateReadAlert(
        token: String, updateReadAlertForm: UpdateReadAlertForm,
        listener: ServiceResponseListener<UpdateReadAlertResponse>
    ) {
        repository.updateReadAlert(token, updateReadAlertForm, listener)
    }
}
