/*
 * Builds WalletMainViewModel for ViewModelProvider from an injected context and repository.
 */
package ig.milio.android.ui.miliowallet.main

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletMainViewModelFactory(
    private val context: Context,
    private val repository: WalletMainRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored: every request gets a WalletMainViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WalletMainViewModel(
            context,
            repository
        ) as T
    }
}
