/*
 * Mutable holder of a single currency id, kept as a String.
 */
package ig.milio.android.data.model.wallet

data class CreateWalletForm(
    var currencyId: String
)
