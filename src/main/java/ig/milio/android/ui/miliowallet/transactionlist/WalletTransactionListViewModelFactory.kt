/*
 * Builds WalletTransactionListViewModel from the injected context and repository whenever
 * ViewModelProvider asks this factory.
 */
package ig.milio.android.ui.miliowallet.transactionlist

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.wallet.WalletMainRepository

@Suppress("UNCHECKED_CAST")
class WalletTransactionListViewModelFactory(
    private val context: Context,
    private val repository: WalletMainRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so every requested class gets this same view model cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletTransactionListViewModel(context, repository) as T
    }
}
