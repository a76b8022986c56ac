/*
 * Holds the currency, receiver, note and amount for one transfer.
 */
package ig.milio.android.data.model.wallet

data class TransferForm(var currencyId: Int, var receiverId: String, var note: String, var amount: Double)
