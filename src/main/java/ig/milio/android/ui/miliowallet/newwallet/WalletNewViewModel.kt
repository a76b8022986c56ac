/*
 * Holds the new-wallet screen's form check and its create request. formValidate works directly on
 * the choose button, treating its text as the sign that a currency was picked. createWallet passes
 * the token, form and listener through to WalletMainRepository, which reports the outcome via the
 * listener.
 */
package ig.milio.android.ui.miliowallet.newwallet

import android.content.Context
import android.widget.Button

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.wallet.CreateWalletForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.CreateNewWalletResponse
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletNewViewModel(
    private val context: Context,
    private val repository: WalletMainRepository
) : BaseViewModel(context) {

    /**
     * Empty text means no currency was picked, so the button gets an inline error, takes focus,
     * and false is returned; any non-empty text returns true.
     */
    fun formValidate(button: Button) : Boolean {
        return when {
            button.text.toString().isEmpty() -> {
                button.error = "Please choose wallet currency"
                button.requestFocus()
                false
            }
            else -> true
        }
    }

    suspend fun createWallet(token: String, createWalletForm: CreateWalletForm, listener: ServiceResponseListener<CreateNewWalletResponse>)
        = repository.createWallet(token, createWalletForm, listener)

}
