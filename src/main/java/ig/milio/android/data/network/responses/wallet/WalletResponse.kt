/*
 * Groups a status code and message with a mutable list of WalletPayload entries.
 */
package ig.milio.android.data.network.responses.wallet

import ig.milio.android.data.model.wallet.WalletPayload
import java.util.ArrayList

data class WalletResponse (
    val status_code: Int,
    val payload : ArrayList<WalletPayload>,
    val message: String
){
}
