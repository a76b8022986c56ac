/*
 * Passes the problem query straight through to the shared repository, so the dialog reaches the
 * network only through this view model.
 */
package ig.milio.android.ui.milio.dialog.newsfeed.loading

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ReportProblemResponse
import ig.milio.android.data.repositories.CommonRepository

class LoadingDialogViewModel(
    private val context: Context,
    private val repository: CommonRepository
) : BaseViewModel(context) {

    /**
     * The result comes back through the listener, not as a return value.
     */
    suspend fun queryProblems(token: String, listener: ServiceResponseListener<ReportProblemResponse>) {
        repository.queryProblems(token, listener)
    }
}
