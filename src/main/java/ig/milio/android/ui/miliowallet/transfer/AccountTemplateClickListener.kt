/*
 * Fills the transfer screen's account ID field with the account ID of a template chosen in the
 * bottom dialog.
 */
package ig.milio.android.ui.miliowallet.transfer

import ig.milio.android.data.model.wallet.AccountTemplateData
import ig.milio.android.databinding.ActivityWalletTransferBinding
import ig.milio.android.ui.miliowallet.dialog.AccountTemplateBottomDialog

class AccountTemplateClickListener(private val activity: WalletTransferActivity) : AccountTemplateBottomDialog.AccountTemplateBottomDialogListener {
    override fun onItemClicked(item: AccountTemplateData) {
        (activity.mViewBinding as ActivityWalletTransferBinding).etTransferAccountId.setText(item.accountId)
    }
}
