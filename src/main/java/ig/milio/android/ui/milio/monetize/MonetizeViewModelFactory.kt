/*
 * Lets ViewModelProvider build MonetizeViewModel, whose constructor needs a context and two
 * repositories that a no-argument factory cannot supply.
 */
package ig.milio.android.ui.milio.monetize

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.MonetizeRepository
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class MonetizeViewModelFactory(
    private val context: Context,
    private val repository: MonetizeRepository,
    private val walletMainRepository: WalletMainRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, a new MonetizeViewModel is built and cast to T
        // unchecked.
        return MonetizeViewModel(context, repository, walletMainRepository) as T
    }
}
