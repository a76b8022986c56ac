/*
 * Builds a WalletTransactionViewModel from the injected context and repository for any requested
 * class. The unchecked cast relies on callers asking only for that class, as the activity's
 * getViewModel does.
 */
package ig.milio.android.ui.miliowallet.transaction

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletTransactionViewModelFactory(
    private val context: Context,
    private val repository: WalletMainRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WalletTransactionViewModel(context, repository) as T
    }
}
