/*
 * Renders the row holding the turn-on-location button. Its label and the flag passed on a tap both
 * come from the PredictionsRecord at the holder's position.
 */
package ig.milio.android.ui.viewholder.checkin

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.checkin.PredictionsRecord
import ig.milio.android.ui.adapter.checkin.PlaceAutoSuggestAdapter
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

class CheckInOffLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(items: ArrayList<PredictionsRecord>, listener: PlaceAutoSuggestAdapter.PlaceAutoSuggestAdapterListener) {
        // Looked up with findViewById on each bind and again below, since the holder keeps no
        // field for it.
        itemView.findViewById<Button>(R.id.btnTurnLocationOn).text =
            items[adapterPosition].locationText
        itemView.findViewById<Button>(R.id.btnTurnLocationOn).setOnSingleClickListener {
            listener.onTurnOnLocation(items[adapterPosition].locationFlag)
        }
    }
}
