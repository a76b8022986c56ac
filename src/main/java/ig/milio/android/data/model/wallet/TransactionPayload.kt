/*
 * Wraps a mutable list of TransactionPayloadRecord entries named records.
 */
package ig.milio.android.data.model.wallet

import java.util.ArrayList

data class TransactionPayload(
    val records: ArrayList<TransactionPayloadRecord>
)
