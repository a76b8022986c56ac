/*
 * Closes the transfer screen when the positive button of the success dialog is pressed.
 */
package ig.milio.android.ui.miliowallet.transfer

import ig.milio.android.base.BaseDialog

class TransferSuccessDialogListener(private val activity: WalletTransferActivity) :
    BaseDialog.BaseDialogListener {

    override fun onPositiveClick() {
        activity.finish()
    }

}
