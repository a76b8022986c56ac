/*
 * Forwards the two lookups unchanged to WalletMainRepository. Results come back through the
 * listener passed in, not as return values. Both functions are suspend, so callers must run them
 * inside a coroutine, as the activity does with lifecycleScope.launch.
 */
package ig.milio.android.ui.miliowallet.transaction

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.wallet.TransactionByIdForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PublicProfileResponse
import ig.milio.android.data.network.responses.wallet.TransactionByIdResponse
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletTransactionViewModel(
    private val context: Context,
    private val repository: WalletMainRepository
) : BaseViewModel(context) {

    suspend fun queryUserPublicProfile(
        userId: String, listener: ServiceResponseListener<PublicProfileResponse>
    ) = repository.queryUserPublicProfile(userId, listener)

    /**
     * The token comes from the caller, which in the activity is the base class's mAccessToken.
     */
    suspend fun queryTransactionById(
        token: String, transactionByIdForm: TransactionByIdForm,
        listener: ServiceResponseListener<TransactionByIdResponse>
    ) = repository.queryTransactionById(token, transactionByIdForm, listener)

}
