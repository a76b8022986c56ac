/*
 * Binds one wallet entry into a list row: the name and amount views are looked up once when the
 * holder is created, and onBind reads the entry at the holder's current adapter position from the
 * full list, underlining the currency name and formatting the balance by currency.
 */
package ig.milio.android.ui.viewholder.wallet.wallet

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.wallet.WalletPayload

class WalletDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mTvWalletName: TextView = itemView.findViewById(R.id.tvWalletName)
    private val mTvWalletAmount: TextView = itemView.findViewById(R.id.tvWalletAmount)

    fun onBind(items: ArrayList<WalletPayload>) {
        val content = SpannableString(items[adapterPosition].currency_name)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        mTvWalletName.text = content
        // Currency with id 1 is shown without decimals
        if (items[adapterPosition].currency_id == 1) {
            // The "%.0f" pattern rounds to a whole number, so a balance of 12.6 shows as "13";
            // other currencies show the balance's plain string form.
            mTvWalletAmount.text = String.format("%.0f", items[adapterPosition].balance)
        } else {
            mTvWalletAmount.text = items[adapterPosition].balance.toString()
        }
    }
}
