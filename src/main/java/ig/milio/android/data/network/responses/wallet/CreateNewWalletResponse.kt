/*
 * Carries a status code and message, with the payload as plain text.
 */
package ig.milio.android.data.network.responses.wallet

data class CreateNewWalletResponse (
    val status_code: Int,
    val message: String,
    val payload: String
) {
}
