/*
 * Shows place predictions as RecyclerView rows, plus one special row that prompts the user to turn
 * on location. getItemViewType splits on the single "TURN_ON_LOCATION" type, onCreateViewHolder
 * inflates either the suggestion layout or the location prompt layout, and both holders receive
 * the whole list and the same listener.
 */
package ig.milio.android.ui.adapter.checkin

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ig.milio.android.R
import ig.milio.android.data.model.checkin.PredictionsRecord
import ig.milio.android.ui.viewholder.checkin.CheckInDataViewHolder
import ig.milio.android.ui.viewholder.checkin.CheckInOffLocationViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class PlaceAutoSuggestAdapter(private val items: ArrayList<PredictionsRecord>,
                              private val listener: PlaceAutoSuggestAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Only this exact string makes a location row; every other type, null included, becomes a
        // suggestion row.
        return if (items[position].type == "TURN_ON_LOCATION")
            LOCATION
        else
            DATA
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than DATA, not just LOCATION, builds the location prompt holder.
        return if (viewType == DATA)
            CheckInDataViewHolder(createLayoutViewHolder(R.layout.item_auto_complete_layout, parent))
        else
            CheckInOffLocationViewHolder(createLayoutViewHolder(R.layout.item_checkin_off_location_layout, parent))
    }

    /**
     * Neither holder gets the position, so each picks its own record from the list, and the
     * listener's two callbacks are how the holders report back.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheckInDataViewHolder)
            holder.onBind(items, listener)
        else if (holder is CheckInOffLocationViewHolder)
            holder.onBind(items, listener)
    }

    interface PlaceAutoSuggestAdapterListener {
        fun onTurnOnLocation(flag: Int)
        fun onItemClicked(item: PredictionsRecord)
    }

    companion object {
        private const val DATA = 1
        private const val LOCATION = 2
    }
}
