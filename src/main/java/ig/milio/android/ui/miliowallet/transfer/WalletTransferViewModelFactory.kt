/*
 * Builds a WalletTransferViewModel from the context, repository and activity it was given,
 * whatever ViewModel class is requested.
 */
package ig.milio.android.ui.miliowallet.transfer

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletTransferViewModelFactory(
    private val context: Context,
    private val repository: WalletMainRepository,
    private val activity: WalletTransferActivity
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The unchecked cast means asking for any other ViewModel type fails with
        // ClassCastException when the result is used.
        return WalletTransferViewModel(
            context,
            repository,
            activity
        ) as T
    }

}
