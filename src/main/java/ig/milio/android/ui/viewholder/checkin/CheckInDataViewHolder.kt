/*
 * Shows one place prediction's description as a RecyclerView row and reports taps on the whole row
 * to the place-suggestion listener.
 */
package ig.milio.android.ui.viewholder.checkin

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.checkin.PredictionsRecord
import ig.milio.android.ui.adapter.checkin.PlaceAutoSuggestAdapter
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.ArrayList

class CheckInDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val description = itemView.findViewById<TextView>(R.id.tvAutoCompleteText)

    fun onBind(items: ArrayList<PredictionsRecord>, listener: PlaceAutoSuggestAdapter.PlaceAutoSuggestAdapterListener) {
        description.text = items[adapterPosition].description
        // The list is indexed again at tap time, so the listener gets the item at the holder's
        // position then.
        itemView.setOnSingleClickListener {
            listener.onItemClicked(items[adapterPosition])
        }
    }
}
