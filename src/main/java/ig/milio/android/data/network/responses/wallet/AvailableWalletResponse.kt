/*
 * Groups a status code and message with a mutable list of AvailableWalletPayload entries.
 */
package ig.milio.android.data.network.responses.wallet

import ig.milio.android.data.model.wallet.AvailableWalletPayload
import java.util.ArrayList

data class AvailableWalletResponse (
    val status_code: Int,
    val payload : ArrayList<AvailableWalletPayload>,
    val message: String
){
}
