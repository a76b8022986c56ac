/*
 * Pairs a status code with one TransactionByIdPayload record and nothing else.
 */
package ig.milio.android.data.network.responses.wallet

import ig.milio.android.data.model.wallet.TransactionByIdPayload

data class TransactionByIdResponse(
    val status_code: Int,
    val payload: TransactionByIdPayload
)
