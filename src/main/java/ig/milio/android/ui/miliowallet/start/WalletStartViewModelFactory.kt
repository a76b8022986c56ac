/*
 * Builds a WalletStartViewModel from its stored context and repository for every requested class.
 * The unchecked cast relies on callers asking only for that type.
 */
package ig.milio.android.ui.miliowallet.start

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletStartViewModelFactory(
    private val context: Context,
    private val repository: WalletMainRepository
) : ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WalletStartViewModel(context, repository) as T
    }
}
