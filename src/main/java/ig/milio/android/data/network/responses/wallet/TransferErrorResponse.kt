/*
 * Holds only a status code and a text message, with no payload.
 */
package ig.milio.android.data.network.responses.wallet

data class TransferErrorResponse(
    val status_code: Int,
    val message: String
)
