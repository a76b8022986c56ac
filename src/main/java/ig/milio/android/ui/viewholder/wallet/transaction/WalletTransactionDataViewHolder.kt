/*
 * Fills one wallet transaction row with the operation type, a #-prefixed record id, a converted
 * date-time and a signed, coloured amount, and passes the whole record to the adapter's listener
 * on tap. The sign and colour depend only on whether transaction_type equals transfer. Transfers
 * show a minus in the primary colour, and every other type shows a plus in orange. Currency id 1
 * is printed with no decimals, while other currencies print the amount as the string template
 * renders it.
 */
package ig.milio.android.ui.viewholder.wallet.transaction

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.wallet.TransactionPayloadRecord
import ig.milio.android.ui.adapter.wallet.transaction.TransactionAdapter
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.view.getCurrencyShortcut

import java.util.ArrayList

class WalletTransactionDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var mTvOperation: TextView = itemView.findViewById(R.id.lblOperation)
    private var mTvAmount: TextView = itemView.findViewById(R.id.lblAmount)
    private var mTvDateTime: TextView = itemView.findViewById(R.id.lblDateTime)
    private var mTvNo: TextView = itemView.findViewById(R.id.lblNo)

    fun onBind(context: Context, items: ArrayList<TransactionPayloadRecord>, listener: TransactionAdapter.TransactionAdapterListener) {
        val record = items[adapterPosition]

        // capitalize upper-cases only the first character, so transfer shows as Transfer.
        mTvOperation.text = record.transaction_type.capitalize()
        mTvNo.text = "#${record.id}"
        mTvDateTime.text = DateTimeConvertUtil.transactionDateConverter(record.datetime)

        // amount, currency

        if (record.currency_id == 1) {
            // For currency 1, %.0f rounds to a whole number, so 1500.6 shows as + 1501 followed by
            // the currency shortcut. The comparison with transfer is exact and case-sensitive.
            if (record.transaction_type != "transfer") {
                mTvAmount.text =
                    "+ ${String.format("%.0f", record.amount)} ${getCurrencyShortcut(record.currency_id)}"
                mTvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
            } else {
                mTvAmount.text =
                    "- ${String.format("%.0f", record.amount)} ${getCurrencyShortcut(record.currency_id)}"
                mTvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        } else {
            if (record.transaction_type != "transfer") {
                // Here the amount is not formatted, so its digits appear as the value's own string
                // form, with no rounding applied.
                mTvAmount.text = "+ ${record.amount} ${getCurrencyShortcut(record.currency_id)}"
                mTvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
            } else {
                mTvAmount.text = "- ${record.amount} ${getCurrencyShortcut(record.currency_id)}"
                mTvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }

        // The lambda captures the record from this bind, and a later bind replaces it.
        itemView.setOnClickListener {
            listener.onItemClicked(record)
        }
    }

}
