/*
 * Holds the wallet start screen's logic and forwards wallet creation to WalletMainRepository,
 * passing the token, form and listener through unchanged. The outcome reaches the caller only
 * through the listener's callbacks.
 */
package ig.milio.android.ui.miliowallet.start

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.wallet.CreateWalletForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.CreateNewWalletResponse
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletStartViewModel(
    private val context: Context,
    private val repository: WalletMainRepository
) : BaseViewModel(context){


    suspend fun createWallet(token: String, createWalletForm: CreateWalletForm, listener: ServiceResponseListener<CreateNewWalletResponse>){
        repository.createWallet(token, createWalletForm, listener)
    }

}
