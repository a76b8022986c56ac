/*
 * Pairs a status code with a TransactionByIdPayload and is Parcelable, so it can be put into
 * Bundles.
 */
package ig.milio.android.data.network.responses.wallet

import android.os.Parcelable
import ig.milio.android.data.model.wallet.TransactionByIdPayload
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferResponse (
    val status_code: Int,
    val payload: TransactionByIdPayload
) : Parcelable
