/*
 * Shows a reaction list in which each ReactionModel's type string picks the row: a reaction data
 * row, a loading row, or a shared no-data row for the empty, time-out, no-internet and try-again
 * states. The type is mapped to an int view type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then binds by holder class and hands the NoDataViewHolderListener to
 * the status rows.
 */
package ig.milio.android.ui.adapter.reaction

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.reaction.ReactionModel
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.reaction.ReactionDataViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

import java.util.ArrayList

class ReactionAdapter(
    private val context: Context,
    private val tag: String,
    private val mItems: ArrayList<ReactionModel>,
    private val listener: NoDataViewHolder.NoDataViewHolderListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids are used only for matching in the when blocks, so they only need to stay
     * distinct.
     */
    companion object {
        private const val REACTION_DATA = 1
        private const val REACTION_NO_DATA = 2
        private const val REACTION_LOADING = 3
        private const val TRY_AGAIN = 6
        private const val CONNECT_TIME_OUT = 4
        private const val NO_INTERNET = 5
    }

    override fun getItemViewType(position: Int): Int {
        // Any type string not listed becomes REACTION_DATA. For example, "NO_INTERNET_CONNECTION"
        // gives 5, which later yields a NoDataViewHolder bound with that same string.
        return when (mItems[position].type) {
            "NO_DATA" -> REACTION_NO_DATA
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET
            "TRY_AGAIN" -> TRY_AGAIN
            "LOADING" -> REACTION_LOADING
            else -> REACTION_DATA
        }
    }

    override fun getItemCount(): Int = mItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            REACTION_DATA -> ReactionDataViewHolder(parent.createLayoutViewHolder(R.layout.item_single_user_layout))
            // Four status types share the no-data layout. The else branch is reached only by
            // REACTION_LOADING.
            REACTION_NO_DATA, CONNECT_TIME_OUT, NO_INTERNET, TRY_AGAIN -> NoDataViewHolder(
                parent.createLayoutViewHolder(R.layout.item_no_data_layout)
            )
            else -> LoadingProgressViewHolder(parent.createLayoutViewHolder(R.layout.item_loading))
        }
    }

    /**
     * Loading rows match neither branch and stay unbound. Data rows receive the whole list rather
     * than the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReactionDataViewHolder -> {
                holder.onBind(context, tag, mItems)
            }
            is NoDataViewHolder -> {
                holder.onBind(mItems[position].type, listener)
            }
        }
    }
}
