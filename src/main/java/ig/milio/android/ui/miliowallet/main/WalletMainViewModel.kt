/*
 * Passes wallet queries from the UI straight to WalletMainRepository, along with the caller's
 * access token and a listener. Results come back through that listener, not as a return value. The
 * view model keeps no state of its own, and its suspend functions must be called from a coroutine.
 */
package ig.milio.android.ui.miliowallet.main

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.wallet.TransactionForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.AvailableWalletResponse
import ig.milio.android.data.network.responses.wallet.TransactionResponse
import ig.milio.android.data.network.responses.wallet.WalletResponse
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletMainViewModel(
    private val context: Context,
    private val repository: WalletMainRepository
) : BaseViewModel(context) {

    suspend fun queryAvailableWallet(
        token: String,
        listener: ServiceResponseListener<AvailableWalletResponse>
    ) = repository.queryAvailableWallet(token, listener)

    suspend fun queryWallet(
        token: String,
        listener: ServiceResponseListener<WalletResponse>
    ) = repository.queryWallet(token, listener)

    /**
     * Unlike the other queries, this one adds a fixed false argument before the listener, so
     * callers cannot change that repository setting from here.
     */
    suspend fun queryTransaction(
        token: String,
        transactionForm: TransactionForm,
        listener: ServiceResponseListener<TransactionResponse>
    ) = repository.queryTransaction(
        token,
        transactionForm,
        false,
        listener
    )
}
