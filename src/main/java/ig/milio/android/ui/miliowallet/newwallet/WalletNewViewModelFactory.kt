/*
 * Supplies WalletNewViewModel to ViewModelProvider from an injected context and repository; create
 * ignores modelClass and returns that view model cast unchecked to T, whatever class is asked for.
 */
package ig.milio.android.ui.miliowallet.newwallet

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletNewViewModelFactory(
    private val context: Context,
    private val repository: WalletMainRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WalletNewViewModel(
            context,
            repository
        ) as T
    }
}
