/*
 * Handles the server reply to a transfer request, and hides the loading indicator first in both
 * paths. On status 200 it may add the recipient profile to the account templates, saves the list
 * to Realm, broadcasts a wallet update, emits a send-transaction socket event and shows a success
 * dialog whose button closes the screen. On error it shows the message in a dialog whose button
 * makes the send button clickable again.
 */
package ig.milio.android.ui.miliowallet.transfer

import android.content.Intent

import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.realm.AccountTemplateRealm
import ig.milio.android.data.model.socket.SendTransactionEmitModel
import ig.milio.android.data.model.wallet.AccountTemplate
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.wallet.TransferResponse
import ig.milio.android.util.converter.convertToJSONString
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.emitSendTransaction
import ig.milio.android.util.tool.saveDataToRealm

import java.util.ConcurrentModificationException

class TransferResponseListener(private val activity: WalletTransferActivity) :
    ServiceResponseListener<TransferResponse> {

    override fun onResponseSuccess(response: TransferResponse) {
        activity.hideLoading()

        // Other status codes only hide the loading indicator, and no dialog is shown.
        if (response.status_code == 200) {
            // An empty template list always gets the profile; otherwise compare on the account ID
            // decides.
            if (activity.mAccountTemplates.size > 0) {
                try {
                    if (activity.compare(activity.accountId))
                        activity.addProfileToTemplateList(activity.mProfileData)

                } catch (e: ConcurrentModificationException) {
                    e.printStackTrace()
                }
            } else {
                activity.addProfileToTemplateList(activity.mProfileData)
            }
            // Persists the whole template list as JSON, including any profile just added.
            saveDataToRealm(
                true,
                createRealmInstance(),
                AccountTemplateRealm(convertToJSONString(AccountTemplate(activity.mAccountTemplates)))
            )

            // Receivers registered for the actionUpdateWallet action can react to the new balance.
            activity.sendBroadcast(Intent().setAction("actionUpdateWallet"))

            // Combines the IDs from the response payload with the currency shortcut and amount
            // held by the activity.
            emitSendTransaction(
                activity,
                SendTransactionEmitModel(
                    currencyId = response.payload.currency_id.toString(),
                    receiverId = response.payload.receiver_id,
                    transactionId = response.payload.uuid,
                    type = activity.currencyShortCut,
                    numberPoint = activity.amount
                )
            )

            val dialog = BaseDialog()
            val mFeedBackDialog = dialog.newInstance(
                message = "Transfer Successful",
                positiveText = activity.resources.getString(R.string.app_okay_button),
            )
            mFeedBackDialog.registerListener(TransferSuccessDialogListener(activity))
            mFeedBackDialog.show(activity.supportFragmentManager, "")
        }
    }

    override fun onResponseError(errorMessage: String) {
        activity.hideLoading()

        val dialog = BaseDialog()
        val mFeedBackDialog = dialog.newInstance(
            message = errorMessage,
            positiveText = activity.resources.getString(R.string.app_okay_button)
        )
        mFeedBackDialog.registerListener(TransferErrorDialogListener(activity))
        mFeedBackDialog.show(activity.supportFragmentManager, "")
    }

}
