package ig.milio.android.ui.viewholder.search

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.ui.adapter.search.SearchUserAdapter
import ig.milio.android.util.view.setOnSingleClickListener

/**
 * The "Recent" title over the searched users, with the button that clears them all.
 */
class SearchUserHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvClearAll: TextView = itemView.findViewById(R.id.tvSearchUserClearAll)

    fun onBind(listener: SearchUserAdapter.SearchUserAdapterListener) {
        tvClearAll.setOnSingleClickListener {
            listener.onClearAllClicked()
        }
    }
}
