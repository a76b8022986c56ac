/*
 * Pairs an integer currency id with a string transaction id.
 */
package ig.milio.android.data.model.wallet

data class TransactionByIdForm(
    var currencyId: Int,
    var transactionId: String
)
