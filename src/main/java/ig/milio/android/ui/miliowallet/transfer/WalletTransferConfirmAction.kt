/*
 * Submits a transfer through the view model, building the form from the currency ID, account ID,
 * note and amount already stored on the activity. Replies go to the activity's transfer response
 * listener.
 */
package ig.milio.android.ui.miliowallet.transfer

import ig.milio.android.data.model.wallet.TransferForm

class WalletTransferConfirmAction(private val activity: WalletTransferActivity) {

    suspend fun confirm() {

        activity.mViewModel.transfer(
            activity.mAccessToken,
            TransferForm(
                currencyId = activity.currencyId,
                receiverId = activity.accountId,
                note = activity.note,
                amount = activity.amount
            ), activity.mTransferResponseListener
        )
    }

}
