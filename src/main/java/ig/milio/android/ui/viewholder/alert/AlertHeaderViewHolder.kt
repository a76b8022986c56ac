/*
 * Binds a section header row: it sets the header text and shows the divider above it, except when
 * the header is the list's only item or is equal to the list's first item. The divider is shown or
 * hidden explicitly on every bind.
 */
package ig.milio.android.ui.viewholder.alert

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.alert.AlertData
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class AlertHeaderViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun onBind(items: ArrayList<AlertData>) {
        // items is indexed by the holder's current adapter position, the same list the data rows
        // read from.
        val data = items[adapterPosition]

        itemView.findViewById<TextView>(R.id.notificationHeader).text = data.header
        if (items.size == 1) {
            itemView.findViewById<View>(R.id.headerDivider).hide()
        } else {
            if (items.size > 1) {
                // The comparison uses ==, which calls equals, so any item that equals the first
                // one also has its divider hidden.
                if (items.first() == data) {
                    itemView.findViewById<View>(R.id.headerDivider).hide()
                } else {
                    itemView.findViewById<View>(R.id.headerDivider).show()
                }
            }
        }
    }

}
