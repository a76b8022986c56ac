/*
 * Makes the send button clickable again when the user presses the positive button of the transfer
 * error dialog, so another send can be tapped.
 */
package ig.milio.android.ui.miliowallet.transfer

import ig.milio.android.base.BaseDialog
import ig.milio.android.databinding.ActivityWalletTransferBinding

class TransferErrorDialogListener(private val activity: WalletTransferActivity) :
    BaseDialog.BaseDialogListener {

    override fun onPositiveClick() {

        with(activity.mViewBinding as ActivityWalletTransferBinding) {
            btnSendBalance.isClickable = true
        }

    }

}
