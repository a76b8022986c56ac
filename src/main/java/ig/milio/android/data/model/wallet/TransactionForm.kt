/*
 * Mutable triple of integers: page, limit and currency id.
 */
package ig.milio.android.data.model.wallet

data class TransactionForm(
    var page: Int,
    var limit: Int,
    var currencyId: Int
)
