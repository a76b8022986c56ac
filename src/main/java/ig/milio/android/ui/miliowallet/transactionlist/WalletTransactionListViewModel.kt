/*
 * Gives the transaction list screen access to WalletMainRepository and forwards each query to it
 * unchanged, so paging, the token and the result callbacks stay with the activity and the
 * repository.
 */
package ig.milio.android.ui.miliowallet.transactionlist

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.wallet.TransactionForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.TransactionResponse
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletTransactionListViewModel(
    private val context: Context,
    private val repository: WalletMainRepository
): BaseViewModel(context) {

    /**
     * Suspends as long as the repository call does, and results reach the caller only through
     * listener, not as a return value.
     */
    suspend fun queryTransaction(
        token: String,
        transactionForm: TransactionForm,
        isQueryMore: Boolean,
        listener: ServiceResponseListener<TransactionResponse>
    ) {
        repository.queryTransaction(
            token, transactionForm, isQueryMore, listener
        )
    }
}
