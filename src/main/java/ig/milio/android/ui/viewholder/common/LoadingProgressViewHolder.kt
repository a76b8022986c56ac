package ig.milio.android.ui.viewholder.common

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The loading row at the end of a list that is fetching its next page (layout item_loading).
 */
class LoadingProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
