/*
 * Validates the transfer form and passes profile lookups and transfer requests on to the wallet
 * repository. formValidate checks that a wallet is chosen and that the account ID and amount are
 * filled in. amountValidate checks that the amount is positive and, when it passes, leaves the
 * parsed value in activity.amount.
 */
package ig.milio.android.ui.miliowallet.transfer

import android.content.Context
import android.widget.Button
import android.widget.EditText

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.wallet.TransferForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.PublicProfileResponse
import ig.milio.android.data.network.responses.wallet.TransferResponse
import ig.milio.android.data.repositories.wallet.WalletMainRepository

class WalletTransferViewModel(
    private val context: Context,
    private val repository: WalletMainRepository,
    private val activity: WalletTransferActivity
) : BaseViewModel(context) {

    fun amountValidate(currencyId: Int, etTransferAmount: EditText): Boolean {

        // Currency 1 is validated as a whole number
        if (currencyId == 1) {
            // A decimal such as 1.5 is not a whole number, so it returns false.
            if ((etTransferAmount.text.toString().trim().toIntOrNull() ?: 0) <= 0) {
                // For currency 1, text such as abc parses to null, becomes 0 and fails here.
                etTransferAmount.error = "Amount should greater than zero"
                etTransferAmount.requestFocus()
                return false
            }
        }
        // This is written before the check for other currencies, so activity.amount changes even
        // when that check fails; for example, 0 gives 0.0 and the method returns false.
        activity.amount = etTransferAmount.text.toString().trim().toDoubleOrNull() ?: 0.0

        if (currencyId != 1) {
            if ((etTransferAmount.text.toString().trim().toDoubleOrNull() ?: 0.0) <= 0) {
                etTransferAmount.error = "Amount should greater than zero"
                etTransferAmount.requestFocus()
                return false
            }
        }
        // This cannot throw: for currency 1 the text already parsed as an Int, and otherwise it
        // parsed as a positive Double, so 5 becomes 5.0.
        activity.amount = etTransferAmount.text.toString().trim().toDouble()
        return true
    }

    fun formValidate(
        btnWallet: Button,
        etTransferAccountId: EditText,
        etTransferAmount: EditText
    ): Boolean {

        // Checks run in order and stop at the first failure, so only one field shows an error and
        // takes focus.
        if (btnWallet.text.toString().isEmpty()) {
            btnWallet.error = "Please choose wallet"
            btnWallet.requestFocus()
            return false
        }

        if (etTransferAccountId.text.toString().trim().isEmpty()) {
            etTransferAccountId.error = "Account ID is required"
            etTransferAccountId.requestFocus()
            return false
        }

        if (etTransferAmount.text.toString().trim().isEmpty()) {
            etTransferAmount.error = "Amount is required"
            etTransferAmount.requestFocus()
            return false
        }

        return true
    }

    suspend fun queryPublicProfile(
        userId: String,
        listener: ServiceResponseListener<PublicProfileResponse>
    ) {
        // Results arrive through the listener, not through a return value.
        repository.queryUserPublicProfile(userId, listener)
    }

    suspend fun transfer(
        token: String,
        transferForm: TransferForm,
        listener: ServiceResponseListener<TransferResponse>
    ) {
        // Success or failure is reported to the listener, for example TransferResponseListener.
        repository.transfer(token, transferForm, listener)
    }

}
