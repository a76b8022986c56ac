/*
 * Shows a user's media in one list where each RecordMedia's type string decides what the row is.
 * The types are a media cell, a no-data or network-error message, or a loading spinner.
 * getItemViewType turns the string into an int. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it. The three message rows share NoDataViewHolder and one layout and
 * differ only by the type string they receive along with the tryAgain listener.
 */
package ig.milio.android.ui.adapter.profile

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.data.model.mediaofuser.RecordMedia
import ig.milio.android.ui.viewholder.common.LoadingProgressViewHolder
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.ui.viewholder.profile.ProfileMediaViewHolder
import ig.milio.android.util.view.createLayoutViewHolder

class ProfileMediaAdapter(
    private val context: Context,
    private val items: ArrayList<RecordMedia>,
    private val listener: ProfileMediaAdapterListener,
    private val tryAgain: NoDataViewHolder.NoDataViewHolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Private view type codes; they must stay distinct, since onCreateViewHolder chooses the
     * layout only from the returned code.
     */
    companion object {
        private const val DATA = 1
        private const val NO_DATA = 2
        private const val LOADING = 3
        private const val CONNECT_TIME_OUT = 4
        private const val NO_INTERNET = 5
    }

    override fun getItemViewType(position: Int): Int {
        // Any type string other than the four placeholder names counts as real media, so a new
        // placeholder type must be added here or it renders as a media cell.
        return when (items[position].type) {
            "NO_DATA" -> NO_DATA
            "CONNECT_TIME_OUT" -> CONNECT_TIME_OUT
            "NO_INTERNET_CONNECTION" -> NO_INTERNET
            "LOADING" -> LOADING
            else -> DATA
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The else branch also catches LOADING, so the loading row is the fallback for any code
        // not listed.
        return when (viewType) {
            DATA -> ProfileMediaViewHolder(
                createLayoutViewHolder(
                    R.layout.item_profile_media_layout,
                    parent
                )
            )
            NO_DATA -> NoDataViewHolder(
                createLayoutViewHolder(
                    R.layout.item_no_data_layout,
                    parent
                )
            )
            CONNECT_TIME_OUT -> NoDataViewHolder(
                createLayoutViewHolder(
                    R.layout.item_no_data_layout,
                    parent
                )
            )
            NO_INTERNET -> NoDataViewHolder(
                createLayoutViewHolder(
                    R.layout.item_no_data_layout,
                    parent
                )
            )
            else -> LoadingProgressViewHolder(createLayoutViewHolder(R.layout.item_loading, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileMediaViewHolder) {
            // The holder is given the whole list and the listener, not the position, so how it
            // finds its own item lies inside ProfileMediaViewHolder.
            holder.onBind(context, items, listener)
        } else if (holder is NoDataViewHolder) {
            // The raw type string, for example "NO_INTERNET_CONNECTION", is passed on so one
            // holder can show the matching message and retry action. The loading holder matches
            // neither branch and gets no bind call.
            holder.onBind(items[position].type.toString(), tryAgain)
        }
    }

    /**
     * Callback for taps on media cells, carrying only a position. This adapter only hands it to
     * ProfileMediaViewHolder and never calls it itself.
     */
    interface ProfileMediaAdapterListener {
        fun onItemClicked(position: Int)
    }
}
