/*
 * Applies a wallet chosen in the bottom sheet to the transfer screen. It shows the wallet's
 * currency shortcut on the wallet button and stores the shortcut and currency ID in the activity.
 * It then clears the amount and resets the amount input type for that currency.
 */
package ig.milio.android.ui.miliowallet.transfer

import ig.milio.android.data.model.wallet.WalletPayload
import ig.milio.android.databinding.ActivityWalletTransferBinding
import ig.milio.android.ui.miliowallet.dialog.BaseBottomSheetDialog

class WalletItemClickListener(private val activity: WalletTransferActivity) :
    BaseBottomSheetDialog.BaseBottomSheetDialogListener {
    override fun onWalletItemClicked(wallet: WalletPayload) {
        with(activity.mViewBinding as ActivityWalletTransferBinding) {
            btnWallet.text = wallet.currency_shortcut
            activity.currencyShortCut = wallet.currency_shortcut!!
            activity.currencyId = wallet.currency_id!!
            etTransferAmount.text.clear()
            activity.setInputType(activity.currencyId)
        }
    }
}
