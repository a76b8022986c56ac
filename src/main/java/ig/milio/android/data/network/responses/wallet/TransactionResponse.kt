/*
 * Pairs a status code with one TransactionPayload and has no message field.
 */
package ig.milio.android.data.network.responses.wallet

import ig.milio.android.data.model.wallet.TransactionPayload

data class TransactionResponse (
    val status_code: Int,
    val payload: TransactionPayload
){
}
